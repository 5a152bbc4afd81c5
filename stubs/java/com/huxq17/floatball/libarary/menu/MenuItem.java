// Stand-in for the FloatBall library (com.huxq17.floatball): a small working replacement written from the app's calls.
package com.huxq17.floatball.libarary.menu;

import android.graphics.drawable.Drawable;

/**
 * One entry of the ball's menu: its icon, and what a tap on it does.
 */
public abstract class MenuItem {

    public final Drawable drawable;

    public MenuItem(Drawable drawable) {
        this.drawable = drawable;
    }

    public abstract void action();
}
