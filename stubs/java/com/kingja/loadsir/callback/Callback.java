// Stand-in for LoadSir (com.kingja.loadsir): a small working replacement, written from this app's callers.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page state (empty, error, ...) shown by a LoadService in place of the content; subclasses name its layout.
 */
public abstract class Callback {

    protected abstract int onCreateView();

    /** Inflates this state's layout for the given parent, without attaching it. */
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(onCreateView(), parent, false);
    }

    /** Told when the user taps a state's page. */
    public interface OnReloadListener {
        void onReload(View v);
    }
}
