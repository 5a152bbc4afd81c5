// Stand-in for the MarqueeView library (com.gongwen.marqueen): a small working replacement written from the app's calls.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * A vertical ticker: a ViewFlipper of the factory's TextViews, each sliding up out of view as the next
 * slides in from below, every three seconds. The platform's flipper stops by itself when detached.
 */
public class SimpleMarqueeView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;

    private static final int ANIM_MS = 500;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_MS);
        return animation;
    }

    /**
     * Shows the factory's current lines in place of any earlier ones.
     */
    public void setMarqueeFactory(SimpleMF factory) {
        stopFlipping();
        removeAllViews();
        for (Object item : factory.getMarqueeViews()) {
            TextView view = (TextView) item;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
