// Stand-in for the device's media store (the MediaStore provider, authority "media"), which a
// device has and Robolectric does not. Runs and tests register it with
// Robolectric.setupContentProvider(MediaProvider.class, "media").
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Keeps the image and video rows inserted into it, as the device's media scanner would, in an
 * in-memory database, and answers queries on them: a whole table, or one row by its id.
 */
public class MediaProvider extends ContentProvider {
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int IMAGES = 0, VIDEOS = 1, ONE_ROW = 2;
    private static final String[] TABLES = {"images", "video"};

    static {
        MATCHER.addURI("media", "*/images/media", IMAGES);
        MATCHER.addURI("media", "*/video/media", VIDEOS);
        MATCHER.addURI("media", "*/images/media/#", IMAGES + ONE_ROW);
        MATCHER.addURI("media", "*/video/media/#", VIDEOS + ONE_ROW);
    }

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        for (String table : TABLES) {
            database.execSQL("CREATE TABLE " + table + " (" + MediaStore.MediaColumns._ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, " + MediaStore.MediaColumns.DATA + " TEXT, "
                    + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " TEXT, "
                    + MediaStore.Images.Media.DATE_TAKEN + " INTEGER)");
        }
        return true;
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown media URI " + uri);
        }
        return match;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        int match = match(uri);
        if (match >= ONE_ROW) {
            selection = DatabaseUtils.concatenateWhere(selection, MediaStore.MediaColumns._ID + "=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                    new String[]{uri.getLastPathSegment()});
        }
        return database.query(TABLES[match % ONE_ROW], projection, selection, selectionArgs, null,
                null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, database.insert(TABLES[match(uri) % ONE_ROW], null, values));
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI in this stub, unlike the platform media provider, which reports
        // a MIME type for its image and video URIs.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Throws in this stub, where the platform media provider updates the matching rows and
        // returns their count.
        throw new UnsupportedOperationException("The app never updates the media store");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Throws here, where the platform media provider deletes the matching rows.
        throw new UnsupportedOperationException("The app never deletes from the media store");
    }
}
