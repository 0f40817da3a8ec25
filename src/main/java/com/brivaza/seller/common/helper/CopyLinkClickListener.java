/*
 * Handles the share panel's copy-link entry. A tap copies linkUrl to the clipboard, shows a toast
 * and records a copylink event under shareId, then closes the OnekeyShare panel.
 */
package com.brivaza.seller.common.helper;

import android.app.Activity;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.ToastUtil;

final class CopyLinkClickListener implements View.OnClickListener {
    final String linkUrl;
    final String shareId;
    final Activity activity;
    /**
     * This is the OnekeyShare instance that shows this entry, so finish() closes that same panel.
     */
    final OnekeyShare share;

    CopyLinkClickListener(Activity activity,String linkUrl, String shareId, OnekeyShare share) {
        this.activity=activity;
        this.linkUrl=linkUrl;
        this.shareId=shareId;
        this.share=share;
    }

    @Override
    public void onClick(View v) {
        DensityUtil2.copyToClipboard(activity, linkUrl);
        ToastUtil.show(activity, "已复制链接");
        StatisticsHelper.sendEvent(activity, shareId, "copylink");
        share.finish();
    }
}
