/*
 * Gives activities a shared base that asks for storage permissions and scans the device's
 * MediaStore into per-folder groups of images and videos. Each scan queries file paths and bucket
 * display names newest first, groups the rows by folder name into ModelImages or ModelVideos
 * entries, and keeps the result in a public static list that it also returns, so other classes can
 * read the last scan. The video scan with bitmaps also keeps a JPEG cache of video frames under
 * getThumbnailPath. It reuses a cached file whose name matches the video's file name and writes a
 * new one otherwise. The scans read external storage, which on Android M and later needs the
 * permissions that requestStoragePermissions asks for.
 */
package com.example.yamiitsolution.zeelgallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.example.yamiitsolution.zeelgallery.Models.ModelImages;
import com.example.yamiitsolution.zeelgallery.Models.ModelVideos;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

public class BaseActivity extends AppCompatActivity {


    public static int getdata;
    /**
     * Static lists are shared by every activity that extends this class; each is replaced on every
     * call of its scan method.
     */
    public static ArrayList<ModelImages> al_images = new ArrayList<>();
    public static ArrayList<ModelVideos> al_videos = new ArrayList<>();
    public static ArrayList<ModelVideos> alVideos = new ArrayList<>();
    /**
     * Set for each cursor row before it is read, to say whether the row's folder already has an
     * entry; int_position is meaningful only when it is true.
     */
    boolean folderMatched = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On Android M and later, adds the permission to the list when it is not granted yet. It
     * returns false only in that case and only when no rationale should be shown; below M nothing
     * is ever added.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        return true;
    }

    /**
     * Asks for the storage permissions that are not granted yet. Returns true when none is
     * missing; otherwise the answer comes to onRequestPermissionsResult with requestCode.
     */
    public boolean requestStoragePermissions(int requestCode) {
        List<String> permissionsList = new ArrayList<>();
        // The return values of addPermission are not used here; only whether the list ended up
        // empty matters.
        addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE);
        addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Below Android M the list always stays empty, so this returns true without asking.
        if (permissionsList.isEmpty()) {
            return true;
        }
        // The user's answer arrives later in onRequestPermissionsResult with the same requestCode,
        // so a false result means the scan has to wait for that callback.
        ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[0]), requestCode);
        return false;
    }

    @SuppressLint("Recycle")
    public ArrayList<ModelImages> fn_imagespath() {
        // clear empties the list that an earlier call returned, before the field gets a new list,
        // so a caller still holding that old list sees it empty.
        al_images.clear();
        al_images = new ArrayList<>();
        Cursor c;
        int int_position = 0;
        Uri uri;
        int column_index_data, column_index_folder_name;
        String absolutePathOfImage;
        uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projectionimages = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Newest first, so paths within each folder run from newest to oldest, and folders appear
        // in the order of their newest image.
        String sortOrder = android.provider.MediaStore.Images.Media.DATE_TAKEN + " DESC";
        // A null cursor skips the scan and returns the empty list.
        c = getContentResolver().query(uri, projectionimages, null, null, sortOrder);
        if (c != null) {
            column_index_data = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            column_index_folder_name = c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            while (c.moveToNext()) {

                absolutePathOfImage = c.getString(column_index_data);
                // Linear search by folder name; with no entries yet, every row starts a new
                // folder.
                if (al_images.size() > 0) {
                    for (int i = 0; i < al_images.size(); i++) {
                        // Folders are matched by display name only, so two directories with the
                        // same name end up in one entry, and images with no name share one too.
                        if (TextUtils.equals(al_images.get(i).getStr_folder(), c.getString(column_index_folder_name))) {
                            folderMatched = true;
                            int_position = i;
                            break;
                        } else {
                            folderMatched = false;
                        }
                    }
                } else {
                    folderMatched = false;
                }

                // Worked example: rows a.jpg in Camera, b.jpg in Screens, c.jpg in Camera give
                // entry 0 Camera with paths a.jpg and c.jpg, and entry 1 Screens with path b.jpg.
                if (folderMatched) {
                    ArrayList<String> al_path = new ArrayList<>();
                    al_path.addAll(al_images.get(int_position).getAl_imagepath());
                    al_path.add(absolutePathOfImage);
                    // The checked list is rebuilt with one false per old path plus one for the new
                    // path, so its size matches al_path and any earlier checks are reset.
                    ArrayList<Boolean> al_image_checked = new ArrayList<>();
                    for (int i = 0; i < al_images.get(int_position).getAl_imagepath().size(); i++) {
                        al_image_checked.add(false);
                    }
                    al_image_checked.add(false);
                    al_images.get(int_position).setAl_image_checked(al_image_checked);
                    // One rotation of 0 per path, again kept the same length as the path list.
                    ArrayList<Float> al_imagepath_rotation = new ArrayList<>();
                    for (int i = 0; i < al_path.size(); i++) {
                        al_imagepath_rotation.add(0f);
                    }
                    al_images.get(int_position).setAl_imagepath_rotation(al_imagepath_rotation);
                    al_images.get(int_position).setAl_imagepath(al_path);
                } else {
                    // A new folder entry starts with one path, one unchecked flag and one rotation
                    // of 0.
                    ArrayList<String> al_path = new ArrayList<>();
                    al_path.add(absolutePathOfImage);
                    ModelImages obj_model = new ModelImages();
                    obj_model.setStr_folder(c.getString(column_index_folder_name));
                    obj_model.setAl_imagepath(al_path);
                    ArrayList<Boolean> al_image_checked = new ArrayList<>();
                    al_image_checked.add(false);
                    ArrayList<Float> al_imagepath_rotation = new ArrayList<>();
                    for (int i = 0; i < al_path.size(); i++) {
                        al_imagepath_rotation.add(0f);
                    }
                    obj_model.setAl_imagepath_rotation(al_imagepath_rotation);
                    obj_model.setAl_image_checked(al_image_checked);
                    al_images.add(obj_model);
                }
            }
            // Closed only after the loop, so the cursor stays open while rows are read.
            c.close();
        }
        return al_images;
    }

    @SuppressLint("Recycle")
    public ArrayList<ModelVideos> videopaths() {
        // Same grouping as fn_imagespath, but over the video table and without thumbnails.
        al_videos.clear();
        al_videos = new ArrayList<>();
        Cursor c;
        int int_position = 0;
        Uri uri;
        int column_index_data, column_index_folder_name;
        String absolutePathOfImage;
        uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";

        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

        // Queries through the application context, unlike the image scan, which uses the
        // activity's own resolver.
        c = getApplicationContext().getContentResolver().query(uri, projection, null, null, sortOrder);
        if (c != null) {

            column_index_data = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            column_index_folder_name = c.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

            while (c.moveToNext()) {
                absolutePathOfImage = c.getString(column_index_data);

                if (al_videos.size() > 0) {
                    for (int i = 0; i < al_videos.size(); i++) {
                        if (TextUtils.equals(al_videos.get(i).getStr_folder(), c.getString(column_index_folder_name))) {
                            folderMatched = true;
                            int_position = i;
                            break;
                        } else {
                            folderMatched = false;
                        }
                    }
                } else {
                    folderMatched = false;
                }

                // The checked list and the position list are rebuilt so that their sizes match the
                // new path list.
                if (folderMatched) {
                    ArrayList<String> al_path = new ArrayList<>();
                    al_path.addAll(al_videos.get(int_position).getAlVideoPath());
                    al_path.add(absolutePathOfImage);
                    ArrayList<Boolean> al_image_checked = new ArrayList<>();
                    for (int i = 0; i < al_videos.get(int_position).getAlVideoPath().size(); i++) {
                        al_image_checked.add(false);
                    }
                    al_image_checked.add(false);

                    al_videos.get(int_position). setAlVideoChecked(al_image_checked);
                    ArrayList<Float> al_imagepath_rotation = new ArrayList<>();
                    for (int i = 0; i < al_path.size(); i++) {
                        al_imagepath_rotation.add(0f);
                    }
                    al_videos.get(int_position).setAlVideoPathPosition(al_imagepath_rotation);
                    al_videos.get(int_position).setAlVideoPath(al_path);
                } else {
                    ArrayList<String> al_path = new ArrayList<>();
                    al_path.add(absolutePathOfImage);
                    ModelVideos obj_model = new ModelVideos();
                    obj_model.setStr_folder(c.getString(column_index_folder_name));
                    obj_model.setAlVideoPath(al_path);
                    ArrayList<Boolean> al_image_checked = new ArrayList<>();
                    al_image_checked.add(false);
                    ArrayList<Float> al_imagepath_rotation = new ArrayList<>();
                    for (int i = 0; i < al_path.size(); i++) {
                        al_imagepath_rotation.add(0f);
                    }
                    obj_model.setAlVideoPathPosition(al_imagepath_rotation);
                    obj_model.setAlVideoChecked(al_image_checked);
                    al_videos.add(obj_model);
                }
            }
            c.close();
        }
        return al_videos;
    }

    /**
     * Returns null when the thumbnail directory is missing and cannot be created; callers must
     * check for it.
     */
    private File getOutputMediaFile(String name) {
        File mediaStorageDir = new File(getThumbnailPath(getApplicationContext()));

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        return new File(mediaStorageDir.getPath(), name + ".jpeg");
    }

    /**
     * Does nothing when the bitmap is null, for example when no frame could be taken from the
     * video, or when no file could be made.
     */
    private void storeImage(Bitmap image, String name) {
        File pictureFile = getOutputMediaFile(name);
        if (pictureFile == null || image == null) {
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // Quality 100, the highest JPEG setting; errors are only printed and leave the scan
            // running.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with storage root /storage/emulated/0 and package com.example.app this gives
     * /storage/emulated/0/Android/data/com.example.app/Files.
     */
    public static String getThumbnailPath(Context context) {
        return (Environment.getExternalStorageDirectory().toString() +
                "/Android/data/" + context.getPackageName() + "/Files");
    }


    @SuppressLint("Recycle")
    public ArrayList<ModelVideos> fnVideosPath() {

        // Unlike videopaths, each entry here also holds one bitmap per path, read from the cache
        // or made from the video.
        alVideos.clear();
        alVideos = new ArrayList<>();
        Cursor c;
        int int_position = 0;
        Uri uri;
        int column_index_data, column_index_folder_name;
        String absolutePathOfImage;
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";

        c = getApplicationContext().getContentResolver().query(uri, projection, null, null, sortOrder);
        if (c != null) {

            column_index_data = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            column_index_folder_name = c.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            // The cache is listed once before the loop, so thumbnails written during this scan are
            // not in the list for later rows.
            ArrayList<File> alVideoThumbnials = new ArrayList<>();
            File f = new File(getThumbnailPath(BaseActivity.this));
            if (f.exists()) {
                alVideoThumbnials = getListFiles(f);
            }

            while (c.moveToNext()) {
                Bitmap bmp = null;

                absolutePathOfImage = c.getString(column_index_data);

                // The whole file name, as storeImage names the thumbnail: "/DCIM/a.b.mp4" becomes
                // "a.b.mp4", stored as "a.b.mp4.jpeg", so "a.b.mp4" and "a.c.mp4" each get their own.
                String str_filename_with_ext = absolutePathOfImage.substring(absolutePathOfImage.lastIndexOf('/') + 1);
                // Holds the index into alVideoThumbnials as text; empty means that no cached
                // thumbnail was found.
                String img_possition = "";
                // Look for an already stored thumbnail of this video
                if (alVideoThumbnials.size() > 0) {
                    for (int i = 0; i < alVideoThumbnials.size(); i++) {
                        String str_file = alVideoThumbnials.get(i).getPath();
                        // Example: ".../Files/clip.mp4.jpeg" becomes "clip.mp4.jpeg", then
                        // "clip.mp4" after the five characters of ".jpeg" are cut off.
                        str_file = str_file.substring(str_file.lastIndexOf('/') + 1);
                        str_file = str_file.substring(0, str_file.length() - ".jpeg".length());
                        // The loop does not stop at a match, so when several cached files match,
                        // ignoring case, the last index wins.
                        if (str_filename_with_ext.equalsIgnoreCase(str_file)) {
                            img_possition = "" + i;
                        }
                    }
                }
                // No cached thumbnail: a frame is taken from the video and written to the cache,
                // and the bitmap for the entry is taken from the video again.
                if (img_possition.equalsIgnoreCase("")) {
                    Bitmap _bmThumbnail = createVideoThumbNail(absolutePathOfImage);
                    storeImage(_bmThumbnail, str_filename_with_ext);
                    bmp = createVideoThumbNail(absolutePathOfImage);
                } else {
                    // A cached thumbnail is decoded with default options, at full size.
                    bmp = BitmapFactory.decodeFile(alVideoThumbnials.get(Integer.parseInt(img_possition)).getAbsolutePath(),
                            new BitmapFactory.Options());
                }

                // Folders are matched by display name here too, after the bitmap is ready, so
                // every row adds one path and one bitmap to its folder.
                if (alVideos.size() > 0) {
                    for (int i = 0; i < alVideos.size(); i++) {
                        if (TextUtils.equals(alVideos.get(i).getStr_folder(), c.getString(column_index_folder_name))) {
                            folderMatched = true;
                            int_position = i;
                            break;
                        } else {
                            folderMatched = false;
                        }
                    }
                } else {
                    folderMatched = false;
                }


                if (folderMatched) {
                    ArrayList<String> al_path = new ArrayList<>();
                    ArrayList<Bitmap> al_video_bitmap = new ArrayList<>();
                    al_video_bitmap.addAll(alVideos.get(int_position).getAlVideoBitmap());
                    al_video_bitmap.add(bmp);
                    al_path.addAll(alVideos.get(int_position).getAlVideoPath());
                    al_path.add(absolutePathOfImage);
                    alVideos.get(int_position).setAlVideoBitmap(al_video_bitmap);
                    // The checked list gets one false per old path plus one, matching the new path
                    // and bitmap lists.
                    ArrayList<Boolean> al_image_checked = new ArrayList<>();
                    for (int i = 0; i < alVideos.get(int_position).getAlVideoPath().size(); i++) {
                        al_image_checked.add(false);
                    }
                    al_image_checked.add(false);
                    alVideos.get(int_position).setAlVideoChecked(al_image_checked);
                    alVideos.get(int_position).setAlVideoPath(al_path);

                } else {
                    // A new folder entry starts with one path, one bitmap, which may be null, and
                    // one unchecked flag.
                    ArrayList<String> al_path = new ArrayList<>();
                    al_path.add(absolutePathOfImage);
                    ArrayList<Bitmap> al_video_bitmap = new ArrayList<>();
                    al_video_bitmap.add(bmp);
                    ModelVideos obj_model = new ModelVideos();
                    obj_model.setStr_folder(c.getString(column_index_folder_name));
                    obj_model.setAlVideoPath(al_path);
                    obj_model.setAlVideoBitmap(al_video_bitmap);
                    ArrayList<Boolean> al_image_checked = new ArrayList<>();
                    al_image_checked.add(false);
                    obj_model.setAlVideoChecked(al_image_checked);
                    alVideos.add(obj_model);
                }
            }
            c.close();
        }
        return alVideos;
    }

    /**
     * Takes a frame through ThumbnailUtils at full-screen size; it returns null when the video
     * cannot be decoded.
     */
    public Bitmap createVideoThumbNail(String mediaPath) {
        return ThumbnailUtils.createVideoThumbnail(mediaPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
    }


    /**
     * Walks the directory breadth-first, subfolders included, and gathers only files whose names
     * end with ".jpeg".
     */
    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        Queue<File> files = new LinkedList<>();
        // The queue starts with the direct children; directories found along the way add their own
        // children to the back of it.
        files.addAll(Arrays.asList(parentDir.listFiles()));
        while (!files.isEmpty()) {
            File file = files.remove();
            if (file.isDirectory())
                files.addAll(Arrays.asList(file.listFiles()));
            else if (file.getName().endsWith(".jpeg")) {
                inFiles.add(file);
            }
        }
        return inFiles;
    }

    /**
     * Both ends are included: for (6, 10), nextInt(5) gives 0 to 4 and adding 6 gives 6 to 10.
     */
    public int getRandomNumber(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

}
