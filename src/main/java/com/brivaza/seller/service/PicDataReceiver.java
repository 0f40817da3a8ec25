/*
 * Forwards each broadcast that carries the picture-data action to the upload service's
 * handleUploadIntent, passing the whole intent along.
 */
package com.brivaza.seller.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收发布商品的图片数据广播(com.brivaza.seller.picdatas)，交给上传服务排队
 */
class PicDataReceiver extends BroadcastReceiver {

    final UploadGoodsService2 service;

    PicDataReceiver(UploadGoodsService2 service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Putting the constant first means a null action gives false instead of throwing.
        if ("com.brivaza.seller.picdatas".equals(intent.getAction())) {
            service.handleUploadIntent(intent);
        }
    }
}
