/*
 * Builds a loading dialog from fragment_on_process whose window has no title bar and a transparent
 * background, and which a touch outside cannot close.
 */
package com.TalriRo.TalriRoTz.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.TalriRo.TalriRoTz.R;

/**
 * Small loading dialog: a spinning progress bar and "加载中...".
 */
public class OnProcessFragment extends DialogFragment {

    public OnProcessFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null checks let the view still inflate when there is no dialog or no window.
        if (getDialog() != null) {
            // The title feature has to be removed here, before the dialog gets its content view,
            // or requestWindowFeature throws.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            if (getDialog().getWindow() != null) {
                // A transparent background shows only the layout's own drawing, without the
                // dialog's default frame.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return inflater.inflate(R.layout.fragment_on_process, container, false);
    }

    /**
     * Dismisses without failing when the host has already saved its state.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
