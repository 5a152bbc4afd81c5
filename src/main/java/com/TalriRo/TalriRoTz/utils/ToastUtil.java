package com.TalriRo.TalriRoTz.utils;

import android.widget.Toast;

import com.TalriRo.TalriRoTz.ApplicationVar;

/**
 * Short toast on the application context.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        // The application context allows calls from places with no activity.
        Toast.makeText(ApplicationVar.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
