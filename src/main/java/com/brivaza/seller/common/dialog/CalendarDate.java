/*
 * Copies year, month and day out of a Calendar once, at construction; the final fields don't
 * follow later changes to that Calendar.
 */
package com.brivaza.seller.common.dialog;

import java.util.Calendar;

public class CalendarDate {
    public final int day;
    public final int month;
    public final int year;

    public CalendarDate(Calendar calendar) {
        // The month stays zero-based.
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
