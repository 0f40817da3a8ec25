/*
 * Dialog that builds its whole layout in code: a title, a start DatePicker and an end DatePicker,
 * and cancel and confirm buttons wired to the package's listener classes. The chained setters only
 * store values; minDate, maxDate and the preselected times are read once, in createContentView, so
 * they affect only pickers created after they are set. The listeners read callback, startPicker
 * and endPicker directly, which is why those fields are package-private. Both dates reach the
 * callback as millis at the start of the chosen day in the default time zone.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 选择起止日期的对话框
 */
public class DateRangePickerDialog extends BaseDialog {

    /**
     * Shared with both button listeners; when it is null, cancel only closes the dialog and
     * confirm does nothing.
     */
    TimeRangePickerListener callback;
    DatePicker startPicker;
    DatePicker endPicker;
    private CharSequence titleText = "";
    /**
     * -1 means no bound; createPicker applies a bound only when it is above 0.
     */
    private long minDate = -1;
    private long maxDate = -1;
    private long startTime;
    private long endTime;

    public DateRangePickerDialog(Context context) {
        super(context);
    }

    public DateRangePickerDialog setTitleText(CharSequence text) {
        this.titleText = text;
        return this;
    }

    public DateRangePickerDialog setCallback(TimeRangePickerListener callback) {
        this.callback = callback;
        return this;
    }

    /** @param month 从 0 开始 */
    public DateRangePickerDialog setMinDate(int year, int month, int day) {
        minDate = toMillis(year, month, day);
        return this;
    }

    /** @param month 从 0 开始 */
    public DateRangePickerDialog setMaxDate(int year, int month, int day) {
        maxDate = toMillis(year, month, day);
        return this;
    }

    /** 预选的起止日期（毫秒），不大于 0 的值不预选 */
    public DateRangePickerDialog setSelectedRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }

    private static long toMillis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day and all other fields, so the result is the start
        // of that day in the default time zone, and one date always maps to the same millis.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    static long toMillis(DatePicker picker) {
        // DatePicker months are 0-based too, so its values pass straight through; this makes the
        // submitted values comparable with minDate and maxDate.
        return toMillis(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }

    private DatePicker createPicker(long time) {
        DatePicker picker = new DatePicker(getContext());
        // A bound of 0 or less, including the -1 default, is ignored and the picker keeps its own
        // range.
        if (minDate > 0) {
            picker.setMinDate(minDate);
        }
        if (maxDate > 0) {
            picker.setMaxDate(maxDate);
        }
        // Without a positive time the picker keeps its default date, today.
        if (time > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        return picker;
    }

    private TextView createLabel(CharSequence text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(Color.DKGRAY);
        // Padding values are raw pixels, not dp.
        label.setPadding(24, 16, 24, 0);
        return label;
    }

    @Override
    protected View createContentView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = createLabel(titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        root.addView(createLabel("开始日期"));
        startPicker = createPicker(startTime);
        root.addView(startPicker);
        root.addView(createLabel("结束日期"));
        endPicker = createPicker(endTime);
        root.addView(endPicker);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(new DateRangeCancelListener(this));
        Button submit = new Button(getContext());
        submit.setText("确定");
        submit.setOnClickListener(new DateRangeSubmitListener(this));
        // Width 0 with weight 1 on both buttons makes them split the row equally.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        return root;
    }
}
