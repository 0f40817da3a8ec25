/*
 * Submit-button handler for DatePickerDialog2: passes the picker's current year, zero-based month
 * and day to the callback when one is set, and leaves the dialog open.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class DatePickerSubmitListener implements View.OnClickListener {
	final DatePickerDialog2 dialog;

	DatePickerSubmitListener(DatePickerDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.callback != null) {
			dialog.callback.onDatePickerSubmit(dialog, dialog.datePicker,
					dialog.datePicker.getYear(), dialog.datePicker.getMonth(),
					dialog.datePicker.getDayOfMonth());
		}
	}
}
