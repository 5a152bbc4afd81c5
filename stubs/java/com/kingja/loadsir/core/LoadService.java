// Stand-in for LoadSir (com.kingja.loadsir): a small working replacement, written from this app's callers.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Switches one wrapped content between itself and the state pages; a tap on a state page asks for a reload.
 */
public class LoadService {

    private final FrameLayout loadLayout;
    private final View content;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();

    LoadService(FrameLayout loadLayout, View content, List<Callback> callbacks, Callback.OnReloadListener listener) {
        this.loadLayout = loadLayout;
        this.content = content;
        this.callbacks = callbacks;
        this.listener = listener;
    }

    public void showSuccess() {
        for (View v : stateViews.values()) {
            v.setVisibility(View.GONE);
        }
        content.setVisibility(View.VISIBLE);
    }

    /** Shows the page of that state (inflated on first use) in place of the content. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View page = stateViews.get(callbackClass);
        if (page == null) {
            page = findCallback(callbackClass).createView(loadLayout.getContext(), loadLayout);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReload(v);
                    }
                }
            });
            loadLayout.addView(page, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            stateViews.put(callbackClass, page);
        }
        content.setVisibility(View.GONE);
        for (View v : stateViews.values()) {
            v.setVisibility(v == page ? View.VISIBLE : View.GONE);
        }
    }

    public View getLoadLayout() {
        return loadLayout;
    }

    /** The state added to the builder, or a new one of that class when none was added. */
    private Callback findCallback(Class<? extends Callback> callbackClass) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == callbackClass) {
                return callback;
            }
        }
        // Unlike LoadSir, which throws for a state it was not given, this stub builds one with its
        // public no-argument constructor.
        try {
            return callbackClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + callbackClass.getName(), e);
        }
    }
}
