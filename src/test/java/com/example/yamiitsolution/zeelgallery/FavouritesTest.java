/*
 * Drives both slider screens against the favourites database and counts what FavouriteActivity
 * lists. toggle opens a slider and checks, page by page, that one click flips the label from add
 * to remove. listed builds the favourites screen and returns its grid count. The test marks two
 * photos and two videos, giving 4. It then unmarks photo 0 and video 1, giving 2, and marks them
 * again, giving 4.
 */
package com.example.yamiitsolution.zeelgallery;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Photo and video favourites: mark photos and videos, list them, unmark one. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private static final ArrayList<String> PHOTOS = new ArrayList<>(Arrays.asList("/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p2.jpg"));
    private static final ArrayList<String> VIDEOS = new ArrayList<>(Arrays.asList("/sdcard/Movies/v1.mp4", "/sdcard/Movies/v2.mp4"));

    /** Opens the screen at each given page in turn and taps its favourite button there. */
    private static void toggle(Class<? extends BaseActivity> screen, ArrayList<String> paths, int... pages) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("array", paths).putExtra("pos", 0);
        BaseActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        Button button = activity.findViewById(R.id.btnFavourite);
        for (int page : pages) {
            // Moving to another page fires onPageSelected, which relabels the button before the
            // first check; page 0 keeps the label set in onCreate.
            pager.setCurrentItem(page);
            // Checks that the path is not yet a favourite, so each click must insert.
            assertEquals(activity.getString(R.string.add_favourite), button.getText().toString());
            button.performClick();
            assertEquals(activity.getString(R.string.remove_favourite), button.getText().toString());
        }
    }

    private static int listed() {
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        return ((GridView) favourites.findViewById(R.id.grid)).getAdapter().getCount();
    }

    @Test
    public void markedPhotosAndVideosAreListedAndUnmarkingOneKeepsTheRest() {
        TestMedia.register();
        TestMedia.grantStorage();
        for (String video : VIDEOS) {
            TestMedia.video(video, "Movies", 1);
        }
        // Building the video grid runs fnVideosPath(), so the video folders are scanned before any
        // video slider opens.
        Robolectric.buildActivity(VideogridActivity.class).setup();

        toggle(ImageSliderActivity.class, PHOTOS, 0, 1);
        toggle(VideoSliderActivity.class, VIDEOS, 0, 1);
        // Two photos plus two videos.
        assertEquals(4, listed());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSliderActivity.class).putExtra("array", PHOTOS);
        ImageSliderActivity photo = Robolectric.buildActivity(ImageSliderActivity.class, intent).setup().get();
        // With no "position" the slider shows p1, already marked, so this click deletes it and the
        // label returns to add.
        photo.btnFavourite.performClick();
        assertEquals(photo.getString(R.string.add_favourite), photo.btnFavourite.getText().toString());
        intent = new Intent(RuntimeEnvironment.getApplication(), VideoSliderActivity.class).putExtra("array", VIDEOS);
        VideoSliderActivity video = Robolectric.buildActivity(VideoSliderActivity.class, intent).setup().get();
        ((ViewPager) video.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 is v2, so this unmarks it.
        video.btnFavourite.performClick();
        // Only p2 and v1 remain.
        assertEquals(2, listed());

        // toggle asserts the add label before clicking, which shows the deletions held across new
        // screens.
        toggle(ImageSliderActivity.class, PHOTOS, 0);
        toggle(VideoSliderActivity.class, VIDEOS, 1);
        assertEquals(4, listed());
    }
}
