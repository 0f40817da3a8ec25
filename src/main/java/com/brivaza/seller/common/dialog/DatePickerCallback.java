package com.brivaza.seller.common.dialog;

import android.widget.DatePicker;

/**
 * Receives the results of DatePickerDialog2. Submit arrives while the dialog is still open. Cancel
 * arrives after it has been dismissed.
 */
public interface DatePickerCallback {
	/**
	 * Be invoked when the submit button is clicked
	 * 
	 * @param dialog
	 *            the dialog
	 * @param datePicker
	 *            the date picker in the dialog
	 * @param year
	 * @param month
	 *            base 0
	 * @param day
	 */
	void onDatePickerSubmit(DatePickerDialog2 dialog, DatePicker datePicker,
			int year, int month, int day);

	/**
	 * Be invoked when the cancel button is clicked
	 * 
	 * @param dialog
	 *            the dialog
	 * @param datePicker
	 *            the date picker in the dialog
	 */
	void onDatePickerCancel(DatePickerDialog2 dialog, DatePicker datePicker);
}
