/*
 * After a share, reports it through UserShareRequest.shareText with the constant 22, the platform
 * name mapped by UserShare.getShareTo and the shop id held by the outer ShareTaskCallback. A null
 * task or platform sends nothing.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.basefunction.fragment.ShareCallback;
import com.brivaza.seller.basefunction.fragment.ShareTask;
import com.brivaza.seller.business.popularize_goods.request.UserShareRequest;
import com.brivaza.seller.model.share.UserShare;

/**
 * Serves after sharing, used to notice user behavior
 */
class ShareResultCallback implements ShareCallback {

    final ShareTaskCallback outer;

    ShareResultCallback(ShareTaskCallback outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void execute(ShareTask task) {
        if (task != null && task.getPlatform() != null) {
            UserShareRequest request = new UserShareRequest(outer.activity);
            String shareTo = UserShare.getShareTo(task.getPlatform().getPlatformName());
            request.shareText(22, shareTo, outer.shopId);
        }
    }
}
