/*
 * Holds the title, description, link and shop id for a shop share. Once the share file is saved,
 * it opens ShareHelper's share dialog under the "share_shop" key with that file and a
 * ShareResultCallback to report the share. If saving fails, onError does nothing, so no dialog
 * appears.
 */
package com.brivaza.seller.business.shopmanager.home;

import android.app.Activity;

import com.brivaza.seller.basefunction.fragment.ShareCallback;
import com.brivaza.seller.common.helper.ShareHelper;
import com.brivaza.sellerbuyer.util.FileCallback;

import java.io.File;

/**
 * Serves after the share file is ready, used to actually share.
 */
final class ShareTaskCallback implements FileCallback {

    final Activity activity;
    final String shareTitle;
    final String shareDesc;
    final String shareLink;
    final String shopId;

    ShareTaskCallback(Activity activity, String shareTitle, String shareDesc,
            String shareLink, String shopId) {

        super();
        this.activity = activity;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareLink = shareLink;
        this.shopId = shopId;
    }

    @Override
    public void onFileSaved(File file) {
        ShareCallback callback = new ShareResultCallback(this);
        ShareHelper.showShareDialog(activity, "share_shop",
                shareTitle, shareDesc, shareLink, null, file, callback);
    }

    @Override
    public void onError() {
    }
}
