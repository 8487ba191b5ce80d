/*
 * Pages through a list of videos with a cube transition, starting at a given index, and lets the
 * user mark the current video as a favourite. The pages come from CustomVideoPagerAdapter, fed
 * with the paths from the intent and the bitmaps of one alVideos entry. The favourite button
 * toggles the current path in the database: it inserts a row when favouriteId finds none and
 * deletes by id when it finds one. showFavourite then queries the table again to set the button
 * label. Each selected page refreshes the label and, on positions divisible by five, shows an
 * interstitial ad if one is loaded.
 */
package com.example.yamiitsolution.zeelgallery;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eftimoff.viewpagertransformers.CubeOutTransformer;
import com.example.yamiitsolution.zeelgallery.Adapter.CustomVideoPagerAdapter;
import com.example.yamiitsolution.zeelgallery.sql.Db_Helper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class VideoSliderActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of this activity. The button and the label both
     * read the current page from it.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    AdsClass adsHelper;
    LinearLayout optionLayout;
    public int mAdCount = 0;
    InterstitialAd interstitialAd;
    /**
     * Video paths from the intent. A page index also indexes this list.
     */
    ArrayList<String> array;
    Db_Helper db;
    Button btnFavourite;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoslider);

        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_2");
        interstitialAd.loadAd();

        adsHelper = new AdsClass(this);

        Intent i = getIntent();
        // "position" is the starting page and "array" holds the paths. "pos" indexes alVideos, whose
        // bitmaps fnVideosPath() set, so the bitmaps and paths must line up index for index.
        int position = i.getIntExtra("position", 0);
        array = i.getStringArrayListExtra("array");
        int pos = i.getIntExtra("pos", 0);
        ArrayList<Bitmap> listOfBitmap = alVideos.get(pos).getAlVideoBitmap();
        mPager = findViewById(R.id.pager);
        optionLayout = findViewById(R.id.layoutOption);
        RelativeLayout layoutRelative = findViewById(R.id.layoutRelative);
        CustomVideoPagerAdapter pagerAdapter = new CustomVideoPagerAdapter(this, listOfBitmap,array);
        mPager.setAdapter(pagerAdapter);
        // Called after setAdapter, because a pager without an adapter has no page to move to.
        mPager.setCurrentItem(position);
        mPager.setPageTransformer(true, new CubeOutTransformer());
        // The listener is added after setCurrentItem, so the starting page does not fire it. The
        // final showFavourite call in onCreate sets the label for that page instead.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showFavourite();
                // Ads can show on positions 0, 5, 10 and so on. For example, swiping from page 4
                // to page 5 may show one.
                if (position % 5 == 0 && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    // The listener is set after show. Dismissing the ad starts loading the next
                    // one, so a later multiple of five can show again.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        db = new Db_Helper(this);
        btnFavourite = findViewById(R.id.btnFavourite);
        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is looked up in the table on each tap, so the action always matches the
                // stored state, even after earlier toggles.
                String path = array.get(mPager.getCurrentItem());
                int id = favouriteId(path);
                // -1 means no row holds this path, so it is added. Otherwise the row found is
                // deleted by its vid_id.
                if (id < 0) {
                    db.insertRecord_video(path);
                } else {
                    db.deleteRecord_video(id);
                }
                // Re-reads the table so the label matches the state just written.
                showFavourite();
            }
        });
        // Sets the label for the starting page, which the page listener does not cover.
        showFavourite();
    }

    /**
     * The vid_id of the path among the favourite videos, or -1 when it is not one.
     */
    int favouriteId(String path) {
        // Scans every row in cursor order and returns the first match, so if two rows hold the
        // same path, the earlier one's id is used. The finally block closes the cursor on both the
        // match return and the -1 return.
        Cursor cursor = db.selectRecords_path();
        try {
            while (cursor.moveToNext()) {
                if (path.equals(cursor.getString(cursor.getColumnIndexOrThrow(Db_Helper.vid_path)))) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow(Db_Helper.vid_id));
                }
            }
            return -1;
        } finally {
            cursor.close();
        }
    }

    void showFavourite() {
        // Shows add_favourite when the current path has no row and remove_favourite when it has
        // one.
        btnFavourite.setText(favouriteId(array.get(mPager.getCurrentItem())) < 0
                ? R.string.add_favourite : R.string.remove_favourite);
    }
}
