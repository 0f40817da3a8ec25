/*
 * Reports the outcome of saving a QR code image in GoodsQRCodeActivity: a failure shows an error
 * toast, and a success shows a saved-to-album toast and runs a media scan.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.sellerbuyer.util.FileCallback;

import java.io.File;

class QrCodeSaveCallback implements FileCallback {
    final GoodsQRCodeActivity activity;
    final String savePath;

    QrCodeSaveCallback(GoodsQRCodeActivity activity, String savePath) {
        this.activity = activity;
        this.savePath = savePath;
    }

    @Override
    public void onError() {
        activity.showLongToast("二维码生成失败！");
    }

    @Override
    public void onFileSaved(File file) {
        activity.showLongToast("已保存至相册");
        BitmapUtils.scanFile(activity, savePath);
    }
}
