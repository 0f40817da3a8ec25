/*
 * Listener for the confirm dialog shown when leaving the freight template page. Confirming
 * finishes the activity without saving, and cancelling runs no code here.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class ShopFreightExitListener implements ConfirmListener{
	final ShopFreightTemplateActivity activity;
	ShopFreightExitListener(ShopFreightTemplateActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onConfirm(ConfirmDialog dialog) {
		activity.finish();
	}
	
}
