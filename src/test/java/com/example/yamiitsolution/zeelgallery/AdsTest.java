/*
 * Runs screens under Robolectric against TestMedia's media store with storage granted. After each
 * screen is built, the main looper is idled so queued ad callbacks run, then the "AdsClass" log
 * tag is read. The first test opens the image grid up to 100 times. The first log line records the
 * draw, and the display message must appear exactly when that draw is 8 or 9. The loop stops once
 * both outcomes have been seen, and the test fails if either never is.
 */
package com.example.yamiitsolution.zeelgallery;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The random interstitials and the AdMob interstitial (the native ads are in the screens' tests). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Searches the log for an exact message match, not a prefix.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdsClass")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void openingAFolderShowsAFacebookInterstitialExactlyWhenTheDrawIs8Or9() {
        TestMedia.register();
        TestMedia.grantStorage();
        TestMedia.image("/sdcard/DCIM/a.jpg", "DCIM", 1);
        // The main screen scans the folders first, so al_images has the entry 0 that
        // ImagegridActivity reads by default.
        Robolectric.buildActivity(MainActivity.class).setup();
        boolean sawShown = false, sawNone = false;
        for (int open = 0; open < 100 && !(sawShown && sawNone); open++) {
            // Cleared each round so a message from an earlier opening cannot count for this one.
            ShadowLog.clear();
            Robolectric.buildActivity(ImagegridActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Relies on showInterstitial's draw being the first AdsClass log line after the clear.
            String draw = ShadowLog.getLogsForTag("AdsClass").get(0).msg;
            boolean shown = logged("Interstitial ad displayed.");
            // The draw text is the assertion message, so a failure shows which draw disagreed.
            assertEquals(draw, draw.equals("showInterstitial: 8") || draw.equals("showInterstitial: 9"), shown);
            sawShown |= shown;
            sawNone |= !shown;
        }
        assertTrue(sawShown && sawNone);
    }

    @Test
    public void openingAVideoFolderShowsTheAdMobInterstitialOnceLoaded() {
        TestMedia.register();
        TestMedia.grantStorage();
        TestMedia.video("/sdcard/Movies/v.mp4", "Movies", 1);
        // Built without the main screen, since VideogridActivity runs fnVideosPath() itself.
        Robolectric.buildActivity(VideogridActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("onAdLoaded: "));
        assertTrue(logged("onAdOpened: "));
    }
}
