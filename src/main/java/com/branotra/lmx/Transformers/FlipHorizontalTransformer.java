/*
 * Page transformer for the slider that turns each page about its vertical centre axis, 180 degrees
 * per page of offset.
 */
package com.branotra.lmx.Transformers;

import android.view.View;

import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.nineoldandroids.view.ViewHelper;

public class FlipHorizontalTransformer extends BaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        final float rotation = 180f * position;
        // A page turned past edge-on is hidden. For example, position 0.6 gives 108 degrees, which
        // is beyond 90, so alpha is 0.
        ViewHelper.setAlpha(view, rotation > 90f || rotation < -90f ? 0 : 1);
        ViewHelper.setPivotY(view, view.getHeight() * 0.5f);
        ViewHelper.setPivotX(view, view.getWidth() * 0.5f);
        ViewHelper.setRotationY(view, rotation);
    }
}
