/*
 * Page transformer for the slider that fades each page by how far it sits from the centre. Pages
 * more than one page away keep a fixed alpha of 0.6.
 */
package com.branotra.lmx.Transformers;

import android.view.View;

import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.nineoldandroids.view.ViewHelper;

public class FadeTransformer extends BaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        if(position < -1 || position > 1){
            ViewHelper.setAlpha(view,0.6f);
        } else if(position <= 0 || position <=1){
            // Alpha drops linearly with distance from centre. For example, position -0.25 gives
            // 0.75 and position 0.5 gives 0.5.
            ViewHelper.setAlpha(view,(position <= 0)?1+position:1- position);
        } else if (position == 0 ){
            ViewHelper.setAlpha(view, 1);
        }
    }
}
