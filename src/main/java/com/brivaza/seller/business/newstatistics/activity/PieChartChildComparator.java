/*
 * Sorts pie-chart children by descending count, taking raw Objects that must be
 * PieChartChildModel, or the casts throw ClassCastException.
 */
package com.brivaza.seller.business.newstatistics.activity;

import com.brivaza.seller.model.statistics.newStatistics.PieChartChildModel;

import java.util.Comparator;

/**
 * 饼图中显示的订单金额（子项）比较器
 */
class PieChartChildComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // The count difference is truncated to int, so 5.7 versus 5.2 gives 0 and the two count as
        // equal.
        PieChartChildModel model1 = (PieChartChildModel) o1;
        PieChartChildModel model2 = (PieChartChildModel) o2;
        // 数据量大的选项排在前面
        return (int) (model2.getCount() - model1.getCount());
    }
}
