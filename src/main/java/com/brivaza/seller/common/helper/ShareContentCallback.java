/*
 * OnekeyShare calls onShare for the platform the user picked. It records a statistics event under
 * shareId, labelled with the platform name, and logs the share parameters.
 */
package com.brivaza.seller.common.helper;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.brivaza.framework.util.LogUtil;

/**
 * 分享内容回调：记录分享统计并输出日志
 */
final class ShareContentCallback implements ShareContentCustomizeCallback {

    final Activity activity;
    final String shareId;

    ShareContentCallback(Activity activity, String shareId) {
        this.activity = activity;
        this.shareId = shareId;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // Each onShare call records one event.
        StatisticsHelper.sendEvent(activity, shareId, platform.getName());
        LogUtil.log("ShareUtil", "onShare platform:" + platform.getName() + " paramsToShare:" + paramsToShare);
    }
}
