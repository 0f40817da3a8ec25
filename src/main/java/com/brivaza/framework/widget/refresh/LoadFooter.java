/*
 * Pluggable footer for PullRefreshLayout: builds its view, then receives status changes, resets,
 * and the pull fraction relative to the footer height.
 */
package com.brivaza.framework.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LoadFooter {
    View createView(Context context, LayoutInflater inflater, ViewGroup container);
    void onStatus(int oldStatus, int newStatus);
    void onReset();
    void onPull(float scale);
}
