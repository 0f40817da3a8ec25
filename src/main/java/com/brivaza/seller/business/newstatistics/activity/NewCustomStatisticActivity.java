/*
 * Customer-activity statistics screen built on BaseStatisticActivity. Each load requests customer
 * statistic data for a period through statisticService, with a CustomStatisticCallback carrying
 * that period. buildSourceList turns the stored customData into source rows, a pie chart and a
 * total-change indicator. Before that, initContent fills the chart and list with random demo rows.
 * The first load skips the wait dialog, and later tab switches show it.
 */
package com.brivaza.seller.business.newstatistics.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.business.newstatistics.adapter.StatisticSourceAdapter;
import com.brivaza.seller.model.statistics.newStatistics.CustomStatisticData;
import com.brivaza.seller.model.statistics.newStatistics.CustomStatisticDetailModel;
import com.brivaza.seller.model.statistics.newStatistics.PieChartChildModel;
import com.brivaza.seller.model.statistics.newStatistics.PieChartModel;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewCustomStatisticActivity extends BaseStatisticActivity {
    private List<PieChartChildModel> pieChildren;
    private StatisticSourceAdapter sourceAdapter;
    private ListView sourceListView;

    /**
     * Holds the demo data from initContent; buildSourceList displays a separate local model
     * instead.
     */
    PieChartModel pieChartModel = new PieChartModel();
    /**
     * Latest customer statistics response. It is package-visible and never assigned in this class,
     * so it must be set before buildSourceList runs, which reads it without a null check.
     */
    CustomStatisticData customData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏签名视图
        signLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The period is stored under the same extra key that BaseStatisticActivity.onCreate reads to
     * choose the initial tab.
     */
    public static void start(final Context context, StatisticPeriod statisticType) {
        Intent i = new Intent(context, NewCustomStatisticActivity.class);
        i.putExtra("extra_statistic_type", statisticType);
        context.startActivity(i);
    }

    /**
     * 供数据回调在数据返回后刷新流量来源
     */
    static void refreshSourceList(NewCustomStatisticActivity activity, StatisticPeriod period) {
        // Static entry point into buildSourceList; per its doc, the data callback uses it once the
        // response is back.
        activity.buildSourceList(period);
    }

    @Override
    public void loadStatistic(StatisticPeriod type) {
        // firstLoad is true only for the click simulated in onCreate. That first request therefore
        // runs without the wait dialog, and every later tab switch shows it.
        loadStatistic(type, !firstLoad);
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public void loadStatistic(StatisticPeriod type, boolean showWaitDialog) {
        if (showWaitDialog) {
            waitDialog.show();
        }
        // Each request gets its own callback tied to this activity and the requested period.
        statisticService.getCustomStatisticData(storeId, type, new CustomStatisticCallback(this, type));
    }

    @Override
    public void initTitleBar() {
        TopBarHelper helper = getTopBarHelper();
        if (helper != null) {
            helper.setTitle("客户动态");
        }
    }

    @Override
    public void initContent() {
        // The adapter is first given an empty list. It is then switched to the demo model's
        // children, so placeholder rows appear until real data is built.
        pieChildren = new ArrayList<>();
        sourceListView = (MyListView) findViewById(R.id.sourceListView);
        sourceAdapter = new StatisticSourceAdapter(pieChildren, this);
        sourceListView.setAdapter(sourceAdapter);
        loadDemoPieChart(StatisticPeriod.Today);
        pieChildren = pieChartModel.getChildModels();
        sourceAdapter.setItems(pieChildren);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_statistic_pv;
    }

    /**
     * 用随机示例数据填充饼图
     */
    private void loadDemoPieChart(StatisticPeriod position) {
        List<PieChartChildModel> childModels = new ArrayList<>();
        // Five demo rows titled with indexes 0 to 4. Counts are random in 50 to 149, because
        // (int)(random*100) spans 0 to 99 and then 50 is added. Ratio and level values are fixed.
        for (int i = 0; i < 5; i++) {
            PieChartChildModel childModel = new PieChartChildModel();
            childModel.setTitle("微商城" + i);
            childModel.setCount((int) (Math.random() * 100) + 50);
            childModel.setRadto(12.4f);
            childModel.setIconLevel(1);
            childModel.setRadtoLevel(2);
            childModels.add(childModel);
        }
        pieChartModel.setChildModels(childModels);
        showPieChart(pieChartModel);
    }

    /**
     * 根据返回的客户统计数据构建流量来源列表和饼图
     */
    void buildSourceList(StatisticPeriod period) {
        //数据默认值
        int collectionNow = 0, collectionCircle = 0, chatNow = 0, chatCircle = 0, orderBaseNow = 0,
            orderBaseCircle = 0, linePromoNow = 0, linePromoCircle = 0, viewNow = 0, viewCircle = 0,
            wxMallNow = 0, wxMallCircle = 0, orderDownNow = 0, orderDownCircle = 0;
        //本期数据列表，环比周期数据列表
        if (customData.getNow() != null) {
            // When the current-period half of the response is null, all these counts stay 0.
            CustomStatisticDetailModel now = customData.getNow();
            collectionNow = now.getCollectionCount();
            chatNow = now.getChatCount();
            orderBaseNow = now.getOrderBaseCount();
            linePromoNow = now.getLineProCount();
            viewNow = now.getViewCount();
            wxMallNow = now.getWxMallCount();
            orderDownNow = now.getOrderDownCount();
        }
        if (customData.getCircle() != null) {
            // Same for the comparison period. A null half leaves every previous count at 0, so
            // growthRate reports 100% for any source with a nonzero current count.
            CustomStatisticDetailModel circle = customData.getCircle();
            collectionCircle = circle.getCollectionCount();
            chatCircle = circle.getChatCount();
            orderBaseCircle = circle.getOrderBaseCount();
            linePromoCircle = circle.getLineProCount();
            viewCircle = circle.getViewCount();
            wxMallCircle = circle.getWxMallCount();
            orderDownCircle = circle.getOrderDownCount();
        }
        //计算本周期的总访问数，对应于环比周期总访问数
        int totalNow = collectionNow + chatNow + orderBaseNow
                + linePromoNow + viewNow + wxMallNow + orderDownNow;
        // Both totals include the wxMall counts even when the wxMall row is left out of the list
        // below.
        int totalCircle = collectionCircle + chatCircle + orderBaseCircle
                + linePromoCircle + viewCircle + wxMallCircle + orderDownCircle;
        //构建流量来源列表

        List<PieChartChildModel> sourceMode = new ArrayList<>();

        // Each source becomes one row: a title from resources, the current count, the previous
        // count for the growth indicator, and a fixed colour that the adapter also uses for the
        // row's dot.
        PieChartChildModel collectionModel = new PieChartChildModel();
        collectionModel.setTitle(resources.getString(R.string.statistic_custom_source_collection));
        collectionModel.setCount(collectionNow);
        collectionModel.setOldCount(collectionCircle);
        collectionModel.setColor(getResources().getColor(R.color.statistic_weixin_pv_color));
        sourceMode.add(collectionModel);

        PieChartChildModel chatModel = new PieChartChildModel();
        chatModel.setTitle(resources.getString(R.string.statistic_custom_source_chat));
        chatModel.setCount(chatNow);
        chatModel.setOldCount(chatCircle);
        chatModel.setColor(getResources().getColor(R.color.statistic_char_custom_color));
        sourceMode.add(chatModel);

        PieChartChildModel orderBaseModel = new PieChartChildModel();
        orderBaseModel.setTitle(resources.getString(R.string.statistic_custom_source_orderBase));
        orderBaseModel.setCount(orderBaseNow);
        orderBaseModel.setOldCount(orderBaseCircle);
        orderBaseModel.setColor(getResources().getColor(R.color.statistic_wap_pv_color));
        sourceMode.add(orderBaseModel);

        PieChartChildModel linePromoModel = new PieChartChildModel();
        linePromoModel.setTitle(resources.getString(R.string.statistic_custom_source_linePro));
        linePromoModel.setCount(linePromoNow);
        linePromoModel.setOldCount(linePromoCircle);
        linePromoModel.setColor(getResources().getColor(R.color.statistic_linepro_custom_color));
        sourceMode.add(linePromoModel);

        PieChartChildModel viewModel = new PieChartChildModel();
        viewModel.setTitle(resources.getString(R.string.statistic_custom_source_viewPro));
        viewModel.setCount(viewNow);
        viewModel.setOldCount(viewCircle);
        viewModel.setColor(getResources().getColor(R.color.statistic_pc_pv_color));
        sourceMode.add(viewModel);

        PieChartChildModel wxMallModel = new PieChartChildModel();
        wxMallModel.setTitle(resources.getString(R.string.statistic_custom_source_wxMallPro));
        wxMallModel.setCount(wxMallNow);
        wxMallModel.setOldCount(wxMallCircle);
        wxMallModel.setColor(getResources().getColor(R.color.statistic_app_pv_color));
        // The wxMall row is added only when the flag equals the string 1; a null or any other
        // value leaves six rows instead of seven.
        if ((customData.getIsUseWxmall() != null) && (customData.getIsUseWxmall().equals("1"))) {
            sourceMode.add(wxMallModel);
        }

        PieChartChildModel orderDownModel = new PieChartChildModel();
        orderDownModel.setTitle(resources.getString(R.string.statistic_custom_source_orderDownPro));
        orderDownModel.setCount(orderDownNow);
        orderDownModel.setOldCount(orderDownCircle);
        orderDownModel.setColor(getResources().getColor(R.color.statistic_linedown_custom_color));
        sourceMode.add(orderDownModel);

        //根据数量大小排序
        Collections.sort(sourceMode, new PieChartChildComparator());

        //流量统计饼图数据展示
        if ((totalNow == 0) && (totalCircle == 0)) {
            // The chart is hidden and the empty text shown only when both periods total zero. A
            // zero current total with a nonzero previous total still draws the chart.
            chartLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            chartLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // A fresh local model that shadows the demo field of the same name.
            PieChartModel pieChartModel = new PieChartModel();
            pieChartModel.setTotalCount(totalNow);
            // The total change is an absolute difference, not a rate. Now 80 against previous 100
            // gives -20, shown below with the down arrow as 20, since showPercent is false.
            pieChartModel.setTotalRadto(subtract(totalNow, totalCircle));
            pieChartModel.setChildModels(sourceMode);
            showPieChart(pieChartModel);
            showRadtoView(radtoArrow, radtoText, subtract(totalNow, totalCircle), false);
        }
        // The list is refreshed in both branches, so the rows update with their zero counts even
        // when the chart is hidden.
        sourceAdapter.setItems(sourceMode);
    }

}
