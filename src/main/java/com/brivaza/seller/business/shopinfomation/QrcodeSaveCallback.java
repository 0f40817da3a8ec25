/*
 * Reports the outcome of saving the shop QR-code image: a failure shows a toast, and a success
 * tells the user the save location and passes that path to BitmapUtils.scanFile.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.sellerbuyer.util.FileCallback;

import java.io.File;

class QrcodeSaveCallback implements FileCallback {

    final ShopQrcodeActivity activity;
    
    final String savePath;
    
    QrcodeSaveCallback(ShopQrcodeActivity activity, String savePath) {
        this.activity = activity;
        this.savePath = savePath;
    }

    @Override
    public void onError() {
        activity.showLongToast("二维码生成失败！");
    }

    @Override
    public void onFileSaved(File imageFile) {
        // The toast and the scan both use the savePath given at construction, not the imageFile
        // argument.
        activity.showLongToast("图片已保存至" + savePath);
        BitmapUtils.scanFile(activity, savePath);
    }
}
