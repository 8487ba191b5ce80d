/*
 * Shows the photo paths of one al_images entry through CustomPhotosAdapter. A long press calls
 * showCheckbox. While adapter.isLongPressed is true, back calls HideCheckbox instead of leaving. A
 * tap starts ImageSliderActivity with the whole path list and the tapped position.
 * AdsClass.showInterstitial runs once the grid is wired.
 */
package com.example.yamiitsolution.zeelgallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.yamiitsolution.zeelgallery.Adapter.CustomPhotosAdapter;

import java.util.ArrayList;

/**
 * The photos of one folder ("id" indexes al_images). A long press turns on selection, back turns
 * it off; otherwise a tap opens the photo.
 */
public class ImagegridActivity extends BaseActivity {
    GridView gridPhotos;
    CustomPhotosAdapter adapter;
    AdsClass adsHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagegrid);

        // al_images must already hold an entry at this index, defaulting to 0, or get throws.
        final ArrayList<String> paths = al_images.get(getIntent().getIntExtra("id", 0)).getAl_imagepath();
        adapter = new CustomPhotosAdapter(this, paths, 3);
        gridPhotos = findViewById(R.id.grid);
        gridPhotos.setAdapter(adapter);
        gridPhotos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.showCheckbox();
                // Returning true consumes the long press, so the item click does not also open the
                // slider.
                return true;
            }
        });
        gridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ImagegridActivity.this, ImageSliderActivity.class);
                i.putExtra("position", position);
                // The whole folder list goes along so the slider can page through every photo,
                // starting at the tapped one.
                i.putExtra("array", paths);
                startActivity(i);
            }
        });

        adsHelper = new AdsClass(this);
        adsHelper.showInterstitial();
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves selection mode; a second press finishes the screen.
        if (adapter.isLongPressed) {
            adapter.HideCheckbox();
        } else {
            super.onBackPressed();
        }
    }
}
