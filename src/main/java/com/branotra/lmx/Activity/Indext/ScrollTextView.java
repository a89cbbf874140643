package com.branotra.lmx.Activity.Indext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/** A vertical ticker: after next(), each setText rolls the new text up in place of the old one. */
public class ScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView text = new TextView(getContext());
        text.setTextColor(0xffe53935);
        return text;
    }

    /** Puts the text on the view that is not shown, then shows it. */
    @Override
    public void setText(CharSequence text) {
        ((TextView) getChildAt(1 - getDisplayedChild())).setText(text);
        showNext();
    }

    /** Rolls the current text out upward and the next one in from below. */
    public void next() {
        if (getInAnimation() == null) {
            setInAnimation(roll(1f, 0f));
            setOutAnimation(roll(0f, -1f));
        }
    }

    private static Animation roll(float fromY, float toY) {
        TranslateAnimation roll = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        roll.setDuration(500);
        return roll;
    }
}
