/*
 * Stores an expiry date chosen in the personal identity form as separate year, month and day
 * fields on the activity, shows it formatted, and then closes the picker.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.widget.DatePicker;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.seller.common.dialog.DatePickerCallback;
import com.brivaza.seller.common.dialog.DatePickerDialog2;

/**
 * 日期选择。
 */
class IdentityPersonalDateListener implements DatePickerCallback
{
    final IdentityPersonalApplyActivity activity;
    IdentityPersonalDateListener(IdentityPersonalApplyActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onDatePickerSubmit(DatePickerDialog2 dialog, DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        activity.expireYear = year;
        // monthOfYear comes from Android's DatePicker, where January is 0, and is kept unchanged.
        activity.expireMonth = monthOfYear;
        activity.expireDay = dayOfMonth;
        // The formatter gets the same zero-based month that was stored.
        activity.expireTimeView.setText(DateFormatUtil.formatDate(year, monthOfYear, dayOfMonth));
        dialog.dismiss();
    }
    @Override
    public void onDatePickerCancel(DatePickerDialog2 dialog, DatePicker view)
    {

    }
}
