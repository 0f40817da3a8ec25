package com.brivaza.seller.business.oldstatistics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.oldstatistics.api.ShopStatisticsApi;
import com.brivaza.seller.model.statistics.Chart;
import com.brivaza.seller.model.statistics.ShopStatistics;
import com.brivaza.seller.model.statistics.ShopStatistics.ChartData;

import org.achartengine.GraphicalView;

/**
 * 最近一周统计数据
 */
public class WeekStatisticsFragment extends BaseFragment {

    private TextView orderTodayText;
    private TextView orderYesterdayText;

    private TextView amountYesterdayText;
    private TextView amountTodayText;

    private TextView visitorTodayText;
    private TextView visitorYesterdayText;

    private LinearLayout orderChartLayout;
    private LinearLayout amountChartLayout;
    private LinearLayout visitorChartLayout;

    private ShopStatisticsApi dataManager;

    ShopStatistics statistics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_statistucs_week_layout, null);
        bindViews(view);
        dataManager = new ShopStatisticsApi(getActivity());
        // No loading dialog here, unlike the month page; the charts simply appear once the data
        // arrives.
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataManager.cancelAll();
    }

    private void bindViews(View view) {
        orderTodayText = (TextView) view.findViewById(R.id.text_today_view);
        orderYesterdayText = (TextView) view.findViewById(R.id.text_yesterday_view);
        orderChartLayout = (LinearLayout) view.findViewById(R.id.success_oder_data_layout);

        amountYesterdayText = (TextView) view.findViewById(R.id.text_money_yesterday_view);
        amountTodayText = (TextView) view.findViewById(R.id.text_money_today_view);
        amountChartLayout = (LinearLayout) view.findViewById(R.id.success_money_data_layout);

        visitorTodayText = (TextView) view.findViewById(R.id.text_shop_today_view);
        visitorYesterdayText = (TextView) view.findViewById(R.id.text_shop_yesterday_view);
        visitorChartLayout = (LinearLayout) view.findViewById(R.id.success_shop_visitor_data_layout);
    }

    private void loadData() {
        // Range 0 is the week range; MonthStatisticsFragment asks for 1 with the same call.
        dataManager.fetchStatistics(0, new WeekStatisticsCallback(this));
    }

    /**
     * Needs statistics set by WeekStatisticsCallback. removeAllViews makes a repeat call replace
     * the chart instead of stacking a second one.
     */
    final void showVisitorChart() {
        ChartData data = statistics.getStorePV();
        GraphicalView view = new Chart(getActivity())
                .createWeekLineChartView(data, "店铺访问量");
        visitorChartLayout.removeAllViews();
        visitorChartLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new WeekShopVisitorClickListener(this));
        // Unlike the month page, the week page shows today's and yesterday's figures under each
        // chart.
        visitorTodayText.setText(data.getToday());
        visitorYesterdayText.setText(data.getYesterday());
    }

    final void showOrderChart() {
        ChartData data = statistics.getOrderNumber();
        GraphicalView view = new Chart(getActivity())
                .createWeekLineChartView(data, "成交订单");
        orderChartLayout.removeAllViews();
        orderChartLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new WeekTransactionOrderClickListener(this));
        orderTodayText.setText(data.getToday());
        orderYesterdayText.setText(data.getYesterday());
    }

    final void showAmountChart() {
        ChartData data = statistics.getOrderAmount();
        GraphicalView view = new Chart(getActivity())
                .createWeekLineChartView(data, "成交金额");
        amountChartLayout.removeAllViews();
        amountChartLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new WeekTransactionMoneyClickListener(this));
        amountTodayText.setText(data.getToday());
        amountYesterdayText.setText(data.getYesterday());
    }
}
