/*
 * Gives fragments access to the host's top bar and turns the two ways a fragment becomes visible,
 * hide/show transactions and pager page changes, into overridable hooks. It also records the first
 * pause in dataLoaded, which is never reset.
 */
package com.brivaza.sellerbuyer.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brivaza.sellerbuyer.ui.activity.base.BrivazaBaseActivity;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

/**
 * Base of the app's fragments: the host activity's top bar, and hooks for visibility changes.
 */
public abstract class BrivazaBaseFragment extends Fragment {

    private boolean dataLoaded;

    /**
     * The top bar of the hosting BrivazaBaseActivity; null when the host has none.
     */
    public TopBarHelper getTopBarHelper() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BrivazaBaseActivity) {
            return ((BrivazaBaseActivity) activity).getTopBarHelper();
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the flag as received: true means the fragment is now hidden.
        onVisibilityChanged(hidden);
    }

    /**
     * Called when the fragment is hidden or shown.
     */
    public void onVisibilityChanged(boolean hidden) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers can call this before the fragment has its views, so overrides should check for
        // them.
        onUserVisibilityChanged(isVisibleToUser);
    }

    /**
     * Called when a pager makes the fragment the visible page, or another one.
     */
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause sets it, including the host going to the background, not only leaving this
        // fragment.
        dataLoaded = true;
    }

    /**
     * True once the fragment has been shown and left at least once, so a later onResume can
     * tell a return from the first showing.
     */
    public boolean isDataLoaded() {
        return dataLoaded;
    }
}
