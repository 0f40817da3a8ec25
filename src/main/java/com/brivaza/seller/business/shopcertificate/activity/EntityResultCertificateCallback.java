/*
 * Receives the fetched entity-store certificate for the result page. On error the page shows its
 * error view. Otherwise it stores the data, applies the status held on the activity, resolves the
 * other-market flag and asks the activity to render the result.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.model.shop.certificate.EntityCertificate;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 获取证书信息 API 回调函数。
 */
class EntityResultCertificateCallback implements ResponseCallback<EntityCertificate>
{
    final EntityResultActivity activity;
    EntityResultCertificateCallback(EntityResultActivity activity)
    {
        this.activity = activity;
    }
    /**
     * 执行结果。
     */
    @Override
    public void onResult(ApiResult<EntityCertificate> result)
    {
        if (result.hasError())
        {
            // The earlier certificate on the activity is kept when the fetch fails.
            activity.statusView.showError();
            return;
        }
        // 读取数据
        activity.certificate = result.getData();
        // The status is applied after replacing the certificate, and confirmIsOtherMarket runs
        // after that, before showResult reads the data.
        activity.certificate.copyStatus(activity.statusCertificate);
        activity.certificate.confirmIsOtherMarket();
        activity.showResult();
    }
}
