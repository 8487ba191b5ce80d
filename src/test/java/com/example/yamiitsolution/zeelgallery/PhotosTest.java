/*
 * Fills TestMedia's media store before each test. Two real 8×8 PNGs are written to a Camera folder
 * in the app cache, dated 100 and 300. A Trip image dated 200 is added without writing its file.
 * The tests cover the main screen's folder grid and native ad, the permission request and its
 * reply, and a folder's grid with selection mode and the slider it opens. The last test checks
 * media whose folder name is null.
 */
package com.example.yamiitsolution.zeelgallery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yamiitsolution.zeelgallery.widget.TextViewMontserratBold;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Permission, image folders, a folder's photos, one photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private String camera;

    @Before
    public void fillMediaStore() throws IOException {
        TestMedia.register();
        // The app's cache directory is writable inside the Robolectric sandbox, so the test files
        // can be written there.
        camera = RuntimeEnvironment.getApplication().getCacheDir() + "/Camera/";
        new File(camera).mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(camera + name)) {
                // Real PNG data gives Glide something to decode, which the cover check in the
                // main-screen test waits for.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The dates make b.png the newest, so the tests expect Camera before Trip and b.png before
        // a.png in Camera's list.
        TestMedia.image(camera + "a.png", "Camera", 100);
        TestMedia.image("/sdcard/Pictures/Trip/c.jpg", "Trip", 200);
        TestMedia.image(camera + "b.png", "Camera", 300);
    }

    /** The adapter sets the check box's and the thumbnail's ids to the position when it binds. */
    private static View checkBox(View cell) {
        // Because the adapter overwrites the ids with the position, cells are searched by child
        // index: 4 is the check box and 0 the thumbnail. Changing the cell layout's child order
        // breaks these lookups.
        return ((ViewGroup) cell).getChildAt(4);
    }

    private static View thumbnail(View cell) {
        return ((ViewGroup) cell).getChildAt(0);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenListsFoldersNewestFirstWithTheirCountsCoversAndNativeAd() throws InterruptedException {
        TestMedia.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets posted work, such as the native ad, finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = main.findViewById(R.id.gridFolders);
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertTrue(first.findViewById(R.id.txtFoldername) instanceof TextViewMontserratBold);
        assertEquals("Camera", text(first, R.id.txtFoldername));
        // Camera holds a.png and b.png; Trip holds only c.jpg.
        assertEquals("2", text(first, R.id.txtCount));
        assertEquals("Trip", text(grid.getAdapter().getView(1, null, grid), R.id.txtFoldername));
        assertEquals(Arrays.asList(camera + "b.png", camera + "a.png"), BaseActivity.al_images.get(0).getAl_imagepath());
        // Glide loads the cover on threads of its own.
        ImageView cover = (ImageView) thumbnail(grid.getChildAt(0));
        // Waits up to 100 rounds of 50 ms, about 5 seconds. The sleep gives Glide's threads time,
        // and idling the looper delivers their result to the view.
        for (int wait = 0; wait < 100 && cover.getDrawable() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(cover.getDrawable());
        // The native ad adds exactly one view to its container.
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void withoutPermissionTheMainScreenAsksAndListsFoldersOnceGranted() {
        // Storage is not granted here, so requestStoragePermissions does not lead to showFolders
        // and the grid has no adapter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridFolders);
        assertNull(grid.getAdapter());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        TestMedia.grantStorage();
        // Every entry must be granted, because onRequestPermissionsResult returns on the first
        // denial.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The reply is simulated by calling the callback with the recorded request code and
        // permissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void aFolderShowsItsPhotosSelectsOnLongPressAndOpensATappedPhoto() {
        TestMedia.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView folders = main.findViewById(R.id.gridFolders);
        View folder = folders.getAdapter().getView(0, null, folders);
        // The folder cell's click starts an activity; its intent is reused so the photo grid
        // receives the extras the main screen sends.
        folder.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();

        ImagegridActivity photos = Robolectric.buildActivity(ImagegridActivity.class, opened).setup().get();
        GridView grid = photos.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.GONE, checkBox(cell).getVisibility());

        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, 1, 1);
        // Rebinding the same convertView shows the visibility the adapter now sets.
        cell = grid.getAdapter().getView(1, cell, grid);
        assertEquals(View.VISIBLE, checkBox(cell).getVisibility());
        // In selection mode, a tap on the thumbnail marks position 1 as selected.
        thumbnail(cell).performClick();
        assertTrue(photos.adapter.selected.get(1));

        photos.onBackPressed();
        assertFalse(photos.isFinishing());
        cell = grid.getAdapter().getView(1, cell, grid);
        assertEquals(View.GONE, checkBox(cell).getVisibility());
        // performClick returns false when no click listener ran, so outside selection mode the
        // thumbnail no longer toggles, and position 1 stays selected.
        assertFalse(thumbnail(cell).performClick());
        assertTrue(photos.adapter.selected.get(1));

        // An item click goes through the grid's listener, which starts the slider at position 1
        // with both Camera paths.
        grid.performItemClick(cell, 1, 1);
        Intent slide = shadowOf(photos).getNextStartedActivity();
        ImageSliderActivity slider = Robolectric.buildActivity(ImageSliderActivity.class, slide).setup().get();
        ViewPager pager = slider.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());

        // With selection mode already off, back finishes the screen.
        photos.onBackPressed();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void mediaWithNoFolderNameIsListedAsAFolderOfItsOwn() {
        TestMedia.grantStorage();
        TestMedia.image("/sdcard/root.png", null, 400);
        TestMedia.video("/sdcard/root.mp4", null, 400);
        TestMedia.video("/sdcard/Movies/m.mp4", "Movies", 300);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridFolders);
        // The null-named image forms a third folder beside Camera and Trip.
        assertEquals(3, grid.getAdapter().getCount());
        ListView videos = main.findViewById(R.id.listVideoFolders);
        assertEquals(2, videos.getAdapter().getCount());
        // The nameless video folder comes first and is shown as an empty string.
        assertEquals("", ((TextView) videos.getAdapter().getView(0, null, videos)).getText().toString());
        // fnVideosPath() yields as many folders as the list shows, which is what "pos" relies on.
        assertEquals(2, main.fnVideosPath().size());
    }
}
