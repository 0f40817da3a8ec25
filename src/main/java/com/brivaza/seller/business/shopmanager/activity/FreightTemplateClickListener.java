/*
 * Runs the template activity's addBackButton whenever the view this listener is attached to is
 * clicked.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;

class FreightTemplateClickListener implements View.OnClickListener {
	
	final ShopFreightTemplateActivity activity;
	
	FreightTemplateClickListener(ShopFreightTemplateActivity activity) {
		this.activity = activity;
    }
	
    @Override
    public void onClick(View view) {
    	activity.addBackButton();
    }
}
