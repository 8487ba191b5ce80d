/*
 * Ties the pager's current index to the favourites table. Both the button and showFavourite look
 * up array at mPager.getCurrentItem(), and favouriteId asks checkRecords_image whether that path
 * is stored. A click inserts the path when favouriteId returns -1, deletes the row by its id
 * otherwise, then relabels. The label is refreshed at the end of onCreate, after each click and on
 * each page selection.
 */
package com.example.yamiitsolution.zeelgallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.example.yamiitsolution.zeelgallery.Adapter.CustomPagerAdapter;
import com.example.yamiitsolution.zeelgallery.sql.Db_Helper;

import java.util.ArrayList;

/**
 * Pages through one folder's photos, starting at "position" of "array", and adds the shown photo
 * to the favourites or removes it.
 */
public class ImageSliderActivity extends BaseActivity {
    ViewPager mPager;
    ArrayList<String> array;
    Db_Helper db;
    Button btnFavourite;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageslider);

        Intent i = getIntent();
        array = i.getStringArrayListExtra("array");
        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new CustomPagerAdapter(this, array));
        // Without a "position" extra the pager opens at page 0.
        mPager.setCurrentItem(i.getIntExtra("position", 0));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showFavourite();
            }
        });

        // Assigned before the final showFavourite call in onCreate, which queries through it.
        db = new Db_Helper(this);
        btnFavourite = findViewById(R.id.btnFavourite);
        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: array holds two paths and page 1 is shown, so array[1] is toggled. If
                // it is not stored, it is inserted and the label becomes remove_favourite.
                String path = array.get(mPager.getCurrentItem());
                int id = favouriteId(path);
                if (id < 0) {
                    db.insertRecord_image(path);
                } else {
                    db.deleteRecord_image(id);
                }
                showFavourite();
            }
        });
        showFavourite();
    }

    /**
     * The img_id of the path among the favourite photos, or -1 when it is not one.
     */
    int favouriteId(String path) {
        Cursor cursor = db.checkRecords_image(path);
        try {
            // An empty cursor yields the -1 sentinel; otherwise the first matching row's img_id is
            // returned.
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow(Db_Helper.img_id)) : -1;
        } finally {
            cursor.close();
        }
    }

    void showFavourite() {
        btnFavourite.setText(favouriteId(array.get(mPager.getCurrentItem())) < 0
                ? R.string.add_favourite : R.string.remove_favourite);
    }
}
