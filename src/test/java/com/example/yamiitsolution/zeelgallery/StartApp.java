package com.example.yamiitsolution.zeelgallery;

import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host: mvn -q test -Dtest=StartApp -Dmedia=FOLDER. Every
 * picture and video under FOLDER goes into the media store, with its folder's name as its bucket
 * and its modification time as its date taken; then MainActivity starts with the storage
 * permissions granted and what its screen lists is printed. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final List<String> PICTURES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    @Test
    public void start() throws IOException {
        TestMedia.register();
        try (Stream<Path> files = Files.walk(Paths.get(System.getProperty("media")))) {
            files.filter(Files::isRegularFile).forEach(path -> {
                File file = path.toFile().getAbsoluteFile();
                String name = file.getName().toLowerCase(Locale.ROOT);
                String extension = name.substring(name.lastIndexOf('.') + 1);
                if (PICTURES.contains(extension)) {
                    TestMedia.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file.getPath(),
                            file.getParentFile().getName(), file.lastModified());
                } else if (VIDEOS.contains(extension)) {
                    TestMedia.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file.getPath(),
                            file.getParentFile().getName(), file.lastModified());
                }
            });
        }
        TestMedia.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        GridView folders = main.findViewById(R.id.gridFolders);
        System.out.println("Image folders:");
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            View cell = folders.getAdapter().getView(i, null, folders);
            System.out.println("  " + ((TextView) cell.findViewById(R.id.txtFoldername)).getText() + " ("
                    + ((TextView) cell.findViewById(R.id.txtCount)).getText() + "), cover "
                    + BaseActivity.al_images.get(i).getAl_imagepath().get(0));
        }
        ListView videoFolders = main.findViewById(R.id.listVideoFolders);
        System.out.println("Video folders:");
        for (int i = 0; i < videoFolders.getAdapter().getCount(); i++) {
            System.out.println("  " + videoFolders.getAdapter().getItem(i));
        }
    }
}
