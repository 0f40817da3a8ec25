/*
 * onCancel arrives after dismiss(), so the dialog is already closed; onSubmit's values come from
 * toMillis of each picker.
 */
package com.brivaza.seller.common.dialog;

/**
 * DateRangePickerDialog 的结果回调；确定时对话框仍打开，由接收者决定是否关闭
 */
public interface TimeRangePickerListener {

    void onCancel(DateRangePickerDialog dialog);

    /**
     * @param startTime 起始日期（毫秒）
     * @param endTime   结束日期（毫秒）
     */
    void onSubmit(DateRangePickerDialog dialog, long startTime, long endTime);
}
