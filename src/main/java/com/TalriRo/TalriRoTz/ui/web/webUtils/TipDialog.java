/*
 * Wraps one AlertDialog with a fixed title and confirm and cancel buttons, and reuses it for every
 * show call. show stores an int tag along with the message. Whichever button is pressed passes
 * that tag to its listener, so a caller can tell which prompt was answered.
 */
package com.TalriRo.TalriRoTz.ui.web.webUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class TipDialog {
    private AlertDialog dialog;
    /**
     * Each show call overwrites this, so a button press reports the tag from the most recent show.
     */
    private int tag;
    private OnEnsureClickListener onEnsureClickListener;
    private OnCancelClickListener onCancelClickListener;

    public TipDialog(Context context) {
        dialog = new AlertDialog.Builder(context).setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read when the button is pressed, so one set after
                        // construction still applies. With no listener, the button only closes the
                        // dialog.
                        if(onEnsureClickListener!=null){
                            onEnsureClickListener.onEnsureClick(tag);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(onCancelClickListener!=null){
                    onCancelClickListener.onCancelClick(tag);
                }
            }
        }).create();
    }

    public void show(String message, int tag) {
        this.tag = tag;
        dialog.setMessage(message);
        dialog.show();
    }

    public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnEnsureClickListener {
        void onEnsureClick(int tag);
    }
    public interface OnCancelClickListener {
        void onCancelClick(int tag);
    }
}
