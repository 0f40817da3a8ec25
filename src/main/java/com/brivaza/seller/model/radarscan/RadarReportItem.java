/*
 * One trend point of the report: a time label, empty by default, with its scan and add counts.
 */
package com.brivaza.seller.model.radarscan;

/**
 * 雷达报表中一个时间点（日或月）的扫描数与加客数
 */
public class RadarReportItem {

    private String time = "";
    private int scan;
    private int add;

    public String getTime() {
        return time;
    }

    public int getScan() {
        return scan;
    }

    public int getAdd() {
        return add;
    }
}
