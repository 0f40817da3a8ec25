/*
 * Starts a shop share. For a task with a platform, it builds a share URL for that platform's name
 * and renders it as a QR code into a per-store PNG. The currently selected style image is drawn in
 * as the logo. The rest is handed to ShareResultCallback, which reads title and content from this
 * object.
 */
package com.brivaza.seller.business.spreadshop;

import android.graphics.BitmapFactory;
import android.os.Environment;

import com.brivaza.seller.basefunction.fragment.ShareCallback;
import com.brivaza.seller.basefunction.fragment.ShareTask;
import com.brivaza.seller.model.share.UserShare;
import com.brivaza.sellerbuyer.util.QrCodeUtil;

class ShareShopCallback implements ShareCallback
{
    final SpreadShopActivity activity;
    final String userId;
    final String title;
    final String content;

    ShareShopCallback(SpreadShopActivity activity, String userId, String title, String content)
    {
        this.activity = activity;
        this.userId = userId;
        this.title = title;
        this.content = content;
    }

    @Override
    public void execute(final ShareTask shareData)
    {
        // A null task, or one without a platform, does nothing: no QR file is made and no callback
        // fires.
        if (shareData != null && shareData.getPlatform() != null)
        {
            // 生成二维码图片
            String qrPath = Environment.getExternalStorageDirectory() + "/sampleshop/" + activity.store.getStoreId() +".png";
            // Out-of-range indexes fall back to style 0 before qrStyles is indexed; for example,
            // -1 or 5 becomes 0, and the activity's field is overwritten.
            if (activity.qrStyleIndex < 0  || activity.qrStyleIndex > 4)
            {
                activity.qrStyleIndex = 0;
            }
            final String channelType = shareData.getPlatform().getPlatformName();
            final String shareUrl = UserShare.getShareUrl(userId, channelType);
            // The channel name is used twice: once to build the URL, and again as shareTo for
            // recording the share.
            QrCodeUtil.createQrWithLogoAsync(shareUrl, 400, null,
                    BitmapFactory.decodeResource(activity.getResources(), activity.qrStyles[activity.qrStyleIndex]),
                    new ShareResultCallback(this, shareData, shareUrl, channelType), qrPath);
        }
    }
}
