/*
 * Handles the reply to revoking an entity-store certification. It closes the wait dialog first. On
 * success it shows a toast, flags the certificate list for refresh and closes the page.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 取消申请 API 回调函数。
 */
class EntityResultRevokeCallback implements ResponseCallback<Void>
{
    final EntityResultActivity activity;
    EntityResultRevokeCallback(EntityResultActivity activity)
    {
        this.activity = activity;
    }
    /**
     * 执行结果。
     */
    @Override
    public void onResult(ApiResult<Void> result)
    {
        activity.waitDialog.dismiss();
        if (result.hasError())
        {
            // Only API errors show their message; any other error returns without a toast and
            // leaves the page open.
            if (result.isApiError())
            {
                activity.showLongToast(result.getErrorMessage());
            }
            return;
        }
        activity.showLongToast("\u5df2\u6210\u529f\u64a4\u9500\u8ba4\u8bc1\u3002");
        // The refresh is flagged before finishing so the list page reloads when shown again.
        ShopCertificateActivity.requestRefresh();
        activity.finish();
    }
}
