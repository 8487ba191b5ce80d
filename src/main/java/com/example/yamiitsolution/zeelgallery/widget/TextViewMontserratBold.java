/*
 * Text view whose three constructors all call init, which loads a font from the app's assets and
 * applies it. Any layout using this view gets that typeface without further setup.
 */
package com.example.yamiitsolution.zeelgallery.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewMontserratBold extends TextView {

    public TextViewMontserratBold(Context context) {
        super(context);
        init();
    }

    public TextViewMontserratBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewMontserratBold(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // A new Typeface is created from the asset each time a view is built; if the font file is
        // missing from assets, createFromAsset throws.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/Montserrat-Bold.otf");
        // The style is NORMAL, so the bold look comes from the font file itself.
        setTypeface(tf, Typeface.NORMAL);
    }
}
