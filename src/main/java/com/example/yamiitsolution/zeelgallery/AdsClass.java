package com.example.yamiitsolution.zeelgallery;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds the ads for one Activity: Facebook native, native banner and two interstitials, plus an
 * AdMob interstitial. Each load method replaces the ad held in its field, so only the latest
 * request of each kind is kept.
 */
public class AdsClass {

    private static final String TAG = "AdsClass";
    private Activity activity;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    public static int Firstad = 1;


    public InterstitialAd interstitialAd;
    public InterstitialAd xinterstitialAd;

    private NativeAd nativeAd;
    private NativeBannerAd nativeBannerAd;
    private final String TAGNB = Activity.class.getSimpleName();
    private final String TAG2 = MainActivity.class.getSimpleName();
    private LinearLayout nativeAdLayout;
    private LinearLayout adView;
    private LinearLayout adViewNB;
    private LinearLayout nativeAdContainer;


    /**
     * The activity is used to build every ad and to look up the ad containers, so those container
     * views must be in its current layout.
     */
    public AdsClass(Activity activity) {
        this.activity = activity;
    }


    /**
     * Both ends are included. For min 6 and max 10, nextInt(5) gives 0..4 and adding 6 gives
     * 6..10. Requires max >= min, because nextInt throws when its bound is not positive.
     */
    private int getRandomNumber(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    private void inflateAd(NativeAd nativeAd) {

        // Releases any view this ad was registered with before a new view is registered at the end
        // of this method.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = activity.findViewById(R.id.native_ad_container);
        // native_ad_container is looked up in the activity, not in the inflated view, so it has to
        // exist in the activity's own layout.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        // The view was inflated with attachToRoot false, so the container's layout params apply
        // and the view is attached only here, in place of the ad view of an earlier call.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
        // Index 0 puts the AdChoices icon before any other child of ad_choices_container, which is
        // also looked up in the activity layout.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks. The body, the social
        // context and the sponsored label are not in the list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    private void inflateAdNB(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = activity.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        adViewNB = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adViewNB);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adViewNB.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViewNB.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViewNB.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adViewNB.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adViewNB.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adViewNB,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Requests a native ad; it is inflated into the activity once it loads. Nothing is shown on
     * error.
     */
    public void facebookNative() {
        nativeAd = new NativeAd(activity, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e(TAG2, "Native ad finished downloading all assets.");
            }
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG2, "Native ad failed to load: " + adError.getErrorMessage());
            }
            // A later call replaces nativeAd, so a load finishing for an earlier request is
            // ignored here instead of being inflated.
            @Override
            public void onAdLoaded(Ad ad) {
                // Only inflate the ad that was requested last
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG2, "Native ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG2, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Same flow as facebookNative but with the smaller banner layout. The media view is not used,
     * only the icon.
     */
    public void facebookNativeBaner() {
        nativeBannerAd = new NativeBannerAd(activity, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e(TAGNB, "Native ad finished downloading all assets.");
            }
            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAGNB, "Native ad failed to load: " + adError.getErrorMessage());
            }
            // Drops loads from an earlier nativeBannerAd that a newer call has replaced.
            @Override
            public void onAdLoaded(Ad ad) {
                // Only inflate the ad that was requested last
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAdNB(nativeBannerAd);

                Log.d(TAGNB, "Native ad is loaded and ready to be displayed!");
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAGNB, "Native ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAGNB, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Loads a Facebook interstitial and shows it as soon as it loads, so this one call both
     * requests and displays. There is no separate show step.
     */
    public void facebookads() {

        this.interstitialAd = new InterstitialAd(activity, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("AdsClass", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("AdsClass", "Interstitial ad dismissed.");
            }

            // No retry: on error nothing is shown until the method is called again.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("AdsClass", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("AdsClass", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad that loaded; a later call may already hold a newer one in the field
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("AdsClass", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("AdsClass", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    /**
     * Same flow as facebookads with its own placement and field, so the two interstitials never
     * replace each other.
     */
    public void facebookads2() {

        this.xinterstitialAd = new InterstitialAd(activity, "YOUR_FB_INTERSTITIAL_2_PLACEMENT_ID");
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("AdsClass", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("AdsClass", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("AdsClass", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("AdsClass", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad that loaded; a later call may already hold a newer one in the field
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("AdsClass", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("AdsClass", "Interstitial ad impression logged!");
            }
        };

        xinterstitialAd.setAdListener(interstitialAdListener);
        xinterstitialAd.loadAd();
    }

    /**
     * Loads an AdMob interstitial and shows it as soon as it loads, as facebookads does.
     */
    public void showGoogleAds() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        AdRequest adRequest1 = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest1);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e(TAG, "onAdLoaded: ");
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
                Log.e(TAG, "onAdFailedToLoad: ");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                super.onAdOpened();
                Log.e(TAG, "onAdOpened: ");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                super.onAdLeftApplication();
                Log.e(TAG, "onAdLeftApplication: ");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                super.onAdClosed();
                Log.e(TAG, "onAdClosed: ");
            }
        });
    }

    /**
     * Picks 6..10 evenly. 8 loads and shows the first Facebook interstitial and 9 the second; 6, 7
     * and 10 do nothing. So each call shows an ad about 2 times in 5.
     */
    public void showInterstitial() {

        int randomNumber = getRandomNumber(6, 10);

        Log.e(TAG, "showInterstitial: " + randomNumber);

        if (randomNumber == 8) {

            facebookads();

        } else if (randomNumber == 9) {

            facebookads2();

        }

    }
}
