/*
 * Cancel handler for SingleWheelDialog2: dismisses the dialog, then calls the callback's onCancel
 * when one is set.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class SingleWheelCancelListener implements View.OnClickListener {
	final SingleWheelDialog2 dialog;

	SingleWheelCancelListener(SingleWheelDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.callback != null) {
			dialog.callback.onCancel();
		}
	}
}
