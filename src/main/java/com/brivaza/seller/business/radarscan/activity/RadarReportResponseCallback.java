/*
 * Handles the radar report response for RadarReportActivity and switches its header between error,
 * empty and content states. On success it fills the two label arrays from the five-day and
 * five-month lists and appends both lists to the activity's item lists. It then calls the chart
 * steps in a fixed order: counts, values, current chart, a fixed viewport for the day label, then
 * progress.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.text.TextUtils;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.radarscan.RadarReportData;
import com.brivaza.seller.model.radarscan.RadarReportItem;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class RadarReportResponseCallback implements ResponseCallback<RadarReportData> {
    final RadarReportActivity activity;

    RadarReportResponseCallback(RadarReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<RadarReportData> result) {
        if (result.hasError()) {
            // A failed request and a null payload show the same toast, but they set the header to
            // error and to empty respectively.
            ToastUtil.show(activity, activity.getString(R.string.request_radar_report_failed));
            activity.header.showError();
        } else
        {
            activity.reportData = result.getData();
            if (activity.reportData == null) {
                ToastUtil.show(activity, activity.getString(R.string.request_radar_report_failed));
                activity.header.showEmpty();
            } else
            {
                activity.header.showContent();
                List<RadarReportItem> fiveDayAreaData = activity.reportData.getFiveDayAreaData();
                List<RadarReportItem> fiveMonthAreaData = activity.reportData.getFiveMonthAreaData();
                if (fiveDayAreaData != null) {
                    // Indexes 0 to 4 are read, so the list is expected to hold at least five
                    // items; each day label is the item's time unchanged.
                    for (int i = 0; i < 5; i++) {
                        RadarReportItem item = activity.reportData.getFiveDayAreaData().get(i);
                        activity.currentLabels[i] = item.getTime();
                    }

                }
                if (fiveMonthAreaData != null) {
                    for (int j = 0; j < 5; j++) {
                        String time = activity.reportData.getFiveMonthAreaData().get(j).getTime();
                        int length = time == null ? 0 : time.length();
                        // Month labels keep only the last four characters: a ten-character time
                        // keeps characters 6 to 9. Null, empty or shorter times are stored as they
                        // are.
                        if (TextUtils.isEmpty(time) || length < 4) {
                            activity.previousLabels[j] = time;
                        } else {
                            activity.previousLabels[j] = time.substring(length - 4, length);
                        }
                    }

                }
                if (fiveDayAreaData != null) {
                    // The lists are appended with addAll, so entries already in currentItems and
                    // previousItems are kept.
                    activity.currentItems.addAll(fiveDayAreaData);
                }
                if (fiveMonthAreaData != null) {
                    activity.previousItems.addAll(fiveMonthAreaData);
                }
                activity.bindTrendCounts();
                activity.fillValues();
                activity.showCurrentChart();
                // Viewport calculation is switched off first so that the chart does not recompute
                // the viewport that updateViewport sets for trend_label_day.
                activity.chartView.setViewportCalculationEnabled(false);
                activity.updateViewport(R.id.trend_label_day);
                activity.bindProgress();
            }
        }
    }
}
