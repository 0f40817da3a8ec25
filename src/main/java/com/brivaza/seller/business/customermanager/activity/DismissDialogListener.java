/*
 * Dialog button handler that just dismisses the clicked dialog, whichever button was pressed, and
 * changes nothing on the screen.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final CustomAddContactActivity activity;
	DismissDialogListener(CustomAddContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
