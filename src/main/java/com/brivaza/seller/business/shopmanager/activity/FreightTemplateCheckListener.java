/*
 * Keeps the template activity's payType in step with a toggle: checked sets it to 1 and unchecked
 * sets it to 0.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.widget.CompoundButton;

class FreightTemplateCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ShopFreightTemplateActivity activity;

    FreightTemplateCheckListener(ShopFreightTemplateActivity activity) {
    	this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    	if(checked){
    		activity.payType = 1;
    	}else{
    		activity.payType = 0; 
    	}
    }
}
