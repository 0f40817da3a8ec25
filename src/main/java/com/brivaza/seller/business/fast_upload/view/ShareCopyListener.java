/*
 * Action for the copy option: puts the share link on the system clipboard and confirms with a
 * short toast.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * 复制分享链接到剪贴板
 */
class ShareCopyListener implements Runnable {

    final ShareView shareView;

    ShareCopyListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void run() {
        Context context = shareView.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain-text clip labelled "url". The text is copyUrl as it stands when the action runs,
        // not when the listener was built.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", shareView.copyUrl));
        Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show();
    }
}
