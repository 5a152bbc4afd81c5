package com.TalriRo.TalriRoTz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Base of the data fragments: onFirstUserVisible() runs once, the first time the fragment is
 * visible to the user with its view made (ViewPager page selected, or shown by its host), and
 * showLoadingFragment() puts up the loading dialog.
 */
public class BaseFragment extends Fragment {

    /**
     * Loading dialog of the subclasses that keep no field of their own.
     */
    protected OnProcessFragment loadingFragment;

    /**
     * True from onActivityCreated until onDestroyView; nothing is dispatched without a view.
     */
    private boolean viewReady;
    /**
     * Never reset, so onFirstUserVisible runs once per fragment object even if the view is remade.
     */
    private boolean firstVisibleDone;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        // Covers a fragment already visible when its view is made, e.g. the first ViewPager page.
        if (getUserVisibleHint() && !isHidden()) {
            dispatchFirstUserVisible();
        }
    }

    /**
     * ViewPager pages: the adapter sets false for off-screen pages and true for the selected one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that comes before the view exists is caught later by onActivityCreated.
        if (isVisibleToUser && viewReady && !isHidden()) {
            dispatchFirstUserVisible();
        }
    }

    /**
     * Fragments shown and hidden by a transaction (MainActivity's tabs).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && viewReady && getUserVisibleHint()) {
            dispatchFirstUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    private void dispatchFirstUserVisible() {
        if (!firstVisibleDone) {
            // Set before the call, so a visibility change inside onFirstUserVisible can't run it
            // twice.
            firstVisibleDone = true;
            onFirstUserVisible();
        }
    }

    /**
     * Runs once, when the fragment is first visible to the user; subclasses start loading here.
     */
    public void onFirstUserVisible() {
    }

    /**
     * Shows a new loading dialog in this fragment's child fragment manager and returns it. The add
     * runs at once, so the result is already added when a request's result comes back.
     */
    public OnProcessFragment showLoadingFragment() {
        OnProcessFragment fragment = new OnProcessFragment();
        getChildFragmentManager().beginTransaction()
                .add(fragment, "loading")
                .commitNowAllowingStateLoss();
        return fragment;
    }
}
