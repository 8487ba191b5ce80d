/*
 * Robolectric tests that drive the video screens from a media store seeded before each test with
 * three videos: two in the bucket "Movies" and one in "Camera". The Camera video's content Uri is
 * kept for the share tests. The tests follow the browse path from the folder list to the grid,
 * then the slider, then the player. They check which thumbnail files the scan writes and reuses,
 * and how the player handles ACTION_SEND intents whose stream is usable or not.
 */
package com.example.yamiitsolution.zeelgallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;

import hb.xvideoplayer.MxVideoPlayerWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video folders, a folder's videos, thumbnails, the slider, playing, sharing. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private Uri shared;

    @Before
    public void fillMediaStore() {
        TestMedia.register();
        TestMedia.grantStorage();
        TestMedia.video("/sdcard/Movies/a.b.mp4", "Movies", 300);
        TestMedia.video("/sdcard/Movies/a.c.mp4", "Movies", 200);
        shared = TestMedia.video("/sdcard/DCIM/Camera/clip.mp4", "Camera", 100);
    }

    /**
     * Takes the VideoView as the player widget's first child; the tests read the path being played
     * from it through ShadowVideoView.
     */
    private static VideoView videoOf(VideoPlayerActivity player) {
        return (VideoView) ((MxVideoPlayerWidget) player.findViewById(R.id.mpw_video_player)).getChildAt(0);
    }

    @Test
    public void aVideoFolderOpensAsAGridThenTheSliderThenThePlayer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView folders = main.findViewById(R.id.listVideoFolders);
        // Three videos give two buckets: Movies holds a.b.mp4 and a.c.mp4, and Camera holds
        // clip.mp4. The test expects Movies first.
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("Movies", folders.getAdapter().getItem(0));
        // Clicks are simulated by adapter position only. Each next screen is built by hand from
        // the Intent that the current screen started, because Robolectric records that Intent
        // without launching the activity.
        folders.performItemClick(null, 0, 0);

        VideogridActivity videos = Robolectric.buildActivity(VideogridActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = videos.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is a.c.mp4, the path the player is later expected to receive.
        grid.performItemClick(null, 1, 1);

        VideoSliderActivity slider = Robolectric.buildActivity(VideoSliderActivity.class,
                shadowOf(videos).getNextStartedActivity()).setup().get();
        ViewPager pager = slider.findViewById(R.id.pager);
        // The slider must open at the grid position that was clicked.
        assertEquals(1, pager.getCurrentItem());
        // alVideos is a static list in BaseActivity that the scan fills. The test treats entry 0
        // as the Movies folder and its bitmap 1 as the thumbnail of a.c.mp4.
        Bitmap thumbnail = BaseActivity.alVideos.get(0).getAlVideoBitmap().get(1);
        assertNotNull(thumbnail);
        ImageView page = null;
        // Finds the page by the identity of its bitmap, because a ViewPager's child index need not
        // match the page position. If no page matches, page stays null and the click below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView candidate = (ImageView) pager.getChildAt(i);
            if (((BitmapDrawable) candidate.getDrawable()).getBitmap() == thumbnail) {
                page = candidate;
            }
        }
        page.performClick();

        Intent play = shadowOf(slider).getNextStartedActivity();
        assertEquals("/sdcard/Movies/a.c.mp4", play.getStringExtra("path"));
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        VideoPlayerActivity player = controller.get();
        // Runs the work posted to the main looper during setup, so the checks below see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
        MxVideoPlayerWidget widget = player.findViewById(R.id.mpw_video_player);
        // Child 1 of the widget shows the title, which is the file name without its folder.
        assertEquals("a.c.mp4", ((TextView) widget.getChildAt(1)).getText().toString());
        ShadowVideoView video = shadowOf(videoOf(player));
        assertEquals("/sdcard/Movies/a.c.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The banner container must hold one view once the posted work has run.
        assertEquals(1, ((LinearLayout) player.findViewById(R.id.native_banner_ad_container)).getChildCount());

        // Pausing the activity and then draining the looper must leave the video stopped.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void eachVideoGetsItsOwnThumbnailWrittenOnceAndReused() {
        BaseActivity scanner = Robolectric.buildActivity(BaseActivity.class).setup().get();
        scanner.fnVideosPath();
        // The scan writes thumbnails under the folder that getThumbnailPath gives, one per video,
        // named as the file name plus ".jpeg".
        File folder = new File(BaseActivity.getThumbnailPath(RuntimeEnvironment.getApplication()));
        String[] names = folder.list();
        // Sorted because File.list gives no fixed order.
        Arrays.sort(names);
        assertEquals(Arrays.asList("a.b.mp4.jpeg", "a.c.mp4.jpeg", "clip.mp4.jpeg"), Arrays.asList(names));

        // With no frames left to take, thumbnails can only come from the stored files.
        ShadowMediaMetadataRetriever.reset();
        // A second scan must add no files, so the count stays 3. It must still yield both Movies
        // bitmaps, which can then only come from the saved files.
        scanner.fnVideosPath();
        assertEquals(3, folder.list().length);
        assertNotNull(BaseActivity.alVideos.get(0).getAlVideoBitmap().get(0));
        assertNotNull(BaseActivity.alVideos.get(0).getAlVideoBitmap().get(1));
    }

    @Test
    public void aVideoSharedFromAnotherAppPlaysItsFile() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, shared);
        // The player resolves the shared content Uri through the media store to that row's DATA
        // path.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, send).setup().get();
        assertEquals("/sdcard/DCIM/Camera/clip.mp4", shadowOf(videoOf(player)).getVideoPath());
    }

    @Test
    public void aShareThatGivesNoVideoFilePlaysNothingAndBackStillEndsTheScreen() {
        // No stream, a row the media store does not have, a provider that is not there.
        Uri[] streams = {null, Uri.parse("content://media/external/video/media/99"), Uri.parse("content://elsewhere/clip")};
        // Id 99 matches no row, because the video table holds ids 1 to 3. For every stream the
        // player must set no video path.
        for (Uri stream : streams) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, stream);
            VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, send).setup().get();
            assertNull(shadowOf(videoOf(player)).getVideoPath());
        }
        // This share is typed as an image even though its Uri is the video's. The test checks only
        // that back still finishes the player.
        Intent picture = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, shared);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, picture).setup().get();
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
