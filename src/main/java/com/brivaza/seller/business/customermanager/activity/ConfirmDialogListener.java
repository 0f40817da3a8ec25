/*
 * Button handler for a confirm dialog: any click, whatever its which value, runs the add-contact
 * screen's deleteCustomer.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final CustomAddContactActivity activity;
	ConfirmDialogListener(CustomAddContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteCustomer();
	}

}
