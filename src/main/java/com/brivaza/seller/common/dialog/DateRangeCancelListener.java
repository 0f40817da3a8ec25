/*
 * Cancel button handler: dismisses the date-range dialog first, then tells its callback if one is
 * set.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

/**
 * 取消：关闭对话框后回调
 */
class DateRangeCancelListener implements View.OnClickListener {

    final DateRangePickerDialog dialog;

    DateRangeCancelListener(DateRangePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Without a callback, cancel only closes the dialog.
        if (dialog.callback != null) {
            dialog.callback.onCancel(dialog);
        }
    }
}
