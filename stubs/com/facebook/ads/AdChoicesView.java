// Stand-in for the Facebook Audience Network SDK (not served by any reachable registry): no network.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The AdChoices icon of an ad; the stand-in draws nothing. */
public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAdBase ad, boolean expandable) {
        super(context);
    }
}
