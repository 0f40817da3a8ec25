/*
 * Watches connectivity broadcasts for one controller. When the device is disconnected, reports no
 * network type, or reports 2G, it stores state 2 for that controller's upload record and
 * broadcasts a progress intent carrying that state. Any other connection leaves everything
 * unchanged.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.UploadGoods;

import java.util.ArrayList;

class ConnectivityReceiver extends BroadcastReceiver {

    final FastUploadController controller;

    ConnectivityReceiver(FastUploadController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts with any other action are ignored.
        if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            return;
        }

        // 检查网络状态
        String netType = NetworkUtil.getNetworkType(context);

        if (NetworkUtil.isConnected(context)
                && !TextUtils.isEmpty(netType)
                && !(netType.equals("2G"))) {
            // do nothing!
        } else {
            ArrayList<UploadGoods> goodsList = SellerDao
                    .queryUploadGoods("releaseTime", controller.releaseTime);
            // Nothing is saved or sent unless a record for this release time already exists, so
            // saveState here never creates a new one.
            if (goodsList != null && !goodsList.isEmpty()) {
                // 保存当前状态为2: -- 如果网络不正常
                controller.saveState(String.valueOf(2));
                // 通知进度界面更新状态
                controller.context.sendBroadcast(
                        controller.buildProgressIntent(controller.releaseTime, 2,
                                0, 0, 0, controller.syncIntent, null));
            }
        }
    }
}
