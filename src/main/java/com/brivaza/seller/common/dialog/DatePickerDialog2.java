package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.brivaza.seller.R;

import java.util.Calendar;

/**
 * Date picker dialog whose selectable range is limited by a min and a max date.
 */
public class DatePickerDialog2 extends BaseDialog implements
		DatePicker.OnDateChangedListener {
	DatePickerCallback callback;
	DatePicker datePicker;
	private TextView titleView;
	private CharSequence title;

	/**
	 * A year of -1 (or any value <= 0) means no date was set, and createContentView then uses
	 * today's date.
	 */
	private int year = -1, month = -1, day = -1;
	private int minYear = 1970, minMonth = 0, minDay = 1;
	private int maxYear = 2035, maxMonth = 11, maxDay = 31;

	public DatePickerDialog2(Context context, DatePickerCallback callback) {
		super(context);
		this.callback = callback;
	}

	@Override
	protected View createContentView() {
		View v = getLayoutInflater()
				.inflate(R.layout.dialog_mydatepicker, null);
		titleView = (TextView) v
				.findViewById(R.id.dialog_mydatepicker_title_textview);
		if (title != null) { // set title before view is created
			titleView.setText(title);
		}

		// Only the year is clamped here: first to minYear..maxYear, then to 1970..2035. Month and
		// day stay today's values. For example, a year of 2040 with maxYear 2035 gives 2035 with
		// today's month and day.
		if (year <= 0) { // use current date if no date was set
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			if (year < minYear)
				year = minYear;
			if (year < 1970)
				year = 1970;
			if (year > maxYear)
				year = maxYear;
			if (year > 2035)
				year = 2035;
		}
		datePicker = (DatePicker) v
				.findViewById(R.id.dialog_mydatepicker_datepicker);
		// Passing this as the listener routes every change through onDateChanged.
		datePicker.init(year, month, day, this);

		v.findViewById(R.id.dialog_mydatepicker_cancel_textview)
				.setOnClickListener(new DatePickerCancelListener(this));

		v.findViewById(R.id.dialog_mydatepicker_submit_textview)
				.setOnClickListener(new DatePickerSubmitListener(this));
		return v;
	}

	/**
	 * Set initial date for the dialog
	 * 
	 * @param year
	 * @param month
	 *            base 0
	 * @param day
	 */
	public DatePickerDialog2 setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		// Before the view exists the date is only stored, and createContentView applies it later.
		if (datePicker != null) {
			datePicker.init(this.year, this.month, this.day, this);
		}
		return this;
	}

	/**
	 * Limit earliest date for the dialog, which means user cannot pick any
	 * value before the date
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public DatePickerDialog2 setMinDate(int year, int month, int day) {
		this.minYear = year;
		this.minMonth = month;
		this.minDay = day;
		return this;
	}

	/**
	 * Limit latest date for the dialog, which means user cannot pick any value
	 * after the date
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public DatePickerDialog2 setMaxDate(int year, int month, int day) {
		this.maxYear = year;
		this.maxMonth = month;
		this.maxDay = day;
		return this;
	}

	@Override
	public void onDateChanged(DatePicker picker, int year, int monthOfYear,
			int dayOfMonth) {
		// Year, month and day are compared in that order. A pick outside the range is snapped back
		// by re-initialising the picker at the bound it crossed.
		if (year < minYear || year == minYear && monthOfYear < minMonth
				|| year == minYear && monthOfYear == minMonth
				&& dayOfMonth < minDay) {
			datePicker.init(minYear, minMonth, minDay, this);
		} else if (year > maxYear || year == maxYear
				&& monthOfYear > maxMonth || year == maxYear
				&& monthOfYear == maxMonth && dayOfMonth > maxDay) {
			datePicker.init(maxYear, maxMonth, maxDay, this);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// The title is kept so createContentView can apply it when the view does not exist yet.
		this.title = title;
		if (titleView != null) {
			titleView.setText(title);
		}
	}
}
