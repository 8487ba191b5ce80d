// Stand-in for the Facebook Audience Network SDK (not served by any reachable registry): no network.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view that ad layouts inflate; the stand-in's ads have nothing to show in it, so it wraps to nothing. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
