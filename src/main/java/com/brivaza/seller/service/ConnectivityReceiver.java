/*
 * Ties connectivity broadcasts to one upload service. When the network is connected, the service
 * resumes unfinished uploads; when it is not, the service resets the goods that were uploading.
 */
package com.brivaza.seller.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brivaza.framework.util.NetworkUtil;

/**
 * 网络变化：断网时把上传中的商品标记为未完成，恢复网络后继续未完成的上传任务
 */
class ConnectivityReceiver extends BroadcastReceiver {

    final UploadGoodsService2 service;

    ConnectivityReceiver(UploadGoodsService2 service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than a connectivity change returns without touching the service.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        if (NetworkUtil.isConnected(context)) {
            service.resumeUnfinishedTask();
        } else {
            service.resetUploadingGoods();
        }
    }
}
