/*
 * A full-width, wrap-height PopupWindow whose content setPopView inflates from a layout id.
 * setPopView must run before the popup is shown, and until then getView returns null. The context
 * passed in must be an Activity, since it is cast to one both during setup and on dismiss, when
 * CommonUtils.backgroundAlpha is called with 1f.
 */
package com.TalriRo.TalriRoTz.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.TalriRo.TalriRoTz.R;
import com.TalriRo.TalriRoTz.utils.CommonUtils;

public class CustomPopupWindow extends PopupWindow {

    private View mPopView;
    private Activity activity;

    public CustomPopupWindow(Context context) {
        super(context);
    }
    public void setPopView(Context context, int layout)
    {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(layout, null);
        activity = (Activity)context;
        setContentView(mPopView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        setOutsideTouchable(true);
        // Makes the popup window's own background fully transparent, so only the inflated layout
        // shows.
        getBackground().setAlpha(0);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

                CommonUtils.backgroundAlpha((Activity)context,1f);

            }
        });
    }

    public void initView(){

    }
    public View getView(){
        return mPopView;
    }



}
