/*
 * Handles the response that loads a freight template for the edit screen. On failure it shows the
 * server's message for API errors and switches the loader to its error state, so the page can be
 * reloaded. On success it stores the template on the activity. For each of the express, freight
 * and EMS sub-templates that is present, it selects the matching radio button and fills that
 * section's layout. It then shows the content.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.FreightTemplateHome;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 运费模板
 */
class FreightTemplateHomeCallback implements ResponseCallback<FreightTemplateHome> {

    final ShopFreightTemplateEditActivity	activity;

    FreightTemplateHomeCallback(final ShopFreightTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<FreightTemplateHome> result) {
        // Non-API failures show no toast, but every failure still ends in the loader's error
        // state.
        if (result.hasError()) {
            if (result.isApiError()) {
                this.activity.showLongToast(result.getErrorMessage());

            }
            this.activity.loader.showError();
            return;
        }
        // The three checks are not exclusive: each present section is filled, and selectRadio is
        // called once per present section in express, freight, EMS order, so its last call is for
        // the last present one.
        this.activity.template = result.getData();
        //如果需要修改哪一项就调用专属该项的布局,然后在内容区域填充使用者傳递的数据
        if (this.activity.template.getExpressTemplate() != null) {
            this.activity.selectRadio(R.id.template_eidt_express_radio);
            this.activity.fillLayout(this.activity.expressLayout, this.activity.template.getExpressTemplate());
        }
        if (this.activity.template.getFreightTemplate() != null) {
            this.activity.selectRadio(R.id.template_eidt_freight_radio);
            this.activity.fillLayout(this.activity.freightLayout, this.activity.template.getFreightTemplate());
        }
        if (this.activity.template.getEmsTemplate() != null) {
            this.activity.selectRadio(R.id.template_eidt_ems_radio);
            this.activity.fillLayout(this.activity.emsLayout, this.activity.template.getEmsTemplate());
        }
        this.activity.loader.showContent();
    }

}
