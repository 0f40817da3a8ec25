/*
 * Applies a loaded freight template to the template screen. Errors show only the API message and
 * leave the page as it is. Otherwise the result is stored and the activity's weight strings, pay
 * type, region count and title are set from it. When the template is null they are set to blanks,
 * zeros and the default title. fillForm then writes those fields into the form before the content
 * is shown.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.FreightTemplate;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FreightTemplateLoadCallback implements ResponseCallback<FreightTemplate> {

    final ShopFreightTemplateActivity	activity;

    FreightTemplateLoadCallback(final ShopFreightTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<FreightTemplate> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                this.activity.showLongToast(result.getErrorMessage());
            }
            return;
        }
        this.activity.template = result.getData();
        if (this.activity.template == null){
        	this.activity.appNameView.setText(R.string.shop_freight_template_name_title);
        	this.activity.firstWeight = "".toString();
        	this.activity.nextWeight = "".toString();
        	this.activity.payType = 0;
        	this.activity.regionCount = 0;
        }else{
        	// An empty first weight or an empty name both count as not configured, so both weights
        	// are cleared even when the next weight has a value.
        	if ("".equals(this.activity.template.getFirstWeight()) || "".equals(this.activity.template.getName())) {
        		this.activity.firstWeight = "".toString();
        		this.activity.nextWeight = "".toString();
			}else {
				this.activity.firstWeight = this.activity.template.getFirstWeight().toString();
				this.activity.nextWeight = this.activity.template.getNextWeight().toString();
			}
			if ("".equals(this.activity.template.getName())) {
				this.activity.appNameView.setText(R.string.shop_freight_template_name_title);
			}else {
				this.activity.appNameView.setText(this.activity.template.getName());
			}
			this.activity.regionCount = this.activity.template.getRegionsCount();
			this.activity.payType = this.activity.template.getAllowCollect();
        }
        // fillForm works from the fields assigned above, so they must all be set before this call.
        this.activity.fillForm();
        this.activity.loader.showContent();
    }

}
