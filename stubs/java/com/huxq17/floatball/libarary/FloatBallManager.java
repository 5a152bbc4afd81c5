// Stand-in for the FloatBall library (com.huxq17.floatball): a small working replacement written from the app's calls.
package com.huxq17.floatball.libarary;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating ball over one activity: an ImageView laid on the activity's decor view at the right edge,
 * centred vertically. A tap on it opens or closes its menu, a column of the items' icons beside the
 * ball in the order added; a tap on an item runs its action(). Without a menu config the ball has no menu.
 */
public class FloatBallManager {

    private final Activity activity;

    private final FloatBallCfg ballCfg;

    private final FloatMenuCfg menuCfg;

    private final List<MenuItem> menuItems = new ArrayList<>();

    private final FrameLayout overlay;

    private final LinearLayout menuView;

    private boolean menuBuilt;

    public FloatBallManager(Activity activity, FloatBallCfg ballCfg) {
        this(activity, ballCfg, null);
    }

    public FloatBallManager(Activity activity, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        this.activity = activity;
        this.ballCfg = ballCfg;
        this.menuCfg = menuCfg;

        // The overlay is not clickable, so touches outside the ball and the menu reach the activity.
        overlay = new FrameLayout(activity);
        ImageView ball = new ImageView(activity);
        ball.setImageDrawable(ballCfg.icon);
        ball.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenu();
            }
        });
        overlay.addView(ball, new FrameLayout.LayoutParams(ballCfg.size, ballCfg.size, gravityOf(ballCfg.gravity)));

        menuView = new LinearLayout(activity);
        menuView.setOrientation(LinearLayout.VERTICAL);
        menuView.setGravity(Gravity.CENTER);
        menuView.setVisibility(View.GONE);
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravityOf(ballCfg.gravity));
        menuParams.rightMargin = ballCfg.size;
        overlay.addView(menuView, menuParams);
    }

    /**
     * The gravity argument is ignored, and the ball always sits at the right edge, centred
     * vertically; the library places it by the gravity given.
     */
    private static int gravityOf(FloatBallCfg.Gravity gravity) {
        return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    }

    public FloatBallManager addMenuItem(MenuItem item) {
        menuItems.add(item);
        return this;
    }

    /**
     * Makes the menu's icons from the items added so far.
     */
    public void buildMenu() {
        menuView.removeAllViews();
        if (menuCfg != null) {
            menuView.setMinimumHeight(menuCfg.size);
            for (final MenuItem item : menuItems) {
                ImageView icon = new ImageView(activity);
                icon.setImageDrawable(item.drawable);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.action();
                    }
                });
                menuView.addView(icon, new LinearLayout.LayoutParams(menuCfg.itemSize, menuCfg.itemSize));
            }
        }
        menuBuilt = true;
    }

    /**
     * Lays the ball over the activity.
     */
    public void show() {
        if (!menuBuilt) {
            buildMenu();
        }
        if (overlay.getParent() == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Takes the ball and its menu off the activity.
     */
    public void hide() {
        closeMenu();
        if (overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public void closeMenu() {
        menuView.setVisibility(View.GONE);
    }

    private void toggleMenu() {
        if (menuCfg == null || menuItems.isEmpty()) {
            return;
        }
        menuView.setVisibility(menuView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
