/*
 * Prepares Robolectric tests to read media the way the app does. Inserts go through the
 * application's ContentResolver, so register() must run first to put MediaProvider behind the
 * "media" authority. Each video also gets metadata and one frame keyed by its path, so code that
 * opens that path with MediaMetadataRetriever can build a thumbnail.
 */
package com.example.yamiitsolution.zeelgallery;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/** Fills the media store stand-in as the device's media scanner would. */
final class TestMedia {
    /**
     * Only static helpers; the class is never instantiated.
     */
    private TestMedia() {
    }

    static void register() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    static void grantStorage() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static Uri image(String path, String bucket, long dateTaken) {
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path, bucket, dateTaken);
    }

    /** A video whose frames the metadata retriever can give, so that it gets a thumbnail. */
    static Uri video(String path, String bucket, long dateTaken) {
        // Keyed by the exact path string, so a retriever given this same string finds the values
        // below, and any other spelling of the file finds none.
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame time 1000000 is in microseconds, as getFrameAtTime takes it: one second into
        // the 2000 ms clip.
        ShadowMediaMetadataRetriever.addFrame(source, 1000000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        return insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path, bucket, dateTaken);
    }

    static Uri insert(Uri table, String path, String bucket, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        // The Images column names also serve the video table, because MediaProvider creates both
        // tables with these same columns.
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        // Gives the table Uri with the new row id appended. Ids count from 1 in each table, so the
        // third video inserted becomes .../video/media/3.
        return RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }
}
