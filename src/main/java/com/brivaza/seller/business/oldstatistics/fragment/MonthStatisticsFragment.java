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
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.statistics.Chart;
import com.brivaza.seller.model.statistics.ShopStatistics;
import com.brivaza.seller.model.statistics.ShopStatistics.ChartData;

import org.achartengine.GraphicalView;

/**
 * 最近一个月统计数据
 */
public class MonthStatisticsFragment extends BaseFragment {

    private TextView orderCountText;
    private TextView amountText;
    private TextView visitorText;

    private LinearLayout orderChartLayout;
    private LinearLayout amountChartLayout;
    private LinearLayout visitorChartLayout;

    ShopStatistics statistics;

    private ShopStatisticsApi dataManager;
    CustomProgressDialog loadingDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataManager.cancelAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_statistucs_month_layout, null);
        bindViews(view);
        dataManager = new ShopStatisticsApi(getActivity());
        loadingDialog = new CustomProgressDialog(getActivity());
        // Outside touches do not close the dialog; it stays until MonthStatisticsCallback
        // dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);

        loadData();

        return view;
    }

    private void bindViews(View view) {
        orderChartLayout = (LinearLayout) view.findViewById(R.id.success_oder_data_layout);
        amountChartLayout = (LinearLayout) view.findViewById(R.id.success_money_data_layout);
        visitorChartLayout = (LinearLayout) view.findViewById(R.id.success_shop_visitor_data_layout);

        orderCountText = (TextView) view.findViewById(R.id.text_shop_order_week_view);
        amountText = (TextView) view.findViewById(R.id.text_money_week_view);
        visitorText = (TextView) view.findViewById(R.id.text_shop_visitor_week_view);
    }

    private void loadData() {
        loadingDialog.setMessage("正在加载...");
        loadingDialog.show();
        // Range 1 is the month range; WeekStatisticsFragment asks for 0 with the same call.
        dataManager.fetchStatistics(1, new MonthStatisticsCallback(this));
    }

    /**
     * Needs statistics set by MonthStatisticsCallback. removeAllViews makes a repeat call replace
     * the chart instead of stacking a second one.
     */
    final void showVisitorChart() {
        ChartData data = statistics.getStorePV();
        GraphicalView view = new Chart(getActivity())
                .createMonthLineChartView(data, "店铺访问量");
        visitorChartLayout.removeAllViews();
        visitorChartLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tapping the chart opens the visitor detail page.
        view.setOnClickListener(new ShopVisitorClickListener(this));
        // The getRecently argument differs per series: 1 for visitors, 2 for orders, 3 for amount.
        visitorText.setText(data.getRecently(1));
    }

    final void showOrderChart() {
        ChartData data = statistics.getOrderNumber();
        GraphicalView view = new Chart(getActivity())
                .createMonthLineChartView(data, "成交订单");
        orderChartLayout.removeAllViews();
        orderChartLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tapping the chart opens the order detail page.
        view.setOnClickListener(new TransactionOrderClickListener(this));
        orderCountText.setText(data.getRecently(2));
    }

    final void showAmountChart() {
        ChartData data = statistics.getOrderAmount();
        GraphicalView view = new Chart(getActivity())
                .createMonthLineChartView(data, "成交金额");
        amountChartLayout.removeAllViews();
        amountChartLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Tapping the chart opens the amount detail page.
        view.setOnClickListener(new TransactionMoneyClickListener(this));
        amountText.setText(data.getRecently(3));
    }
}
