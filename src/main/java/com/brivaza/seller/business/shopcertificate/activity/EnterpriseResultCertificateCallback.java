/*
 * Receives the fetched enterprise certificate for the result page. It either switches the page to
 * its error state or stores the certificate, applies the status held on the activity, and asks the
 * activity to display it.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.model.shop.certificate.EnterpriseCertificate;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 获取证书信息 API 回调函数。
 */
class EnterpriseResultCertificateCallback implements ResponseCallback<EnterpriseCertificate>
{
    final EnterpriseResultActivity activity;
    EnterpriseResultCertificateCallback(EnterpriseResultActivity activity)
    {
        this.activity = activity;
    }
    /**
     * 执行结果。
     */
    @Override
    public void onResult(ApiResult<EnterpriseCertificate> result)
    {
        if (result.hasError())
        {
            // On error the previously held certificate is left untouched and only the error view
            // is shown.
            activity.stateLayout.showError();
            return;
        }
        // 读取数据
        activity.certificate = result.getData();
        // copyStatus must run after the new certificate is assigned, so the fetched data carries
        // the activity's known status before showCertificate reads it.
        activity.certificate.copyStatus(activity.statusCertificate);
        activity.showCertificate();
    }
}
