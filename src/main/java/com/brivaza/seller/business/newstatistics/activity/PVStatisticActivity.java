/*
 * Shows a store's visit counts split by source (PC, app, WAP and the WeChat mall) as a pie chart
 * with a list beside it, comparing the current period with a comparison period. launch starts the
 * screen with the chosen period as an Intent extra. initContent wires the list to an adapter and
 * draws a placeholder pie. loadStatistic sends a request to statisticService with a
 * PVStatisticCallback. bindSourceData reads the shared data field, builds one entry per source,
 * sorts the entries, and gives the same list to both the chart and the adapter.
 */
package com.brivaza.seller.business.newstatistics.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.newstatistics.adapter.StatisticSourceAdapter;
import com.brivaza.seller.model.statistics.newStatistics.PVStatisticData;
import com.brivaza.seller.model.statistics.newStatistics.PVStatisticDetailModel;
import com.brivaza.seller.model.statistics.newStatistics.PieChartChildModel;
import com.brivaza.seller.model.statistics.newStatistics.PieChartModel;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 店铺访问量统计
 */
public class PVStatisticActivity extends BaseStatisticActivity {

    private ListView listView;
    private StatisticSourceAdapter adapter;
    private List<PieChartChildModel> childModels;
    PVStatisticData data;




    /**
     * StatisticPeriod is switched on by its constants elsewhere, so it is an enum and therefore
     * Serializable, which lets putExtra store it under the key extra_statistic_type.
     */
    public static void launch(Context context, StatisticPeriod statisticPeriod) {
        Intent intent = new Intent(context, PVStatisticActivity.class);
        intent.putExtra("extra_statistic_type", statisticPeriod);
        context.startActivity(intent);
    }

    /**
     * Kept as a field so the placeholder chart built by showSampleData keeps one model instance.
     */
    PieChartModel pieChartModel = new PieChartModel();
    /**
     * Builds five entries titled with an index suffix and passes them straight to showPieChart.
     * Math.random()*100 cast to int gives 0–99, and adding 50 gives 50–149; for example 0.37 gives
     * 37, then 87. The ratio and level values are fixed for every entry.
     */
    private void showSampleData(StatisticPeriod fragmentName) {
        List<PieChartChildModel> childModels = new ArrayList<>();
        for (int i = 0; i < 5;i++) {
            PieChartChildModel childModel = new PieChartChildModel();
            childModel.setTitle("微商城" + i);
            int count = (int) (Math.random() * 100);
            count = count + 50;
            childModel.setCount(count);
            childModel.setRadto(12.4f);
            childModel.setIconLevel(1);
            childModel.setRadtoLevel(2);
            childModels.add(childModel);
        }
        pieChartModel.setChildModels(childModels);
        showPieChart(pieChartModel);
    }

    /**
     * Requires data to be non-null. Each source count is a string: empty text becomes "0" before
     * parsing, and non-numeric text makes Integer.parseInt throw NumberFormatException.
     * isUseWxMall defaults to 1 and is reassigned from each model that is present, so when both
     * are present the comparison model's value wins.
     */
    void bindSourceData(StatisticPeriod fragmentName) {
        int nowCountPC = 0, nowCountApp = 0, nowCountWxMall = 0, nowCountWap = 0, nowTotal = 0;
        int lastCountPC = 0, lastCountApp = 0, lastCountWxMall = 0, lastCountWap = 0, lastTotal = 0;
        int isUseWxMall = 1;
        if (data.getNowRes() != null) {
            PVStatisticDetailModel model = data.getNowRes();
            nowCountPC = Integer.parseInt(TextColorUtil.isEmpty(model.getPc()) ? "0":model.getPc());
            nowCountApp = Integer.parseInt(TextColorUtil.isEmpty(model.getApp()) ? "0":model.getApp());
            nowCountWxMall = Integer.parseInt(TextColorUtil.isEmpty(model.getWxmall()) ? "0":model.getWxmall());
            nowCountWap = Integer.parseInt(TextColorUtil.isEmpty(model.getWap()) ? "0":model.getWap());
            isUseWxMall = model.getIsUseWxmall();
        }
        if (data.getCirculeRes() != null) {
            PVStatisticDetailModel model = data.getCirculeRes();
            lastCountPC = Integer.parseInt(TextColorUtil.isEmpty(model.getPc()) ? "0":model.getPc());
            lastCountApp = Integer.parseInt(TextColorUtil.isEmpty(model.getApp()) ? "0":model.getApp());
            lastCountWxMall = Integer.parseInt(TextColorUtil.isEmpty(model.getWxmall()) ? "0":model.getWxmall());
            lastCountWap = Integer.parseInt(TextColorUtil.isEmpty(model.getWap()) ? "0":model.getWap());
            isUseWxMall = model.getIsUseWxmall();
        }

        // Totals sum all four sources, including the WeChat count; for example 10 + 5 + 3 + 2
        // gives 20.
        nowTotal = nowCountPC + nowCountApp + nowCountWxMall + nowCountWap;
        lastTotal = lastCountPC + lastCountApp + lastCountWxMall + lastCountWap;
        List<PieChartChildModel> childModels = new ArrayList<>();
        // 处理PC端数据
        PieChartChildModel pcModel = new PieChartChildModel();
        pcModel.setTitle(resources.getString(R.string.statistic_pv_source_pc));
        pcModel.setCount(nowCountPC);
        pcModel.setOldCount(lastCountPC);
        pcModel.setColor(getResources().getColor(R.color.statistic_pc_pv_color));
        childModels.add(pcModel);
        // 处理APP端数据
        PieChartChildModel appModel = new PieChartChildModel();
        appModel.setTitle(resources.getString(R.string.statistic_pv_source_app));
        appModel.setCount(nowCountApp);
        appModel.setOldCount(lastCountApp);
        appModel.setColor(getResources().getColor(R.color.statistic_app_pv_color));
        childModels.add(appModel);
        // 处理WAP端数据
        PieChartChildModel wapModel = new PieChartChildModel();
        wapModel.setTitle(resources.getString(R.string.statistic_pv_source_wap));
        wapModel.setCount(nowCountWap);
        wapModel.setOldCount(lastCountWap);
        wapModel.setColor(getResources().getColor(R.color.statistic_wap_pv_color));
        childModels.add(wapModel);
        // 处理微信端数据
        PieChartChildModel weixinModel = new PieChartChildModel();
        weixinModel.setTitle(resources.getString(R.string.statistic_pv_source_weixin));
        weixinModel.setCount(nowCountWxMall);
        weixinModel.setOldCount(lastCountWxMall);
        weixinModel.setColor(getResources().getColor(R.color.statistic_weixin_pv_color));
        // The WeChat entry is added only when the flag is exactly 1. Any other value leaves it out
        // of both the chart and the list.
        weixinModel.setShow(isUseWxMall);
        if (isUseWxMall == 1)
            childModels.add(weixinModel);
        // Sorted once here so that the pie slices and the adapter rows appear in the same order.
        Collections.sort(childModels, new PieChartChildComparator());

        // The empty view is shown only when both periods sum to zero. A current total of 0 with a
        // non-zero previous total still draws the chart.
        if (nowTotal == 0 && lastTotal == 0) {
            chartLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            chartLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            PieChartModel chartModel = new PieChartModel();
            chartModel.setTotalCount(nowTotal);
            // The same subtract(nowTotal, lastTotal) value drives both the chart's total ratio and
            // the arrow and text beside it.
            chartModel.setTotalRadto(subtract(nowTotal, lastTotal));
            chartModel.setChildModels(childModels);

            showPieChart(chartModel);
            showRadtoView(radtoArrow, radtoText, subtract(nowTotal, lastTotal), false);
        }
        // Runs in both branches, so the list is refreshed even when the chart is hidden.
        adapter.setItems(childModels);
    }

    @Override
    public void loadStatistic(StatisticPeriod fragmentName) {
        // The first call passes false, so no wait dialog is shown. firstLoad is then cleared, so
        // later calls show the dialog.
        loadStatistic(fragmentName, !firstLoad);
        if (firstLoad) {
            firstLoad = false;
        }

    }
    @Override
    public void loadStatistic(StatisticPeriod fragmentName, boolean showDialog) {
        // data stays null until it is assigned elsewhere, hence the guard before clearing the
        // previous result.
        if (data != null)
            data.clear();

        if(showDialog){
            waitDialog.show();
        }
        // The callback is given this activity and the requested period.
        statisticService.getPvStatisticData(storeId, fragmentName, new PVStatisticCallback(this, fragmentName));
    }

    @Override
    public void initTitleBar() {
        TopBarHelper topBarHelper = getTopBarHelper();
        if (topBarHelper != null) {
            topBarHelper.setTitle("访问量");
        }
    }

    @Override
    public void initContent() {
        childModels = new ArrayList<>();
        // The cast means the layout's sourceListView must be a MyListView, or a ClassCastException
        // is thrown.
        listView = (MyListView) findViewById(R.id.sourceListView);
        // The adapter starts on the childModels list created just above. bindSourceData later
        // replaces its items with setItems.
        adapter = new StatisticSourceAdapter(childModels, this);
        listView.setAdapter(adapter);
        // Draws the placeholder pie before any server data arrives.
        showSampleData(StatisticPeriod.Today);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_statistic_pv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // INVISIBLE hides the inherited signLayout but keeps its space in the layout.
        signLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
