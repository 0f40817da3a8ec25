/*
 * Handles the freight template save reply. An error toasts only API errors and keeps the screen
 * open. On success the reply text is toasted, the template is recorded as set in shop preferences,
 * and the screen closes.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;

class FreightTemplateSaveCallback implements ResponseCallback<String> {
    final ShowInfoCheck$ShopFreightTemplateActivity activity;

    FreightTemplateSaveCallback(ShowInfoCheck$ShopFreightTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            String data = result.getData();
            // A reply equal to this exact text is shown twice, here and below; any other reply is
            // shown once.
            if (data.equals("运费模板更新成功！")) {
                activity.showLongToast(data);
            }
            activity.showLongToast(data);
            ShopPreferences.setFreightTemplateSet(activity, true);
            activity.finish();
        }
    }
}
