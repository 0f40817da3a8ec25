/*
 * Confirm button handler that reads both pickers as start-of-day millis and passes them to the
 * callback.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

/**
 * 确定：把两个日期（毫秒）交给回调，对话框保持打开
 */
class DateRangeSubmitListener implements View.OnClickListener {

    final DateRangePickerDialog dialog;

    DateRangeSubmitListener(DateRangePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            // Start and end are not compared here, so a start after the end reaches the callback
            // as it is.
            dialog.callback.onSubmit(dialog, DateRangePickerDialog.toMillis(dialog.startPicker),
                    DateRangePickerDialog.toMillis(dialog.endPicker));
        }
    }
}
