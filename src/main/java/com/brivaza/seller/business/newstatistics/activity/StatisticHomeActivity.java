/*
 * Shows the statistics home dashboard for a chosen period: transaction amount, order count, visits
 * and new customers. Each figure has a change arrow against the previous period, and each has its
 * own column charts. loadStatistic sets the period title and requests the day data through
 * StoreStaByDayCallback. bindDayData reads the dayData field into string and list fields, using
 * "0" for missing totals. It then calls addContentLayout, bindPvChart and bindCustomChart, which
 * read those fields, so the fields must be filled before the three helpers run. initContent must
 * have looked up every view beforehand. Tapping a tile opens the matching detail screen for the
 * current statisticType.
 */
package com.brivaza.seller.business.newstatistics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.newstatistics.view.ColumnChartCoordinate;
import com.brivaza.seller.business.newstatistics.view.ColumnChartView;
import com.brivaza.seller.business.newstatistics.view.MutiColumnChartView;
import com.brivaza.seller.model.statistics.newStatistics.ColumnChartItemBean;
import com.brivaza.seller.model.statistics.newStatistics.statisticHome.StoreStaByDayModel;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页统计
 */
public class StatisticHomeActivity extends BaseStatisticActivity {

    private TextView transactionText;  // 交易额
    private TextView transactionArrowLabel; // 周期交易额涨幅标签
    private ImageView transactionArrow; // 周期交易额涨幅
    private TextView orderText;        // 订单
    private TextView orderArrowLabel; // 周期订单涨幅标签
    private ImageView orderArrow;     // 周期订单涨幅
    private TextView browseText;      // 浏览量
    private TextView browseArrowLabel; // 周期浏览量涨幅标签
    private ImageView browseArrow;     // 周期浏览量涨幅
    private TextView newCustomText;
    private TextView newCustomArrowLabel;
    private ImageView newCustomArrow;
    private TextView chartText;       // 图表说明
    private MutiColumnChartView mainChart;
    private ColumnChartView pvChart, customChart;
    private ColumnChartCoordinate mainChartLeftAxis; // 交易额坐标
    private ColumnChartCoordinate mainChartRightAxis;// 订单坐标




    /**
     * Totals are kept as text, with "0" standing for a missing value. The chart helpers compare
     * them with the literal "0" and also parse them as numbers.
     */
    private String totalAmount;
    private String lastTotalAmount;
    private String totalOrders;
    private String lastTotalOrders;
    private String nowPv;
    private String lastPv;
    private String nowCustomers;
    private String lastCustomers;
    /**
     * The four value lists are read by the same index as timeLabels, so any list that is charted
     * must have at least as many entries as timeLabels, or get(i) throws
     * IndexOutOfBoundsException.
     */
    private List<String> timeLabels;
    private List<Float> orderAmounts;
    private List<Integer> orderTotals;
    private List<Integer> flows;
    private List<Integer> customers;


    private View pvLayout, customLayout;
    private TextView customNoData, pvNoData, mainNoData;


    private TextView browseTitle, newCustomTitle;



    /**
     * The top-bar title and disablePermanentMenuKey are applied only when a top bar helper exists.
     * Otherwise the call does nothing.
     */
    private void showTitle(String fragmentName) {
        TopBarHelper topBarHelper = getTopBarHelper();
        if (topBarHelper != null) {
            disablePermanentMenuKey();
            topBarHelper.setTitle(fragmentName);
        }
    }

    /**
     * Maps the period to a title string, for example ThirtyDay to statistic_title_30day. An
     * unmatched value keeps the Today title assigned first.
     */
    private void showPeriodTitle(StatisticPeriod fragmentName) {
        String fragmentTitle = getResources().getString(R.string.statistic_title_today);
        // 标题 start
        switch (fragmentName) {
            case Today:
                fragmentTitle = getResources().getString(R.string.statistic_title_today);
                break;
            case SevenDay:
                fragmentTitle = getResources().getString(R.string.statistic_title_7day);
                break;
            case ThirtyDay:
                fragmentTitle = getResources().getString(R.string.statistic_title_30day);
                break;
            case ThreeMouth:
                fragmentTitle = getResources().getString(R.string.statistic_title_3Mouth);
                break;
            case OneYear:
                fragmentTitle = getResources().getString(R.string.statistic_title_1year);
                break;
            default:
                break;
        }
        // 标题 end
        showTitle(fragmentTitle);
    }


    /**
     * Must be non-null when bindDayData runs, because every getter is called on it without a
     * check.
     */
    StoreStaByDayModel dayData;
    /**
     * 绑定统计数据
     */
    final void bindDayData() {
        // Empty values become "0" so the later Float.parseFloat calls and the "0" comparisons in
        // the helpers see a number.
        totalAmount = TextColorUtil.isEmpty(dayData.getTotalAmountCount()) ? "0":dayData.getTotalAmountCount();
        lastTotalAmount = TextColorUtil.isEmpty(dayData.getLastTotalAmountCount()) ? "0":dayData.getLastTotalAmountCount();
        totalOrders = TextColorUtil.isEmpty(dayData.getTotalOrderNum()) ? "0":dayData.getTotalOrderNum();
        lastTotalOrders = TextColorUtil.isEmpty(dayData.getLastTotalOrderNum()) ? "0":dayData.getLastTotalOrderNum();
        nowPv = TextColorUtil.isEmpty(dayData.getNowPv()) ? "0":dayData.getNowPv();
        lastPv = TextColorUtil.isEmpty(dayData.getLastPv()) ? "0":dayData.getLastPv();
        nowCustomers = TextColorUtil.isEmpty(dayData.getNowKehu()) ? "0":dayData.getNowKehu();
        lastCustomers = TextColorUtil.isEmpty(dayData.getLastKehu()) ? "0":dayData.getLastKehu();
        timeLabels = dayData.getTimeArea();
        orderAmounts = dayData.getOrderAmount();
        orderTotals = dayData.getOrderToal();
        flows = dayData.getFlow();
        customers = dayData.getKeHu();
        transactionText.setText(formatNumber(Float.parseFloat(totalAmount)));
        // Both values are parsed as floats before subtract, so an amount such as "12.50" works.
        // Non-numeric text throws NumberFormatException.
        float radto = subtract(Float.parseFloat(totalAmount), Float.parseFloat(lastTotalAmount));
        showRadtoView(transactionArrow, transactionArrowLabel, radto, false);

        // 处理订单数
        orderText.setText(totalOrders);
        radto = subtract(Float.parseFloat(totalOrders), Float.parseFloat(lastTotalOrders));
        showRadtoView(orderArrow, orderArrowLabel, radto, false);

        // 处理交易额和订单数柱状图
        addContentLayout();
        // 处理访客统计
        bindPvChart();
        // 处理新增客户
        bindCustomChart();
    }

    /**
     * @Title: addContentLayout
     * @Description: 处理交易额和订单数柱状图
     */
    private void addContentLayout() {
        // 处理 start
        List<ColumnChartItemBean> leftItems = new ArrayList<>();
        List<ColumnChartItemBean> rightItems = new ArrayList<>();
        // The main chart and both axes are hidden when both series are empty, when there are no
        // time labels, or when both totals are exactly "0". The early return then skips all
        // sizing.
        if((orderAmounts.size() == 0 && orderTotals.size() == 0)
                || timeLabels.size() == 0
                || ("0".equals(totalAmount) && "0".equals(totalOrders))){
            mainChart.setVisibility(View.GONE);
            mainNoData.setVisibility(View.VISIBLE);
            mainChartLeftAxis.setVisibility(View.GONE);
            mainChartRightAxis.setVisibility(View.GONE);
            return;
        }else {
            mainChart.setVisibility(View.VISIBLE);
            mainNoData.setVisibility(View.GONE);
            mainChartLeftAxis.setVisibility(View.VISIBLE);
            mainChartRightAxis.setVisibility(View.VISIBLE);
        }
        // 交易额统计
        List<String> leftLabs = new ArrayList<>();
        // One bar is built per time label, pairing label i with amount i.
        if(orderAmounts.size()>0){
            for (int i =0 ;i<timeLabels.size();i++) {
                ColumnChartItemBean itemBean = new ColumnChartItemBean();
                itemBean.itemLab = timeLabels.get(i);
                itemBean.itemValue = orderAmounts.get(i);
                leftItems.add(itemBean);
            }
            // The axis labels come from the bar values. The last label is measured later to size
            // the left margin.
            leftLabs = buildAxisLabels(leftItems);
            mainChartLeftAxis.setLabels(leftLabs,false);
        }
        // 订单数统计
        List<String> rightLabs = new ArrayList<>();
        if(orderTotals.size()>0){
            for (int i =0 ;i<timeLabels.size();i++) {
                ColumnChartItemBean totalItemBean = new ColumnChartItemBean();
                totalItemBean.itemLab = timeLabels.get(i);
                totalItemBean.itemValue = orderTotals.get(i);
                rightItems.add(totalItemBean);
            }
            rightLabs = buildAxisLabels(rightItems);
            // The second setLabels argument differs from the left axis (false there, true here),
            // which distinguishes the right-hand order-count axis.
            mainChartRightAxis.setLabels(rightLabs,true);
        }


        // The current-date marker is shown for Today, SevenDay and ThirtyDay only. ThreeMouth,
        // OneYear and any other period turn it off.
        if (statisticType == StatisticPeriod.Today
                || statisticType == StatisticPeriod.SevenDay
                || statisticType == StatisticPeriod.ThirtyDay) {
            mainChart.setShowCurrentDatePoint(true);
        } else {
            mainChart.setShowCurrentDatePoint(false);
        }
        // Either list may be empty when its source list was empty, while the other series still
        // carries bars.
        mainChart.setData(leftItems, rightItems, new OpenTurnoverListener(this));

        // 处理 end
        int chartWidth = leftItems.size()*DensityUtil2.dip2px(context,30) + (leftItems.size()-1)
                * DensityUtil2.dip2px(context,20) + DensityUtil2.dip2px(context,5);

        // Each margin is the measured width of that axis's last label plus 13dp. It stays 0 when
        // the axis has no labels.
        int marginLeft = 0;
        if(leftLabs.size()>0){
            String leftLab = leftLabs.get(leftLabs.size()-1);
            marginLeft = measureTextWidth(leftLab, mainChartLeftAxis.getTvLab()) + DensityUtil2.dip2px(context,13);
        }

        int marginRight = 0;
        if(rightLabs.size()>0){
            String rightLab = rightLabs.get(rightLabs.size()-1);
            marginRight = measureTextWidth(rightLab, mainChartRightAxis.getTvLab()) + DensityUtil2.dip2px(context,13);
        }
        // The available width is the screen width minus both margins, minus 2 × 10dp, minus 2 ×
        // 16dp. For example, on a 360dp screen with 40dp and 30dp margins this is 360 − 40 − 30 −
        // 20 − 32 = 238dp, so a 335dp chart is cut to 238dp.
        int maxWidth = DensityUtil2.getScreenWidth(context) - marginLeft - marginRight
                -DensityUtil2.dip2px(context,10)*2
                - DensityUtil2.dip2px(context,16)*2;

        if (chartWidth > maxWidth) {
            chartWidth = maxWidth;
        }
        // LinearLayout.LayoutParams is used, so the chart is expected to sit in a LinearLayout.
        // MATCH_PARENT keeps the full height.
        mainChart.setLayoutParams(new LinearLayout.LayoutParams(chartWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * @Title: bindPvChart
     * @Description: 处理访客统计
     */
    private void bindPvChart() {
        // When both values are "0", the arrow and label are hidden and radto stays 0. Otherwise
        // growthRate compares the two values, and showRadtoView is called with true, unlike the
        // subtract-based arrows above.
        browseText.setText(nowPv);
        float radto = 0;
        if ("0".equals(nowPv) && "0".equals(lastPv)) {
            browseArrow.setVisibility(View.GONE);
            browseArrowLabel.setVisibility(View.GONE);
        } else {
            browseArrow.setVisibility(View.VISIBLE);
            browseArrowLabel.setVisibility(View.VISIBLE);
            radto = growthRate(Float.parseFloat(nowPv), Float.parseFloat(lastPv));
            showRadtoView(browseArrow, browseArrowLabel, radto, true);
        }
        // nowPv must be integer text here, because Integer.parseInt rejects decimals. The chart is
        // drawn only for a positive count. Zero or a negative value shows the no-data text.
        if(Integer.parseInt(nowPv) > 0){
            List<ColumnChartItemBean> pvItems = new ArrayList<>();
            for (int i = 0; i <timeLabels.size();i++) {
                ColumnChartItemBean itemBean= new ColumnChartItemBean();
                itemBean.itemLab =timeLabels.get(i);
                itemBean.itemValue = flows.get(i);
                pvItems.add(itemBean);
            }
            pvChart.setData(pvItems, new OpenPVStatisticListener(this));

            // The width uses the same bar-plus-gap-plus-5dp formula as the main chart, with
            // ColumnChartView's column width and spacing constants. It is capped at 135dp, so long
            // periods squeeze into that width.
            int pvChartWidth = pvItems.size()*DensityUtil2.dip2px(context,ColumnChartView.COLUMN_WIDTH)
                    +(pvItems.size()-1)*DensityUtil2.dip2px(context,ColumnChartView.COLUMN_SPACING)
                    + DensityUtil2.dip2px(context,5);
            if (pvChartWidth > DensityUtil2.dip2px(context,135)) pvChartWidth = DensityUtil2.dip2px(context,135);
            pvChart.setLayoutParams(new LinearLayout.LayoutParams(pvChartWidth, LinearLayout.LayoutParams.MATCH_PARENT));

            // The ratio container is widened to fit the percent label plus 12dp when that is wider
            // than the title. Otherwise it wraps its content. When the arrow was hidden, radto is
            // 0 and the measured text is formatPercent(0).
            int arrowLabelWidth = measureTextWidth(formatPercent(radto), browseArrowLabel);
            int titleWidth = measureTextWidth(browseTitle.getText().toString(), browseTitle);
            arrowLabelWidth = arrowLabelWidth + DensityUtil2.dip2px(context,12);
            if(arrowLabelWidth > titleWidth){
                findViewById(R.id.layout_pv_radio).setLayoutParams(new LinearLayout.LayoutParams(
                        arrowLabelWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            }else {
                findViewById(R.id.layout_pv_radio).setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            pvChart.setVisibility(View.VISIBLE);
            pvNoData.setVisibility(View.GONE);
        }else {
            pvChart.setVisibility(View.GONE);
            pvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @Title: bindCustomChart
     * @Description: 处理新增客户
     */
    private void bindCustomChart() {
        // Follows bindPvChart step for step, using the customer counts, the customers list and the
        // kehu ratio container.
        newCustomText.setText(nowCustomers);
        float radto = 0;
        if ("0".equals(nowCustomers) && "0".equals(lastCustomers)) {
            newCustomArrow.setVisibility(View.GONE);
            newCustomArrowLabel.setVisibility(View.GONE);
        } else {
            newCustomArrow.setVisibility(View.VISIBLE);
            newCustomArrowLabel.setVisibility(View.VISIBLE);
            radto = growthRate(Float.parseFloat(nowCustomers), Float.parseFloat(lastCustomers));
            showRadtoView(newCustomArrow, newCustomArrowLabel, radto, true);
        }
        // nowCustomers must be integer text. The chart appears only when the count is above zero.
        if(Integer.parseInt(nowCustomers) > 0){
            List<ColumnChartItemBean> kehuItems = new ArrayList<>();
            for (int i = 0; i < timeLabels.size();i++) {
                ColumnChartItemBean kehuItemBean = new ColumnChartItemBean();
                kehuItemBean.itemLab = timeLabels.get(i);
                kehuItemBean.itemValue = customers.get(i);
                kehuItems.add(kehuItemBean);
            }
            customChart.setData(kehuItems, new OpenCustomStatisticListener(this));
            // Same width formula and 135dp cap as the visit chart.
            int customChartWidth = kehuItems.size()*DensityUtil2.dip2px(context,ColumnChartView.COLUMN_WIDTH)
                    +(kehuItems.size()-1)*DensityUtil2.dip2px(context,ColumnChartView.COLUMN_SPACING)
                    + DensityUtil2.dip2px(context,5);
            if (customChartWidth > DensityUtil2.dip2px(context,135)) customChartWidth = DensityUtil2.dip2px(context,135);
            customChart.setLayoutParams(new LinearLayout.LayoutParams(customChartWidth, LinearLayout.LayoutParams.MATCH_PARENT));

            int arrowLabelWidth = measureTextWidth(formatPercent(radto), newCustomArrowLabel);
            int titleWidth = measureTextWidth(newCustomTitle.getText().toString(), newCustomTitle);
            arrowLabelWidth = arrowLabelWidth + DensityUtil2.dip2px(context,12);
            if(arrowLabelWidth > titleWidth){
                findViewById(R.id.layout_kehu_radio).setLayoutParams(new LinearLayout.LayoutParams(
                        arrowLabelWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            }else {
                findViewById(R.id.layout_kehu_radio).setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            customChart.setVisibility(View.VISIBLE);
            customNoData.setVisibility(View.GONE);
        }else {
            customChart.setVisibility(View.GONE);
            customNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadStatistic(StatisticPeriod fragmentName) {
        // The title changes before the request, so it shows the new period even while the data is
        // loading.
        showPeriodTitle(fragmentName);
        // No wait dialog on the first load. firstLoad is then cleared, so later loads show it.
        loadStatistic(fragmentName, !firstLoad);
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public void loadStatistic(StatisticPeriod fragmentName, boolean showDialog) {
        if(showDialog){
            waitDialog.show();
        }
        // 网络访问
        statisticService.getStoreStaByDay(storeId, fragmentName, new StoreStaByDayCallback(this));
    }

    @Override
    public void initTitleBar() {
        // 显示默认标题
        String fragmentTitle = getResources().getString(R.string.statistic_title_today);
        showTitle(fragmentTitle);
    }

    @Override
    public void initContent() {
        // Every view used by the bind methods is looked up here. Those methods dereference the
        // views without checks, so this must run before any data is bound.
        transactionText = (TextView) findViewById(R.id.tv_transaction);  // 交易额
        transactionArrowLabel = (TextView) findViewById(R.id.tv_transaction_arrowLab); // 周期交易额涨幅标签
        transactionArrow = (ImageView) findViewById(R.id.iv_transaction_arrow); // 周期交易额涨幅
        orderText = (TextView) findViewById(R.id.tv_order);        // 订单
        orderArrowLabel = (TextView) findViewById(R.id.tv_order_arrowLab); // 周期订单涨幅标签
        orderArrow = (ImageView) findViewById(R.id.iv_order_arrow);  // 周期订单涨幅
        newCustomText = (TextView) findViewById(R.id.tv_data_new_custom);
        browseArrowLabel = (TextView) findViewById(R.id.tv_browse_period_rose_arrowLab); // 周期浏览量涨幅标签
        browseArrow = (ImageView) findViewById(R.id.iv_browse_period_rose_arrow);  // 周期浏览量涨幅
        browseText = (TextView) findViewById(R.id.tv_data_browse);       // 浏览量
        newCustomArrowLabel = (TextView) findViewById(R.id.tv_new_custom_period_rose_arrow_arrowLab);
        newCustomArrow = (ImageView) findViewById(R.id.iv_new_custom_period_rose_arrow);
        chartText = (TextView) findViewById(R.id.tv_char);
        mainChart = (MutiColumnChartView) findViewById(R.id.columnChartViewMain);
        pvChart = (ColumnChartView) findViewById(R.id.columnView_pvChart);
        customChart = (ColumnChartView) findViewById(R.id.columnView_addCustomChart);
        mainChartLeftAxis = (ColumnChartCoordinate) findViewById(R.id.mainCharLeft);
        mainChartRightAxis = (ColumnChartCoordinate) findViewById(R.id.mainChartRight);

        mainChart.setOnClickListener(this);
        // 布局的点击事件
        findViewById(R.id.layout_mainChart).setOnClickListener(this);
        findViewById(R.id.layout_pv).setOnClickListener(this);
        findViewById(R.id.layout_newcustom).setOnClickListener(this);

        customLayout = findViewById(R.id.layout_custom);
        pvLayout = findViewById(R.id.layout_pv);
        customNoData = (TextView) findViewById(R.id.tv_custom_noData);
        pvNoData = (TextView) findViewById(R.id.tv_pv_noData);
        mainNoData = (TextView) findViewById(R.id.tv_main_noData);
        browseTitle = (TextView) findViewById(R.id.tv_title_browse_period_rose);
        newCustomTitle = (TextView) findViewById(R.id.tv_title_new_custom_period_rose);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_statistic_home;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first. Only the three tile ids then launch a detail screen, each
        // passing the current statisticType. Other ids get only the base handling.
        switch (v.getId()) {
            case R.id.layout_mainChart:
                TurnoverStatisticActivity.start(context, statisticType);
                break;
            case R.id.layout_pv:
                PVStatisticActivity.launch(context, statisticType);
                break;
            case R.id.layout_newcustom:
                NewCustomStatisticActivity.start(context, statisticType);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
