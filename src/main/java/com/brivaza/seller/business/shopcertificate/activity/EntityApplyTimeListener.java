/*
 * Checks the validity period chosen for the entity-store application and stores it. Valid input is
 * saved in seconds on the certificate and shown in the term field. Invalid input keeps the dialog
 * open and explains with a toast.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.common.dialog.DateRangePickerDialog;
import com.brivaza.seller.common.dialog.TimeRangePickerListener;

/**
 * 时间范围设置回调函数。
 */
class EntityApplyTimeListener implements TimeRangePickerListener
{
    final EntityApplyActivity activity;
    EntityApplyTimeListener(EntityApplyActivity activity)
    {
        this.activity = activity;
    }
    /**
     * 点击取消。
     */
    @Override
    public void onCancel(DateRangePickerDialog timeRangePickerDialog)
    {

    }
    /**
     * 点击确定。
     *
     * @param startTime          - 起始时间（毫秒）
     * @param endTime            - 结束时间（毫秒）
     */
    @Override
    public void onSubmit(DateRangePickerDialog timeRangePickerDialog, long startTime, long endTime)
    {
        // 参数有效性检查
        if (startTime <= 0 || endTime <= 0)
        {
            activity.showLongToast("\u8bf7\u9009\u62e9\u8d77\u59cb\u65f6\u95f4\u548c\u7ed3\u675f\u65f6\u95f4\u3002");
            return;
        }
        // Equal start and end are rejected too, so the end must be strictly later.
        if (startTime >= endTime)
        {
            activity.showLongToast("\u8d77\u59cb\u65f6\u95f4\u5e94\u8be5\u5c0f\u4e8e\u7ed3\u675f\u65f6\u95f4\u3002");
            return;
        }
        // The dialog is dismissed only once the range has passed both checks.
        timeRangePickerDialog.dismiss();
        // Milliseconds are divided down to seconds with truncation, e.g. 1700000000500 ms is
        // stored as 1700000000.
        activity.certificate.setStartTime(startTime / 1000);
        activity.certificate.setEndTime(endTime / 1000);
        // The text uses the certificate's formatted dates, so it shows exactly what was stored.
        activity.termText.setText(activity.certificate.getStartDate() + " \u5230 " + activity.certificate.getEndDate());
    }
}
