// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a small working replacement, written from this app's callers.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical container for a scrolling child: pulling down past a threshold when the child is at its top
 * refreshes (the header view shows until finishRefreshing), pulling up at its bottom loads more.
 */
public class TwinklingRefreshLayout extends LinearLayout {

    /**
     * Only stored here and never read, so they change nothing in this stub. The library builds its
     * default header and footer from these class names; here a header appears only after
     * setHeaderView.
     */
    private static String defaultHeader;
    private static String defaultFooter;

    private final int touchSlop;
    private final int threshold;
    private View headerView;
    private RefreshListenerAdapter listener;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Remembers the class name of the default header. */
    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    /** Remembers the class name of the default footer. */
    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }

    /** The view shown at the top while refreshing. */
    public void setHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        if (listener != null) {
            listener.onFinishRefresh();
        }
    }

    /**
     * Empty in this stub, since it never shows a footer. In the library this ends the load-more
     * state and hides the footer.
     */
    public void finishLoadmore() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return Math.abs(dy) > touchSlop && !canScroll(this, dy > 0 ? -1 : 1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            if (dy >= threshold && !canScroll(this, -1)) {
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                }
                listener.onRefresh(this);
            } else if (dy <= -threshold && !canScroll(this, 1)) {
                listener.onLoadMore(this);
            }
        }
        return true;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
