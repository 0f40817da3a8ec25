/*
 * Submit handler for SingleWheelDialog2: reports the wheel's current index to the callback when
 * one is set, without dismissing the dialog.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class SingleWheelSubmitListener implements View.OnClickListener {
	final SingleWheelDialog2 dialog;

	SingleWheelSubmitListener(SingleWheelDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.callback != null) {
			dialog.callback.onSubmit(dialog.wheelView.getCurrentItem());
		}
	}
}
