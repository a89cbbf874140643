/*
 * Page transformer for the slider that tilts each page about its top-centre point, in proportion
 * to its position.
 */
package com.branotra.lmx.Transformers;

import android.view.View;

import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.nineoldandroids.view.ViewHelper;

public class RotateUpTransformer extends BaseTransformer {
    /**
     * Degrees of rotation per page of offset. Position 1 gives -15 degrees and position -1 gives
     * 15.
     */
    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float rotation = ROT_MOD * position;

        ViewHelper.setPivotX(view, width * 0.5f);
        ViewHelper.setPivotY(view, 0.0f);
        // Clears any horizontal translation, so the rotation alone moves the page.
        ViewHelper.setTranslationX(view, 0.0f);
        ViewHelper.setRotation(view, rotation);

    }

    /**
     * Reports paging as enabled to the base transformer.
     */
    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
