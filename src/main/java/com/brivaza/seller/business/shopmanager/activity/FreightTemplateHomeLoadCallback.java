/*
 * Fills the template editor from the loaded set of templates. An error toasts API errors and shows
 * the loading view's error state. On success it stores the data and, for each of the three
 * delivery kinds that has a template, checks that kind's radio and fills its layout, then shows
 * content.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.FreightTemplateHome;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FreightTemplateHomeLoadCallback implements ResponseCallback<FreightTemplateHome> {
    final ShowInfoCheck$ShopFreightTemplateEditActivity activity;

    FreightTemplateHomeLoadCallback(ShowInfoCheck$ShopFreightTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<FreightTemplateHome> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.loadingView.showError();
        } else {
            activity.editTemplate = result.getData();
            // The three checks are independent: a missing template leaves its layout untouched,
            // and when several exist checkRadio runs for each in turn, express, then freight, then
            // EMS.
            if (activity.editTemplate.getExpressTemplate() != null) {
                activity.checkRadio(R.id.template_eidt_express_radio);
                activity.fillLayout(activity.expressLayout, activity.editTemplate.getExpressTemplate());
            }
            if (activity.editTemplate.getFreightTemplate() != null) {
                activity.checkRadio(R.id.template_eidt_freight_radio);
                activity.fillLayout(activity.freightLayout, activity.editTemplate.getFreightTemplate());
            }
            if (activity.editTemplate.getEmsTemplate() != null) {
                activity.checkRadio(R.id.template_eidt_ems_radio);
                activity.fillLayout(activity.emsLayout, activity.editTemplate.getEmsTemplate());
            }
            activity.loadingView.showContent();
        }
    }
}
