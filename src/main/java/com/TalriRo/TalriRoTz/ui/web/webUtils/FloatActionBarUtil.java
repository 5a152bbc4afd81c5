/*
 * Builds a floating ball fixed at the right centre of the activity, with a menu of six icon items,
 * using the floatball library. Each item closes the menu and then reports its fixed index, from 0
 * to 5, to the listener set through setOnItemClickListener. With no listener, a tap only closes
 * the menu. show and dismiss show and hide the ball, and the constructor always builds the version
 * with a menu.
 */
package com.TalriRo.TalriRoTz.ui.web.webUtils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.huxq17.floatball.libarary.FloatBallManager;
import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;
import com.huxq17.floatball.libarary.utils.BackGroudSeletor;

public class FloatActionBarUtil {

    /**
     * Created in the constructor, so show and dismiss can be called on any constructed instance.
     */
    private FloatBallManager mFloatballManager;
    private Activity context;
    /**
     * Read at tap time, so a listener set after construction still receives later taps.
     */
    public OnItemClickListener onItemClickListener;

    public FloatActionBarUtil(Activity context) {
        this.context = context;
        initSinglePageFloatball(true);
    }

    public void show() {
        mFloatballManager.show();
    }

    public void dismiss() {
        mFloatballManager.hide();
    }

    private void initSinglePageFloatball(boolean isSinglePage) {
        // The ball size uses the DensityUtil from this package, while the menu sizes below use the
        // library's own DensityUtil with the context.
        final int ballsize = DensityUtil.dp2px(45.0F);

        Drawable ballIcon = BackGroudSeletor.getdrawble("ic_floatball", context);
        FloatBallCfg ballCfg = new FloatBallCfg(ballsize, ballIcon, FloatBallCfg.Gravity.RIGHT_CENTER);
        // When true, the manager gets a 180 dp menu with 40 dp items and the six items are added.
        // When false, the ball has no menu.
        if (isSinglePage) {
            int menusize = com.huxq17.floatball.libarary.utils.DensityUtil.dip2px(context, 180.0F);
            int menuItemsize = com.huxq17.floatball.libarary.utils.DensityUtil.dip2px(context, 40.0F);
            FloatMenuCfg menuCfg = new FloatMenuCfg(menusize, menuItemsize);
            mFloatballManager = new FloatBallManager(context, ballCfg, menuCfg);
            addFloatMenuItem();
        } else {
            mFloatballManager = new FloatBallManager(context, ballCfg);
        }
    }

    //添加悬浮菜单项
    private void addFloatMenuItem() {
        MenuItem item1 = new MenuItem(BackGroudSeletor.getdrawble("float_clean", context)) {
            @Override
            public void action() {
                mFloatballManager.closeMenu();
                if(onItemClickListener!=null) {
                    onItemClickListener.onClick(0);
                }
            }
        };
        MenuItem item2 = new MenuItem(BackGroudSeletor.getdrawble("float_houtui", context)) {

            @Override
            public void action() {
                mFloatballManager.closeMenu();
                if(onItemClickListener!=null) {
                    onItemClickListener.onClick(1);
                }
            }
        };
        MenuItem item3 = new MenuItem(BackGroudSeletor.getdrawble("float_home", context)) {

            @Override
            public void action() {
                mFloatballManager.closeMenu();
                if(onItemClickListener!=null) {
                    onItemClickListener.onClick(2);
                }
            }
        };
        MenuItem item4 = new MenuItem(BackGroudSeletor.getdrawble("float_shaxin", context) ) {

            @Override
            public void action() {
                mFloatballManager.closeMenu();
                if(onItemClickListener!=null) {
                    onItemClickListener.onClick(3);
                }
            }
        };
        MenuItem item5 = new MenuItem(BackGroudSeletor.getdrawble("float_qianjin", context)) {

            @Override
            public void action() {
                mFloatballManager.closeMenu();
                if(onItemClickListener!=null) {
                    onItemClickListener.onClick(4);
                }
            }
        };

        MenuItem item6 = new MenuItem(BackGroudSeletor.getdrawble("float_share", context)) {
            @Override
            public void action() {
                mFloatballManager.closeMenu();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(5);
                }
            }
        };


        // Items are added in an order that differs from their reported indices: by index the
        // sequence is 1, 0, 2, 3, 5, 4. Listeners must therefore act on the reported index, not on
        // an item's position in the menu.
        mFloatballManager.addMenuItem(item2)
                .addMenuItem(item1)
                .addMenuItem(item3)
                .addMenuItem(item4)
                .addMenuItem(item6)
                .addMenuItem(item5)
                .buildMenu();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the fixed index, from 0 to 5, of the tapped menu item.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
