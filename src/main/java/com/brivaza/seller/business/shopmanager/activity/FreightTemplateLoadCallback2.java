/*
 * Applies the loaded freight template to the template screen's fields and title. An error only
 * toasts API errors and leaves the loading view as it is. A null template sets the default title,
 * empty weights, and a zero collect flag and special count; otherwise the weights, title, region
 * count and collect flag come from the template. In both cases fillViews then renders these fields
 * and content is shown.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.FreightTemplate;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FreightTemplateLoadCallback2 implements ResponseCallback<FreightTemplate> {
    final ShowInfoCheck$ShopFreightTemplateActivity activity;

    FreightTemplateLoadCallback2(ShowInfoCheck$ShopFreightTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<FreightTemplate> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.freightTemplate = result.getData();
            if (activity.freightTemplate == null) {
                activity.titleText.setText(R.string.shop_freight_template_name_title);
                activity.firstWeight = "".toString();
                activity.nextWeight = "".toString();
                activity.collectFlag = 0;
                activity.specialCount = 0;
            } else {
                // An empty first weight or an empty name blanks both weights, e.g. a template with
                // weight "1" but name "" still shows empty weight fields.
                if ("".equals(activity.freightTemplate.getFirstWeight()) || "".equals(activity.freightTemplate.getName())) {
                    activity.firstWeight = "".toString();
                    activity.nextWeight = "".toString();
                } else {
                    activity.firstWeight = activity.freightTemplate.getFirstWeight().toString();
                    activity.nextWeight = activity.freightTemplate.getNextWeight().toString();
                }
                // An empty name falls back to the default title resource.
                if ("".equals(activity.freightTemplate.getName())) {
                    activity.titleText.setText(R.string.shop_freight_template_name_title);
                } else {
                    activity.titleText.setText(activity.freightTemplate.getName());
                }
                activity.specialCount = activity.freightTemplate.getRegionsCount();
                activity.collectFlag = activity.freightTemplate.getAllowCollect();
            }
            activity.fillViews();
            activity.loadingView.showContent();
        }
    }
}
