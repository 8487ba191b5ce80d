package com.example.yamiitsolution.zeelgallery;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import hb.xvideoplayer.MxVideoPlayer;
import hb.xvideoplayer.MxVideoPlayerWidget;

public class VideoPlayerActivity extends BaseActivity {
    /**
     * Set only from a shared stream; it stays null for an in-app open.
     */
    String videoPath;
    /**
     * "out" for a shared video and "app" for an in-app open. It stays null for a send of any other
     * type.
     */
    String openedFrom;
    AdsClass adsHelper;
   InterstitialAd interstitialAd;
    /**
     * Resolves the EXTRA_STREAM URI to a file path and starts playback, using the file name as the
     * title.
     */
    void playVideoFromIntent(Intent intent) {
        Uri sourceUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (sourceUri != null) {
            videoPath = getRealPathFromURI(getApplicationContext(), sourceUri);
        }
        // A stream that gives no file path plays nothing, as a send of another type does.
        if (videoPath == null) {
            return;
        }
        // The title is the text after the last slash: /sdcard/Movies/clip.mp4 gives clip.mp4. With
        // no slash, lastIndexOf gives -1 and the whole path is used.
        String videoname = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        MxVideoPlayerWidget mpw = findViewById(R.id.mpw_video_player);
        mpw.startPlay(videoPath, 0, videoname);
        MxVideoPlayerWidget.startFullscreen(this, MxVideoPlayerWidget.class, videoPath, videoname);
    }

    /**
     * Reads the DATA column of the first row only. The Images DATA constant is the shared
     * MediaColumns one, so it also works for video URIs. A null or empty cursor, or one without the
     * column, gives null. The cursor is closed in the finally block whether the read returns or
     * throws.
     */
    public String getRealPathFromURI(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index < 0 || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        MxVideoPlayer.backPress();
        if ("app".equals(openedFrom))
            finish();
        else {
            finish();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);

        // Loading starts at creation so an ad can be ready by the first onPause.
        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_1");
        interstitialAd.loadAd();

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        adsHelper=new AdsClass(this);
        adsHelper.facebookNativeBaner();

        // A send with a non-video type matches neither branch, so nothing plays and openedFrom
        // stays null.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("video/")) {
                openedFrom = "out";
                playVideoFromIntent(intent);
            }
        } else {
            openedFrom = "app";
            // An in-app open must carry a "path" extra, because substring is called on it
            // directly.
            String path = intent.getStringExtra("path");
            String videoname = path.substring(path.lastIndexOf("/") + 1);
            MxVideoPlayerWidget mpw = findViewById(R.id.mpw_video_player);
            mpw.startPlay(path, 0, videoname);
            MxVideoPlayerWidget.startFullscreen(this, MxVideoPlayerWidget.class, path, videoname);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An ad is shown only when getRandomNumber(1, 3) returns 2 and an ad has finished loading.
        int gen_num = getRandomNumber(1, 3);
        if (gen_num == 2 && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            // The listener is set right after show. Dismissing the ad releases the players and
            // starts loading the next ad, so the release waits until the ad closes.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    MxVideoPlayer.releaseAllVideos();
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
        } else {
            // With no ad shown, the players are released at once so playback stops as the activity
            // leaves the foreground.
            MxVideoPlayer.releaseAllVideos();
        }
    }

}
