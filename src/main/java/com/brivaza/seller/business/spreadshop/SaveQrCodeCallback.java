/*
 * Receives the outcome of saving a QR code file: a failure shows the save-failed toast, and a
 * success shows the success toast, then asks BitmapUtils.scanFile to scan qrUrl.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.util.FileCallback;

import java.io.File;

class SaveQrCodeCallback implements FileCallback
{
    final SpreadShopActivity activity;
    final String qrUrl;

    SaveQrCodeCallback(SpreadShopActivity activity, String qrUrl)
    {
        this.activity = activity;
        this.qrUrl = qrUrl;
    }

    @Override
    public void onError()
    {
        activity.showToast(activity.getString(R.string.spread_shop_save_qrcode_fail_tip));
    }

    @Override
    public void onFileSaved(File file)
    {
        activity.showToast(activity.getString(R.string.spread_shop_save_qrcode_success_tip));
        // The stored qrUrl is what gets scanned; the File passed in is not used.
        BitmapUtils.scanFile(activity, qrUrl);
    }
}
