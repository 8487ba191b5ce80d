// Replacement for com.eftimoff:android-viewpager-transformers (not served by any reachable
// registry), written from its caller.
package com.eftimoff.viewpagertransformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Turns the pages like the outside faces of a cube, each about its edge beside the shown page. */
public class CubeOutTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }
}
