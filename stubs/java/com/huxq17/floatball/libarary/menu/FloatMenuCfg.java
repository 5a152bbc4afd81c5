// Stand-in for the FloatBall library (com.huxq17.floatball): a small working replacement written from the app's calls.
package com.huxq17.floatball.libarary.menu;

/**
 * Sizes of the ball's menu in pixels: the whole menu's length and one item's side.
 */
public class FloatMenuCfg {

    public final int size;

    public final int itemSize;

    public FloatMenuCfg(int size, int itemSize) {
        this.size = size;
        this.itemSize = itemSize;
    }
}
