/*
 * Stores the date confirmed in the picker dialog into AddPurchaseRecordActivity's year, month and
 * day fields and shows it in timeView as year/month/day.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final AddPurchaseRecordActivity activity;
    DateSetListener(AddPurchaseRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear starts at zero and is stored as it comes; only the text adds one, so 2 shows
        // as 3.
        activity.year = year;
        // These fields are also what DateChangedListener uses when it resets an out-of-range year.
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        activity.timeView.setText(activity.year + "/" + (activity.month+1) + "/" + activity.day);
    }
}
