/*
 * Finishes a shop share once the QR image file is written. On success it packs the title and
 * content of the creating ShareShopCallback, the share URL and the saved file into a ShareContent.
 * It then opens the share dialog and records the share through the activity's shareRequest. On
 * failure it only shows the save-failed toast.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.ShareContent;
import com.brivaza.seller.basefunction.fragment.ShareDialogFragment;
import com.brivaza.seller.basefunction.fragment.ShareTask;
import com.brivaza.seller.model.share.UserShare;
import com.brivaza.sellerbuyer.util.FileCallback;

import java.io.File;

class ShareResultCallback implements FileCallback
{
    final ShareShopCallback shopCallback;
    final ShareTask shareData;
    final String shareUrl;
    final String shareTo;

    ShareResultCallback(ShareShopCallback shopCallback, ShareTask shareData, String shareUrl, String shareTo)
    {
        this.shopCallback = shopCallback;
        this.shareData = shareData;
        this.shareUrl = shareUrl;
        this.shareTo = shareTo;
    }

    @Override
    public void onError()
    {
        shopCallback.activity.showToast(shopCallback.activity.getString(R.string.spread_shop_save_qrcode_fail_tip));
    }

    @Override
    public void onFileSaved(File file)
    {
        // With a null task, nothing is shown or recorded even though the file was saved.
        if (shareData != null)
        {
            ShareContent shareContent = new ShareContent("share_shop",
                    shopCallback.title, shopCallback.content, shareUrl, null, file);
            shareData.setContent(shareContent);
            // The dialog opens first, then the share is recorded with the store id and shareTo,
            // the platform name mapped through UserShare.getShareTo.
            ShareDialogFragment.share(shopCallback.activity, shareData);

            // 记录分享
            shopCallback.activity.shareRequest.shareText(UserShare.TYPE_LIEBIAN_STORE, UserShare.getShareTo(shareTo), shopCallback.activity.store.getStoreId());
        }
    }
}
