/*
 * Positive-button handler for FreightCheckCallback's missing-template dialog. It closes the dialog
 * and starts the imported shop freight screen from the callback's SelectNewStyleActivity.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivaza.seller.business.shopmanager.activity.ShowInfoCheck$ShopFreightClassifyActivity;

class OpenFreightSettingsListener implements
		DialogInterface.OnClickListener {

	final FreightCheckCallback parent;

	OpenFreightSettingsListener(FreightCheckCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(parent.activity,
				ShowInfoCheck$ShopFreightClassifyActivity.class);
		parent.activity.startActivity(intent);
	}
}
