package com.brivaza.seller.common.dialog;

import java.util.Calendar;

public class CalendarDate {
    public final int day;
    public final int month;
    public final int year;

    public CalendarDate(Calendar calendar) {
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; month stays zero-based.
        this.year = calendar.get(1);
        this.month = calendar.get(2);
        this.day = calendar.get(5);
    }
}
