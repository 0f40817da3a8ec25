/*
 * Receives FileDownloader callbacks for one item's image. Success stores the downloaded file's
 * path on the item and failure stores an empty path; both then ask the owning ShareImageLoader for
 * a delayed completion check. Start and cancel do nothing.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.model.goods.MutiGoodsShareItem;
import com.brivaza.sellerbuyer.util.DownloadStateListener;

import java.io.File;

class ImageDownloadListener implements DownloadStateListener {

    final ShareImageLoader owner;

    final MutiGoodsShareItem item;

    ImageDownloadListener(ShareImageLoader shareImageLoader, MutiGoodsShareItem item) {
        this.owner = shareImageLoader;
        this.item = item;
    }

    @Override
    public void onStart(int id) {

    }

    @Override
    public void onSuccess(int id, File file) {
        item.setImgPath(file.getAbsolutePath());
        owner.scheduleCompletion();
    }

    @Override
    public void onError(int id) {
        item.setImgPath("");
        owner.scheduleCompletion();
    }

    @Override
    public void onCancel(int id) {

    }
}
