// Stand-in for the FloatBall library (com.huxq17.floatball): a small working replacement written from the app's calls.
package com.huxq17.floatball.libarary.floatball;

import android.graphics.drawable.Drawable;

/**
 * How the floating ball looks: its size in pixels, its icon and where on the screen it sits.
 */
public class FloatBallCfg {

    /**
     * Where the ball sits.
     */
    public enum Gravity {
        RIGHT_CENTER
    }

    public final int size;

    public final Drawable icon;

    public final Gravity gravity;

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
        this.size = size;
        this.icon = icon;
        this.gravity = gravity;
    }
}
