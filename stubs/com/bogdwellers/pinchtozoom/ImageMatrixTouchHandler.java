// Replacement for com.bogdwellers:pinchtozoom (not served by any reachable registry), written from
// its caller: zooms and pans an ImageView's image matrix.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * On the first touch the image's matrix is taken over as it is shown. A drag moves the image with
 * the fingers' centre; a pinch scales it about that centre by the change in the fingers' spread.
 */
public class ImageMatrixTouchHandler implements View.OnTouchListener {
    private final Matrix matrix = new Matrix();
    private float focusX, focusY, span;

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        float lastX = focusX, lastY = focusY, lastSpan = span;
        track(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(focusX - lastX, focusY - lastY);
            if (lastSpan > 0 && span > 0) {
                matrix.postScale(span / lastSpan, span / lastSpan, focusX, focusY);
            }
            imageView.setImageMatrix(matrix);
        }
        return true;
    }

    /** The centre and mean spread of the fingers that stay down. */
    private void track(MotionEvent event) {
        int leaving = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = 0;
        float sumX = 0, sumY = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != leaving) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        focusX = sumX / count;
        focusY = sumY / count;
        float spread = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != leaving) {
                spread += (float) Math.hypot(event.getX(i) - focusX, event.getY(i) - focusY);
            }
        }
        span = spread / count;
    }
}
