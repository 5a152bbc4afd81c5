// Stand-in for XRefreshView (com.andview.refreshview): a small working replacement, written from this app's callers.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container for a scrolling child: pulling down past a threshold when the child is at its top
 * refreshes (a "正在刷新..." header shows until stopRefresh), pulling up at its bottom loads more.
 */
public class XRefreshView extends LinearLayout {

    private final TextView header;
    private final int touchSlop;
    private final int threshold;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoRefresh;
    private boolean autoRefreshDone;
    private float downY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * density);
        header = new TextView(context);
        header.setText("正在刷新...");
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Refresh once as soon as the view is shown. */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (isAttachedToWindow()) {
            autoRefreshOnce();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        header.setVisibility(GONE);
    }

    public void stopRefresh(boolean success) {
        stopRefresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        autoRefreshOnce();
    }

    private void autoRefreshOnce() {
        if (autoRefresh && !autoRefreshDone) {
            autoRefreshDone = true;
            post(new Runnable() {
                @Override
                public void run() {
                    refresh(false);
                }
            });
        }
    }

    private void refresh(boolean isPullDown) {
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(isPullDown);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return Math.abs(dy) > touchSlop && canPull(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && listener != null) {
                    // Only reports the drag to the listener, and nothing on screen moves; in the
                    // library, the header and content follow the finger during a pull.
                    listener.onHeaderMove(dy / threshold, (int) dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onRelease(dy);
                }
                if (dy >= threshold && canPull(dy)) {
                    refresh(true);
                } else if (dy <= -threshold && canPull(dy) && listener != null) {
                    listener.onLoadMore(false);
                }
                return true;
            default:
                return true;
        }
    }

    /** Whether a drag by dy may pull: the child cannot scroll further that way and the pull is enabled. */
    private boolean canPull(float dy) {
        return dy > 0 ? pullRefreshEnable && !canScroll(this, -1) : pullLoadEnable && !canScroll(this, 1);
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

    /** Told about refresh and load-more gestures. */
    public interface XRefreshViewListener {

        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
