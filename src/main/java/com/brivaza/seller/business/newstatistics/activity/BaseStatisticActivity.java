/*
 * Shared base for statistics screens. onCreate checks the stored shop, wraps a common layout in a
 * loading view, inflates the subclass's content layout into it and wires five period tabs. It then
 * simulates a click on the tab for the period passed in the intent, defaulting to Today. Tab
 * clicks update the selection and call the subclass's loadStatistic, so subclasses supply the
 * title bar, content layout, content setup and data loading. Static helpers format counts and
 * percentages, compute growth rates and show an up, down or even indicator; the source list
 * adapter uses them too.
 */
package com.brivaza.seller.business.newstatistics.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.newstatistics.chart.PieChartBinder;
import com.brivaza.seller.business.newstatistics.request.StatisticRequest;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.seller.model.statistics.newStatistics.ColumnChartItemBean;
import com.brivaza.seller.model.statistics.newStatistics.PieChartModel;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * 流量统计页面基类
 */
public abstract class BaseStatisticActivity extends BaseActivity implements View.OnClickListener {

    //上下文
    protected Context context;
    //Self-Resource对象
    protected Resources resources;
    //Api接口
    protected StatisticRequest statisticService;

    //时间段选择视图和点击事件
    protected TextView todayTab, sevenDayTab, thirtyDayTab, threeMonthTab, yearTab;
    /**
     * Maps each period tab's view id to its period. It is filled in onCreate, then cleared and set
     * to null in onDestroy.
     */
    protected HashMap<Integer, StatisticPeriod> tabTypeMap = new HashMap<>();
    /**
     * Tab currently marked selected. It is null until the first click, which onCreate simulates.
     */
    protected View selectedTab;
    /**
     * Period of the selected tab. It is first read from the launch intent, then overwritten on
     * every tab change.
     */
    protected StatisticPeriod statisticType;

    //饼图视图和饼图数据绑定器
    protected PieChartView pieChartView;
    /**
     * Total-change text and arrow that both the pie binder and showRadtoView write to.
     */
    protected TextView radtoText, totalText;
    protected ImageView radtoArrow;
    /**
     * Created in onCreate only after initViews, because it needs pieChartView.
     */
    protected PieChartBinder pieChartPresenter;

    //签名视图，加载视图，内容滚动视图
    protected View signLayout;
    protected LoadingView2 loadingLayout;
    protected ScrollView contentScroll;
    protected TextView emptyView;
    /**
     * Created in onCreate; subclasses decide when to show it while loading.
     */
    protected CustomProgressDialog waitDialog;
    protected View chartLayout;

    //店铺ID
    protected String storeId;
    //第一次加载界面模型数据
    protected boolean firstLoad = true;

    /**
     * 初始化标题栏
     */
    public abstract void initTitleBar();

    /**
     * 统计线－时间段选择点击事件处理
     * 
     * @param view timeTab视图
     */
    @Override
    public void onClick(View view) {
        // Only the five period tabs are handled; clicks on any other view registered with this
        // listener are ignored.
        if (isPeriodTab(view)) {
            // The previous tab is deselected only when a different tab is clicked.
            if (selectedTab != null && selectedTab != view) {
                selectedTab.setSelected(false);
            }
            // Re-clicking the tab that is already selected does nothing, so the same period is not
            // requested twice in a row.
            if (selectedTab != view) {
                selectedTab = view;
                selectedTab.setSelected(true);
                // Looked up by view id; every id accepted by isPeriodTab is put into tabTypeMap in
                // onCreate before any click can happen.
                statisticType = tabTypeMap.get(view.getId());
                loadStatistic(statisticType);
            }
        }
    }

    /**
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself serves as context for preferences, requests and inflation.
        this.context = this;
        StoreData storeData = ShopPreferences.getStoreData(context);
        // Without a store id no request can be made, so the screen closes at once. The early
        // return leaves every field assigned below, views included, at null.
        if (storeData == null || TextColorUtil.isEmpty(storeData.getStoreId())) {
            showToast("无法获取店铺信息，请检查");
            finish();
            return;
        }
        storeId = storeData.getStoreId();
        resources = getResources();
        statisticService = new StatisticRequest(context);
        /* 设置标题 */
        initTitleBar();
        waitDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
        // Builds the loading wrapper and sets its retry listener to a StatisticRetryListener bound
        // to this activity.
        loadingLayout = new PageLayoutBuilder(this).build();
        loadingLayout.setReloadListener(new StatisticRetryListener(this));
        // The wrapped base layout becomes the content view, so findViewById finds its views from
        // here on.
        setContentView(loadingLayout.createContentView(R.layout.activity_base_statistic));

        //统计线－时间段选择写入map统一管理
        tabTypeMap.clear();
        // The same five ids must appear in isPeriodTab and in initViews, and getTabView must
        // return those tabs; otherwise clicks are ignored or resolve to the wrong period.
        tabTypeMap.put(R.id.tv_type_today, StatisticPeriod.Today);
        tabTypeMap.put(R.id.tv_type_7day, StatisticPeriod.SevenDay);
        tabTypeMap.put(R.id.tv_type_30day, StatisticPeriod.ThirtyDay);
        tabTypeMap.put(R.id.tv_type_3Mouth, StatisticPeriod.ThreeMouth);
        tabTypeMap.put(R.id.tv_type_1year, StatisticPeriod.OneYear);

        // Order matters. The subclass layout is added before initViews and initContent look up
        // views, and the pie binder is created only after initViews has found pieChartView.
        addContentLayout();
        initViews();
        pieChartPresenter = new PieChartBinder(pieChartView);
        initContent();

        //时段选择初始状态，模拟初始键值
        statisticType = (StatisticPeriod) getIntent().getSerializableExtra("extra_statistic_type");
        // Without the extra, the screen starts on Today.
        if (statisticType == null) {
            statisticType = StatisticPeriod.Today;
        }
        // Simulated click: selectedTab is still null, so this tab gets selected and loadStatistic
        // runs for the initial period.
        onClick(getTabView(statisticType));
    }

    /**
     * 加载外接视图
     */
    private void addContentLayout() {
        // Inflated without a parent, then appended to the layout_content container of the base
        // layout.
        View contentView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
        if (contentView != null) {
            ((ViewGroup) findViewById(R.id.layout_content)).addView(contentView);
        }
    }

    /**
     * 派发页面UI初始化抽象方法
     */
    public abstract void initContent();

    /**
     * 计算文本的宽度
     */
    protected int measureTextWidth(String text, TextView textView) {
        // Measures the tight pixel bounds of the glyphs with the TextView's own paint, which can
        // be narrower than the advance width.
        Rect bounds = new Rect();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * 根据统计时段获取对应的选项视图
     * 
     * @param position 统计时段
     */
    private View getTabView(StatisticPeriod position) {
        // Starts at todayTab, so a period not matched by any case falls back to the Today tab.
        View tabText = todayTab;
        switch (position) {
            case Today:
                tabText = todayTab;
                break;
            case SevenDay:
                tabText = sevenDayTab;
                break;
            case ThirtyDay:
                tabText = thirtyDayTab;
                break;
            case ThreeMouth:
                tabText = threeMonthTab;
                break;
            case OneYear:
                tabText = yearTab;
                break;
        }
        return tabText;
    }

    /**
     * 生成y轴坐标标签
     * 
     * @param list 柱形图数据
     * @return 坐标标签
     */
    protected List<String> buildAxisLabels(List<ColumnChartItemBean> list) {
        // The list must not be empty, because the maximum is seeded from its first item.
        List<String> labels = new ArrayList<>();
        //获取y轴最大值
        float yMax = list.get(0).itemValue;
        for (ColumnChartItemBean bean : list) {
            yMax = (bean.itemValue > yMax) ? bean.itemValue : yMax;
        }
        //最大值至少为6，分为6段共7个坐标
        yMax = yMax < 6 ? 6 : yMax;
        // The maximum is at least 6, so the step is at least 1. For a maximum of 95: step =
        // ceil(95 / 6) = 16, giving 0, 16, …, 96.
        int step = (int) Math.ceil(yMax * 1.0 / 6);
        // Seven labels are produced, from 0 up to six steps.
        for (int i = 0; i <= 6; i++) {
            int label = i * step;
            // Values of 10000 or more are shown in units of ten thousand: a label of 12000 becomes
            // formatRadto(1.2) plus 万, giving 1.2万.
            if (label >= 10000) {
                labels.add(formatRadto(label * 1.0f / 10000) + "万");
            } else {
                labels.add(label + "");
            }
        }
        return labels;
    }

    /**
     * 封装基本方法－加载统计数据
     * 
     * @param type 统计时段
     */
    public abstract void loadStatistic(StatisticPeriod type);

    /**
     * Second loading entry point taking a boolean whose meaning each subclass chooses; tab clicks
     * call the one-argument form.
     */
    public abstract void loadStatistic(StatisticPeriod type, boolean animator);

    /**
     * 内容布局资源ID
     */
    abstract public int getLayoutResId();

    /**
     * 判断是否为时段选项视图
     * 
     * @param view 被点击的视图
     * @return 是否为时段选项
     */
    private boolean isPeriodTab(View view) {
        // Must list exactly the ids put into tabTypeMap in onCreate.
        return view.getId() == R.id.tv_type_today
                || view.getId() == R.id.tv_type_7day
                || view.getId() == R.id.tv_type_30day
                || view.getId() == R.id.tv_type_3Mouth
                || view.getId() == R.id.tv_type_1year;
    }

    /**
     * 展示自定义饼图数据
     * 
     * @param pieChartModel 饼图数据
     */
    protected void showPieChart(PieChartModel pieChartModel) {
        // The binder fills the chart and also writes the total text, ratio text and arrow passed
        // here.
        pieChartPresenter.bindPieChart(pieChartModel, totalText, radtoText, radtoArrow);
    }

    /**
     * Must run after setContentView and addContentLayout. Here layout_content is cast to
     * ScrollView, while addContentLayout uses the same id as its container.
     */
    private void initViews() {
        todayTab = (TextView) findViewById(R.id.tv_type_today);
        sevenDayTab = (TextView) findViewById(R.id.tv_type_7day);
        thirtyDayTab = (TextView) findViewById(R.id.tv_type_30day);
        threeMonthTab = (TextView) findViewById(R.id.tv_type_3Mouth);
        yearTab = (TextView) findViewById(R.id.tv_type_1year);
        // All five tabs route their clicks to this activity's onClick.
        todayTab.setOnClickListener(this);
        sevenDayTab.setOnClickListener(this);
        thirtyDayTab.setOnClickListener(this);
        threeMonthTab.setOnClickListener(this);
        yearTab.setOnClickListener(this);

        pieChartView = (PieChartView) findViewById(R.id.pieCharView);
        totalText = (TextView) findViewById(R.id.tv_pieChart_total);
        radtoText = (TextView) findViewById(R.id.tv_pieChart_radto);
        radtoArrow = (ImageView) findViewById(R.id.iv_pieChart_arrow);
        signLayout = findViewById(R.id.layout_sign);
        contentScroll = (ScrollView) findViewById(R.id.layout_content);
        contentScroll.scrollTo(10, 10);
        emptyView = (TextView) findViewById(R.id.tv_no_data);
        chartLayout = findViewById(R.id.layout_chart);
    }

    /**
     * float转百分比
     * 
     * @param value 比值，1为100%
     * @return 百分比文本
     */
    protected static String formatPercent(float value) {
        // Keeps one decimal place and drops a trailing .0: 0.124 gives 12.4%, and 0.5 gives 50.0%,
        // which becomes 50%.
        String text = new DecimalFormat("0.0%").format(value);
        if (text.endsWith(".0%")) {
            text = text.replace(".0%", "%");
        }
        return text;
    }

    /**
     * 统计线统计值表现形式
     * 
     * @param value 数值
     * @return 统计值
     */
    public static String formatRadto(float value) {
        String text;
        if (value == 0) {
            text = "0";
        } else {
            text = new DecimalFormat(".#").format(value);
            if (text.endsWith(".0")) {
                text = text.replace(".0", "");
            }
        }
        return text;
    }

    /**
     * 格式化数值（千分位，保留一位小数）
     * 
     * @param value 传入的值
     * @return 格式化后的文本
     */
    public static String formatNumber(float value) {
        String text;
        if (value == 0) {
            text = "0";
        } else {
            // Groups thousands and keeps one decimal: 1234.5 gives 1,234.5, while 1234 gives
            // 1,234.0, which is trimmed to 1,234.
            text = new DecimalFormat("###,###.0").format(value * 1.0);
            if (text.endsWith(".0")) {
                text = text.replace(".0", "");
            }
        }
        return text;
    }

    /**
     * 展示同比数据
     * 
     * @param context 上下文
     * @param iv 正负图标
     * @param tv 统计值
     * @param value 传入的值
     * @param showPercent 表现形式
     */
    public static void showRadto(Context context, ImageView iv, TextView tv, float value, boolean showPercent) {
        iv.setVisibility(View.VISIBLE);
        // Positive values get the up icon and up colour.
        if (value > 0) {
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_statistic_more));
            tv.setText(showPercent ? formatPercent(value) : formatRadto(value));
            tv.setTextColor(context.getResources().getColor(R.color.statistic_radto_up_color));
        } else if (value < 0) {
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_statistic_less));
            // The sign is dropped from the text; direction is carried by the down icon and colour
            // alone.
            value = Math.abs(value);
            tv.setText(showPercent ? formatPercent(value) : formatRadto(value));
            tv.setTextColor(context.getResources().getColor(R.color.statistic_radto_down_color));
        } else {
            // Zero hides the icon as INVISIBLE, keeping its space, and shows the even string in
            // the neutral text colour.
            iv.setVisibility(View.INVISIBLE);
            tv.setText(context.getResources().getString(R.string.statistic_even));
            tv.setTextColor(context.getResources().getColor(R.color.text_3_color));
        }
    }

    /**
     * 计算同比上升下降
     * 
     * @return 百分比 1为100%
     */
    public static float growthRate(float nowValue, float preValue) {
        float percent = 0;
        // When both values are zero, the rate is 0.
        if (nowValue == 0 && preValue == 0) {
            percent = 0;
        } else if (nowValue != 0 && preValue == 0) {
            percent = 1;
        } else {
            // Otherwise this is the relative change: now 150 and before 120 give 30 / 120 = 0.25,
            // and now 0 with before 50 gives -1.
            percent = (1f * (nowValue - preValue) / preValue);
            // Changes smaller than 0.1% either way count as no change, which showRadto displays as
            // even.
            if (percent < 0.001 && percent > -0.001) {
                percent = 0;
            }
        }
        return percent;
    }

    /**
     * 调用样式－统计值和同比基础样式
     * 
     * @param value 百分比 1为100%
     */
    public void showRadtoView(ImageView arrowView, TextView textView, float value, boolean showPercent) {
        // Instance shortcut that passes this activity as the Context.
        showRadto(this, arrowView, textView, value, showPercent);
    }

    /**
     * 计算两数之差
     * 
     * @param a 被减数
     * @param b 减数
     * @return 差值
     */
    public static float subtract(float a, float b) {
        // Used for the absolute total change shown beside the pie chart.
        return a - b;
    }

    /**
     * 析构内部数据
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabTypeMap != null) {
            tabTypeMap.clear();
            tabTypeMap = null;
        }
        // statisticService is still null when onCreate returned early for a missing store, hence
        // the check before cancelling.
        if (statisticService != null) {
            statisticService.cancelAll();
        }
    }
}
