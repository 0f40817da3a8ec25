/*
 * When the page asks to reload, it loads the freight template again through the activity's
 * loadTemplate.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class FreightTemplateRetryListener2 implements PageReloadListener {
	
	final ShopFreightTemplateActivity activity;
	
	FreightTemplateRetryListener2(ShopFreightTemplateActivity activity) {
			this.activity = activity;
	}
	
    @Override
    public void onReload() {
    	activity.loadTemplate();
    }
}
