// Stand-in for the Facebook Audience Network SDK (not served by any reachable registry): no network.
package com.facebook.ads;

/** An ad of any kind; listeners are told which ad a callback is about. */
public interface Ad {
    void loadAd();
}
