/*
 * Receives the fetched corporate certificate for the result page. On error the page shows its
 * error view. Otherwise it stores the data and applies the activity's known status while keeping
 * any status description the server sent, then asks the activity to render the result.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.model.shop.certificate.CorporateCertificate;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 获取证书信息 API 回调函数。
 */
class IdentityCorporateResultCertificateCallback implements ResponseCallback<CorporateCertificate>
{
    final IdentityCorporateResultActivity activity;
    IdentityCorporateResultCertificateCallback(IdentityCorporateResultActivity activity)
    {
        this.activity = activity;
    }
    /**
     * 执行结果。
     */
    @Override
    public void onResult(ApiResult<CorporateCertificate> result)
    {
        if (result.hasError())
        {
            // A failed fetch leaves the earlier certificate in place.
            activity.statusView.showError();
            return;
        }
        // 读取结果、重新设置参数并显示
        activity.certificate = result.getData();
        // 返回结果中有状态说明时保留该说明
        String statusDesc = activity.certificate.getStatusDesc();
        activity.certificate.copyStatus(activity.statusCertificate);
        // Null or empty descriptions are not restored, so then the one left by copyStatus stays;
        // e.g. "" keeps the copied text, while any non-empty text replaces it.
        if (statusDesc != null && statusDesc.length() > 0)
        {
            activity.certificate.setStatusDesc(statusDesc);
        }
        activity.showResult();
    }
}
