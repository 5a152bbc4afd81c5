// Stand-in for the FloatBall library (com.huxq17.floatball): a small working replacement written from the app's calls.
package com.huxq17.floatball.libarary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks up the app's drawables by name.
 */
public class BackGroudSeletor {

    /**
     * The app's drawable called {@code name}, or null when there is none.
     */
    public static Drawable getdrawble(String name, Context context) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return context.getResources().getDrawable(id);
    }
}
