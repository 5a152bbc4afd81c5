package com.TalriRo.TalriRoTz.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.ui.fragment.OnProcessFragment;

/**
 * Base of the screens with a top bar (back, title, right button): the subclass's layout from
 * getContentView() goes under the bar, then init() runs.
 */
public abstract class TopBarBaseActivity extends AppCompatActivity {

    private TextView tvTopBack;
    private TextView tvTopTitle;
    protected TextView tvTopRight;
    private OnClickListener onClickListenerTopRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout goes in first, so the bar views exist before init() calls setTitle or
        // the buttons.
        setContentView(R.layout.activity_top_bar_base);
        tvTopBack = (TextView) findViewById(R.id.tv_top_back);
        tvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        tvTopRight = (TextView) findViewById(R.id.tv_top_right);
        FrameLayout content = (FrameLayout) findViewById(R.id.fl_top_content);
        // Attached to the content frame at once, so findViewById in init() finds the subclass's
        // views.
        LayoutInflater.from(this).inflate(getContentView(), content, true);
        // Runs last, when the views of both layouts are ready.
        init(savedInstanceState);
    }

    /**
     * Layout of the screen's content.
     */
    protected abstract int getContentView();

    protected abstract void init(Bundle savedInstanceState);

    /**
     * Shows the title in the bar (null shows nothing).
     */
    public void setTitle(String title) {
        tvTopTitle.setText(title == null ? "" : title);
    }

    /**
     * Shows the back button; it closes the screen.
     */
    protected void setTopLeftButton() {
        tvTopBack.setVisibility(View.VISIBLE);
        tvTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the right button with the text; a tap calls the listener.
     */
    protected void setTopRightButton(String text, OnClickListener listener) {
        // Kept in a field, so a later call replaces the listener the button calls.
        onClickListenerTopRight = listener;
        tvTopRight.setText(text);
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button shows but does nothing.
                if (onClickListenerTopRight != null) {
                    onClickListenerTopRight.onClick(v);
                }
            }
        });
    }

    /**
     * Shows a new loading dialog and returns it.
     */
    public OnProcessFragment showLoadingFragment() {
        // Each call adds another dialog; the caller keeps the one it gets.
        OnProcessFragment fragment = new OnProcessFragment();
        // Runs at once, even after state is saved, so the dialog is added before this returns.
        getSupportFragmentManager().beginTransaction()
                .add(fragment, "loading")
                .commitNowAllowingStateLoss();
        return fragment;
    }

    /**
     * Listener of the top-right button.
     */
    public interface OnClickListener {
        void onClick(View view);
    }
}
