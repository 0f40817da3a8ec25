/*
 * Cancel-button handler for DatePickerDialog2: dismisses the dialog first, then, if a callback is
 * set, reports the cancel with the dialog's picker.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class DatePickerCancelListener implements View.OnClickListener  {
	final DatePickerDialog2 dialog;

	DatePickerCancelListener(DatePickerDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.callback != null) {
			dialog.callback.onDatePickerCancel(dialog, dialog.datePicker);
		}	
	}
}
