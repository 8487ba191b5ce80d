/*
 * Wires the screen before asking for storage access. A video-folder click starts VideogridActivity
 * with "pos", the favourites button opens FavouriteActivity, and facebookNative loads the native
 * ad. requestStoragePermissions then decides the path. If it returns true, showFolders runs at
 * once. Otherwise the folders wait for onRequestPermissionsResult, which shows them only for this
 * request code when every permission is granted.
 */
package com.example.yamiitsolution.zeelgallery;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.example.yamiitsolution.zeelgallery.Adapter.CustomFolderAdapter;
import com.example.yamiitsolution.zeelgallery.Models.ModelVideos;

import java.util.ArrayList;

/**
 * The launcher: the image folders in a grid, the video folders in a list, a way to the favourites
 * and the native ad. The folders are scanned once the storage permissions are granted.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code used to recognise this screen's permission reply in onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE = 1;
    GridView gridFolders;
    ListView listVideoFolders;
    AdsClass adsHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        gridFolders = findViewById(R.id.gridFolders);
        listVideoFolders = findViewById(R.id.listVideoFolders);
        listVideoFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MainActivity.this, VideogridActivity.class);
                // "pos" indexes the video folders, which fnVideosPath() lists in the same order.
                i.putExtra("pos", position);
                startActivity(i);
            }
        });
        findViewById(R.id.btnFavourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, FavouriteActivity.class));
            }
        });

        adsHelper = new AdsClass(this);
        adsHelper.facebookNative();

        // A false result leaves both views without adapters until the permission reply arrives.
        if (requestStoragePermissions(REQUEST_STORAGE)) {
            showFolders();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Replies for other request codes, or with an empty result array, leave the screen
        // unchanged.
        if (requestCode != REQUEST_STORAGE || grantResults.length == 0) {
            return;
        }
        // One denial is enough to skip: for results {GRANTED, DENIED} the loop returns on the
        // second entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        showFolders();
    }

    void showFolders() {
        // The grid is filled from fn_imagespath(), while the list below is built from
        // videopaths().
        gridFolders.setAdapter(new CustomFolderAdapter(this, fn_imagespath()));
        ArrayList<String> names = new ArrayList<>();
        for (ModelVideos folder : videopaths()) {
            // A folder with a null name is listed as an empty string, so it keeps its row and the
            // list positions stay aligned.
            names.add(folder.getStr_folder() == null ? "" : folder.getStr_folder());
        }
        listVideoFolders.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
