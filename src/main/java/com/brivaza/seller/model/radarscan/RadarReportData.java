/*
 * Read-only snapshot of the radar report: scan and add counts for yesterday, today and in total, a
 * rank and a RadaNum figure for each of scan and add, and two trend series of RadarReportItem
 * points. The peak values fiveDayMax and fiveMonthMax are stored beside the series, not computed
 * from them here, so the two can disagree if the source disagrees.
 */
package com.brivaza.seller.model.radarscan;

import java.util.List;

/**
 * 雷达报表：昨日/今日/累计的扫描与加客数、排名、额定数，以及近五日与近五月的趋势
 */
public class RadarReportData {

    private int yesterdayScan;
    private int yesterdayAdd;
    private int todayScan;
    private int todayAdd;
    private int totalScan;
    private int totalAdd;
    private int addRank;
    private int addRadaNum;
    private int scanRank;
    private int scanRadaNum;
    private int fiveDayMax;
    private int fiveMonthMax;
    /**
     * Unlike most list fields in this package, these two have no default and no null guard in
     * their getters, so callers get null when they were never set.
     */
    private List<RadarReportItem> fiveDayAreaData;
    private List<RadarReportItem> fiveMonthAreaData;

    public int getYesterdayScan() {
        return yesterdayScan;
    }

    public int getYesterdayAdd() {
        return yesterdayAdd;
    }

    public int getTodayScan() {
        return todayScan;
    }

    public int getTodayAdd() {
        return todayAdd;
    }

    public int getTotalScan() {
        return totalScan;
    }

    public int getTotalAdd() {
        return totalAdd;
    }

    public int getAddRank() {
        return addRank;
    }

    public int getAddRadaNum() {
        return addRadaNum;
    }

    public int getScanRank() {
        return scanRank;
    }

    public int getScanRadaNum() {
        return scanRadaNum;
    }

    public int getFiveDayMax() {
        return fiveDayMax;
    }

    public int getFiveMonthMax() {
        return fiveMonthMax;
    }

    public List<RadarReportItem> getFiveDayAreaData() {
        return fiveDayAreaData;
    }

    public List<RadarReportItem> getFiveMonthAreaData() {
        return fiveMonthAreaData;
    }
}
