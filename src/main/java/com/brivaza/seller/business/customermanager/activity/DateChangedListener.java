/*
 * Keeps an AddPurchaseRecordActivity date picker within a fixed year range while the user scrolls,
 * and mirrors the current pick in the dialog title with a suffix from DateFormatUtil.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.brivaza.framework.util.DateFormatUtil;

class DateChangedListener implements DatePicker.OnDateChangedListener {
	
	final AddPurchaseRecordActivity activity;
	final DatePickerDialog dialog;
	final DatePicker picker;
	
	DateChangedListener(AddPurchaseRecordActivity activity, 
			DatePickerDialog dialog, DatePicker picker) {
		this.activity = activity;
		this.dialog = dialog;
		this.picker = picker;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The year is clamped to 2000–2030. The reset uses the activity's month and day, not the
		// picked ones.
		if (year < 2000) {
			// Passing this again keeps the listener attached after init; e.g. scrolling to 1998
			// snaps to 2000 with the activity's stored month and day.
			view.init(2000, activity.month, activity.day, this);
		} else if (year > 2030) {
			view.init(2030, activity.month, activity.day, this);
		} 
		// The title reads the picker after any clamp. getMonth is zero-based, so month index 2 is
		// shown as 3.
		dialog.setTitle(picker.getYear() + "-" + (picker.getMonth() + 1)
				+ "-" + picker.getDayOfMonth()
				+ DateFormatUtil.getDateSuffix(picker.getYear(), picker.getMonth(),
						picker.getDayOfMonth()));
	}
}
