/*
 * Page transformer for the slider that leaves pages left of centre untouched.
 */
package com.branotra.lmx.Transformers;

import android.view.View;

import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.nineoldandroids.view.ViewHelper;

public class StackTransformer extends BaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        // Pages right of centre shift left by width times position. For example, 0.5 on a
        // 400-pixel page gives -200.
        ViewHelper.setTranslationX(view, position < 0 ? 0f : -view.getWidth() * position);
    }
}
