/*
 * Handles a tap on a share option by first offering it to the optional ShareListener, which can
 * veto it.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击分享选项：先交给分享监听，监听允许后执行分享
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final ShareView shareView;

    ShareItemClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener, every tap shares. With one, a false return cancels; the listener is
        // only called when set.
        if (shareView.shareListener == null
                || shareView.shareListener.onShareItemSelected(shareView.shareItems.get(position), position)) {
            shareView.onItemClick(position);
        }
    }
}
