/*
 * Loads one video folder and shows its bitmaps and paths in CustomVideoAdapter. The folder is
 * taken from fnVideosPath() at the "pos" extra. A tap starts VideoSliderActivity with the tapped
 * position, the folder's path list and the same "pos". showGoogleAds runs after the grid is wired.
 */
package com.example.yamiitsolution.zeelgallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.yamiitsolution.zeelgallery.Adapter.CustomVideoAdapter;
import com.example.yamiitsolution.zeelgallery.Models.ModelVideos;

/**
 * The videos of one folder ("pos" indexes alVideos after fnVideosPath()); a tap opens the slider
 * at that video.
 */
public class VideogridActivity extends BaseActivity {
    GridView gridVideos;
    AdsClass adsHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videogrid);

        // Defaults to 0; it must be a valid index into fnVideosPath()'s result, or get throws.
        final int pos = getIntent().getIntExtra("pos", 0);
        // fnVideosPath() is called afresh here rather than reusing a list from the main screen.
        final ModelVideos folder = fnVideosPath().get(pos);
        gridVideos = findViewById(R.id.grid);
        // Bitmaps and paths come from the same folder and are used as parallel lists.
        gridVideos.setAdapter(new CustomVideoAdapter(this, folder.getAlVideoBitmap(), folder.getAlVideoPath(), 3));
        gridVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(VideogridActivity.this, VideoSliderActivity.class);
                i.putExtra("position", position);
                i.putExtra("array", folder.getAlVideoPath());
                // "pos" is forwarded unchanged alongside the path list.
                i.putExtra("pos", pos);
                startActivity(i);
            }
        });

        adsHelper = new AdsClass(this);
        adsHelper.showGoogleAds();
    }
}
