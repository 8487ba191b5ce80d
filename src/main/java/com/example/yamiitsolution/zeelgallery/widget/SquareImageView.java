/*
 * Image view that always measures itself square, giving itself a height equal to the width
 * produced by the normal measurement.
 */
package com.example.yamiitsolution.zeelgallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Runs after super.onMeasure so the width already reflects the parent's constraints; for a 300
    // px wide slot the height becomes 300 px, whatever the height spec or the image's aspect
    // ratio.
    setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
  }
}
