/*
 * Turns a PieChartModel into hellocharts slice data and hands it to the PieChartView given at
 * construction. bindPieChart builds one slice per child from its count, or splits the pie evenly
 * when the total is zero. Each slice is labelled with its share of the total as a whole
 * percentage. The instance flags then set the label, center-circle and spacing options, and the
 * result is stored in chartData before it goes to the view.
 */
package com.brivaza.seller.business.newstatistics.chart;

import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.business.newstatistics.activity.BaseStatisticActivity;
import com.brivaza.seller.model.statistics.newStatistics.PieChartChildModel;
import com.brivaza.seller.model.statistics.newStatistics.PieChartModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

public class PieChartBinder {

    private PieChartView chartView;
    private boolean showLabels = true;
    private boolean showLabelValues = false;
    private boolean showLegend = true;
    private boolean isSelected = false;
    private boolean isHighlighted = false;
    private boolean hasCenterOffset = false;
    private boolean isDonut = false;

    private PieChartData chartData;

    public PieChartBinder(PieChartView chartView) {
        this.chartView = chartView;
    }

    /**
     * DecimalFormat with a "0%" pattern multiplies by 100 and rounds to a whole number, so 0.25
     * becomes "25%".
     */
    protected String formatPercent(float percent) {
        DecimalFormat df = new DecimalFormat("0%");
        return df.format(percent);
    }

    public void bindPieChart(PieChartModel model, TextView totalText, TextView emptyText, ImageView emptyImg) {
        if (null == model) {
            return;
        }
        List<PieChartChildModel> others = model.getChildModels();
        if (null == others) {
            return;
        }

        final int childCount = model.getChildModels().size();
        List<SliceValue> values = new ArrayList<SliceValue>();

        // Integer division, so three children give 33 rather than 33.33; the zero guard avoids
        // dividing by zero for an empty list.
        final float averagePercent = childCount == 0 ? 0 : 100 / childCount;
        float totalCount = (float) model.getTotalCount();

        for (int i = 0; i < childCount; ++i) {
            PieChartChildModel child = others.get(i);
            float value = 0;
            // 总数为0时各项平分
            if (model.getTotalCount() == 0) {
                value = averagePercent;
                // With every slice set to averagePercent and the denominator set to 100, three
                // children each get the label "33%".
                totalCount = 100;
            } else {
                value = child.getCount();
            }
            // Slices under 1 are dropped, so zero-count children leave no empty wedge, and neither
            // does an even split among more than 100 children.
            if (value < 1) {
                continue;
            }
            int color = child.getColor();
            // A color of 0 counts as unset and is replaced by a color from the library's palette.
            if (0 == color) {
                color = ChartUtils.pickColor();
            }
            SliceValue sliceValue = new SliceValue(value, color);
            sliceValue.setLabel(formatPercent(value / totalCount));
            values.add(sliceValue);
        }
        if (totalText != null) {
            // Shows the model's real total, which stays 0 in the even-split case even though the
            // slices were built against 100.
            totalText.setText(BaseStatisticActivity.formatNumber((float) model.getTotalCount()));
        }
        chartData = new PieChartData(values);
        // showLabels toggles labels, isDonut limits labels to the selected slice, showLabelValues
        // puts labels outside, and showLegend enables the center circle.
        chartData.setHasLabels(showLabels);
        chartData.setValueLabelBackgroundEnabled(false);
        chartData.setHasLabelsOnlyForSelected(isDonut);
        chartData.setHasLabelsOutside(showLabelValues);
        chartData.setHasCenterCircle(showLegend);

        // hasCenterOffset picks a slice spacing of 24 instead of 0.
        if (hasCenterOffset) {
            chartData.setSlicesSpacing(24);
        } else {
            chartData.setSlicesSpacing(0);
        }
        chartView.setPieChartData(chartData);
    }
}
