// Stand-in for the Facebook Audience Network SDK (not served by any reachable registry): no network.
package com.facebook.ads;

/** The callbacks that every kind of ad reports. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
