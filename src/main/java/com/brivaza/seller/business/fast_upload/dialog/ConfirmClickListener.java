/*
 * Confirm button handler: it passes the dialog's recorded category name, which may still be null,
 * to the listener if one is set, then dismisses the dialog.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final CategoryChooserDialog dialog;

	ConfirmClickListener(CategoryChooserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.onConfirm(dialog.selectedCategoryName);
		}
		dialog.dismiss();
	}
}
