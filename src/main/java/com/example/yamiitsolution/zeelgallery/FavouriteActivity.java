/*
 * Gathers favourite paths into one list and shows it in a grid. onResume opens Db_Helper and reads
 * the img_path column of the image records, then the vid_path column of the path records. It
 * closes the database and hands the list to CustomFavouriteAdapter. Doing this in onResume means
 * changes made on a slider appear when the user comes back.
 */
package com.example.yamiitsolution.zeelgallery;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.GridView;

import com.example.yamiitsolution.zeelgallery.Adapter.CustomFavouriteAdapter;
import com.example.yamiitsolution.zeelgallery.sql.Db_Helper;

import java.util.ArrayList;

/**
 * The favourite photos, then the favourite videos, read anew each time the screen shows.
 */
public class FavouriteActivity extends BaseActivity {
    GridView gridFavourites;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        gridFavourites = findViewById(R.id.grid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Db_Helper db = new Db_Helper(this);
        ArrayList<String> paths = new ArrayList<>();
        // Photos are read first, so adapter positions below the photo count hold photos and the
        // rest hold videos.
        readPaths(db.selectRecords_image(), Db_Helper.img_path, paths);
        readPaths(db.selectRecords_path(), Db_Helper.vid_path, paths);
        // Closed only after both cursors have been read and closed by readPaths.
        db.close();
        gridFavourites.setAdapter(new CustomFavouriteAdapter(this, paths));
    }

    /**
     * Appends one value per row, starting from before the first row; an empty cursor adds nothing.
     * The finally block closes the cursor even when getColumnIndexOrThrow throws for a missing
     * column.
     */
    private static void readPaths(Cursor cursor, String column, ArrayList<String> paths) {
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        } finally {
            cursor.close();
        }
    }
}
