/*
 * Shows radar scan statistics: scan/add ratios for yesterday, today and total, two ring progress
 * bars, and a two-series line chart of add and scan counts over five points that the day and month
 * labels switch between. onCreate builds the content view through PageLayoutBuilder's
 * LoadingView2, binds views and sends the report request with a RadarReportResponseCallback on
 * this activity. The package-visible methods bindTrendCounts, bindProgress, fillValues and
 * showCurrentChart read reportData or the item lists, which must be set before they run. To draw
 * the chart, fillValues fills the value arrays, then showCurrentChart or showPreviousChart builds
 * chartData and setChartAxes adds axes to it, while updateViewport sizes the y range from
 * reportData's maxima.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.radarscan.api.RadarScanApi;
import com.brivaza.seller.business.radarscan.view.RoundProgressBar;
import com.brivaza.seller.model.radarscan.RadarReportData;
import com.brivaza.seller.model.radarscan.RadarReportItem;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 显示雷达扫描的统计数据
 */

public class RadarReportActivity extends BaseActivity implements View.OnClickListener{
    LineChartView chartView; //趋势曲线图
    private TextView dayLabel ;
    private TextView monthLabel ;

    private TextView yesterdayLabel;
    private TextView todayLabel;
    private TextView totalLabel;

    private RoundProgressBar addCustomerOuterBar;
    private RoundProgressBar addCustomerBar;
    private RoundProgressBar vitalityOuterBar;
    private RoundProgressBar vitalityBar;

    private TopBarHelper titleBar = null;

    protected LoadingView2 header;
    /** 从服务器中拿到雷达数据原始形式 */
    RadarReportData reportData;
    /** 从服务器中拿到雷达近五日数据原始形式 */
    List<RadarReportItem> currentItems;
    /** 从服务器中拿到雷达前五月数据原始形式 */
    List<RadarReportItem> previousItems;

    private LineChartData chartData;
    /**
     * seriesCount lines are drawn and each one indexes lineColors, so it must stay at most 2;
     * metricCount rows fill the arrays with pointCount points per line, which also puts the
     * viewport's right edge at 4.
     */
    private int seriesCount = 2;
    private int metricCount = 2;
    private int pointCount = 5;
    public static final int blueColor = Color.parseColor("#4286f5");
    public static final int redColor = Color.parseColor("#f74600");
    /**
     * Index 0 (blue) colours the add series and index 1 (red) the scan series, following the row
     * order in fillValues.
     */
    public static final int[] lineColors={blueColor,redColor};
    /** 服务器传入的雷达 趋势数据 add & scan  ；当前为近五日 */
    int[][] currentValues = new int[metricCount][pointCount];
    /** 服务器传入的雷达 趋势数据 add & scan；前一状态（月）*/
    int[][] previousValues = new int[metricCount][pointCount];
    /**
     * Five x-axis labels to match pointCount; a null label is drawn as an empty string.
     */
    String[] currentLabels = new String[5];
    String[] previousLabels = new String[5];

    private RadarScanApi dataLoader;

    /**
     * Chart style switches read only by setChartAxes and styleSeries; with these values lines and
     * points are drawn without labels, fill or curves.
     */
    private boolean chartVisible = true;
    private boolean hasPoints = true;
    private boolean hasLabels = false;
    private boolean isCubic = false;
    private boolean hasLines = true;
    private boolean isFilled = false;
    private boolean hasLabelForSelected = false;
    private boolean showAxisNames = false;
    private boolean colorFill=false;
    /** 点的形状 */
    private ValueShape pointShape = ValueShape.CIRCLE;

    /**
     * Needs reportData to be loaded already. left and bottom are set to 0, top to the rounded maximum, and
     * right to pointCount - 1 = 4, the index of the last point.
     */
    void updateViewport(int type)  {
        // Works on a copy of the maximum viewport, then sets it as both maximum and current so the
        // whole range is visible; a type other than the two label ids keeps the old top.
        Viewport maxport = new Viewport(chartView.getMaximumViewport());
        maxport.bottom = 0;
        if(type == R.id.trend_label_day){
            maxport.top = roundUpToTen(reportData.getFiveDayMax());
        }else if(type == R.id.trend_label_month){
            maxport.top = roundUpToTen(reportData.getFiveMonthMax());
        }
        maxport.left = 0;
        maxport.right = (pointCount - 1);
        chartView.setMaximumViewport(maxport);
        chartView.setCurrentViewport(maxport);
    }
    private void setRatioText(TextView textView,int bottom,int top){
        // Example: bottom 12 and top 345 give "12/345"; grey covers [0,2), the slash at 2 keeps
        // the default colour, and red covers [3,6).
        int moLen = String.valueOf(bottom).length();
        int chLen = String.valueOf(top).length();
        String text = bottom + "/" + top;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        //first number span
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#626a77")),0,moLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //second number span
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#fa0550")),moLen+1,moLen+chLen+1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ssb);
    }
    /** X，Y轴 */
    private void setChartAxes(List<AxisValue> axisValues){

        if (chartVisible) {
            // Both axes are attached to the current chartData, so this must run after chartData is
            // created.
            Axis axisX = new Axis();
            axisX.setValues(axisValues);
            axisX.setInside(true);
            Axis axisY = new Axis().setHasLines(true);
            if (showAxisNames) {//轴名称
                axisX.setName("Axis X");
                axisY.setName("Axis Y");
            }
            chartData.setAxisXBottom(axisX);
            chartData.setAxisYLeft(axisY);
        } else {
            chartData.setAxisXBottom(null);
            chartData.setAxisYLeft(null);
        }
    }
    /** 逐条线配置 */
    private void styleSeries(Line line, int i) {

        // i picks the colour, so only indexes 0 and 1 work with the two-entry lineColors.
        line.setColor(lineColors[i]);
        line.setShape(pointShape);
        line.setCubic(isCubic);
        line.setFilled(isFilled);
        line.setHasLabels(hasLabels);
        line.setHasLabelsOnlyForSelected(hasLabelForSelected);
        line.setHasLines(hasLines);
        line.setHasPoints(hasPoints);
        // The point colour is set only when colorFill is true; otherwise the line's own point
        // colour stays.
        if (colorFill){line.setPointColor(lineColors[i]);}
        line.setAreaTransparency(4);
    }

    /** 向上取十 */
    private int roundUpToTen(int maxY){
        // Reads the last decimal digit and adds the rest up to ten: 43 has last digit 3 and
        // returns 50, while 40 and 0 come back unchanged.
        String str = String.valueOf(maxY);
        String lastNum = str.substring(str.length() - 1);
        int lastNumInt = 0;
        try{
            lastNumInt = Integer.parseInt(lastNum);
        }catch(NumberFormatException e){
            e.printStackTrace();
        }
        //向上取十
        if(lastNumInt > 0){
            maxY = maxY + (10 - lastNumInt);
        }
        return maxY;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataLoader = new RadarScanApi(this);
        currentItems = new ArrayList<RadarReportItem>();
        previousItems = new ArrayList<RadarReportItem>();
        // The loading page also gets a retry listener built on this activity.
        header = new PageLayoutBuilder(this).build();
        header.setReloadListener(new ReportRetryListener(this));
        setContentView(header.createContentView(R.layout.activity_radar_report));

        bindViews();
        bindListeners();

        // The request is sent after the views are bound, so a response has views to fill.
        loadReport();
    }

    final void loadReport() {
		dataLoader.getReport(new RadarReportResponseCallback(this));
	}

    private void bindViews(){

        titleBar = getTopBarHelper();
        titleBar.setTitle(getResources().getString(R.string.radar_scan_report));

        chartView = (LineChartView)findViewById(R.id.chart);
        chartView.setInteractive(false);

        dayLabel = (TextView)findViewById(R.id.trend_label_day);
        monthLabel = (TextView)findViewById(R.id.trend_label_month);

        yesterdayLabel = (TextView)findViewById(R.id.yesterday_scan_data_TView);
        todayLabel = (TextView)findViewById(R.id.today_scan_data_TView);
        totalLabel = (TextView)findViewById(R.id.total_scan_data_TView);

        addCustomerOuterBar = (RoundProgressBar)findViewById(R.id.add_customer_progress_out);
        addCustomerBar = (RoundProgressBar)findViewById(R.id.add_customer_progress);
        vitalityOuterBar = (RoundProgressBar)findViewById(R.id.radar_vitality_record_out);
        vitalityBar = (RoundProgressBar)findViewById(R.id.radar_vitality_record);

    }

    private void bindListeners(){
        dayLabel.setOnClickListener(this);
        monthLabel.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataLoader != null) {
            // Cancels the loader's outstanding requests when the page is torn down.
            dataLoader.cancelAll();
        }
    }

    /** 添加用户数和扫描数统计 */
    final void bindTrendCounts(){

        // In each pair the scan count is the first, grey number and the add count the second, red
        // one.
        setRatioText(yesterdayLabel, reportData.getYesterdayScan(), reportData.getYesterdayAdd());
        setRatioText(todayLabel, reportData.getTodayScan(), reportData.getTodayAdd());
        setRatioText(totalLabel, reportData.getTotalScan(), reportData.getTotalAdd());
    }
    /** 添加雷达扫描率统计 */
    final void bindProgress(){

        int rank = reportData.getAddRank();//排名
        int add = reportData.getAddRadaNum();//额定用户数
        int addRatio=0,scanRatio=0;
        if(add>0){
            // Integer arithmetic: add 50 and rank 10 give (50-10)*360/50 = 288; when add is not
            // positive the rank is shown as 0 and the ring stays empty.
            addRatio=(add-rank)*360/add;
        } else {
            rank=0;
            addRatio=0;
        }

        // The outer ring is always drawn full at 100, and the inner ring carries the computed
        // value.
        addCustomerOuterBar.setProgress(100);
        addCustomerBar.setAddRank(rank);
        addCustomerBar.setAddRadaNum(add);
        addCustomerBar.setProgress(addRatio);


        int scanrank = reportData.getScanRank();
        int addratio = reportData.getScanRadaNum();
        float scanratio = 0;
        if(addratio>0){
            // With total 20 and scanrank 5: arc = (20-5)*360/20 = 270, percent = (20-5)/20*100 = 75.
            // Both stay 0 when the total is not positive.
            scanRatio = (addratio-scanrank)*360/addratio;
            scanratio = (((float)(addratio-scanrank))/(float)addratio)*100;
        }
        //取整
        int scanRatioText = (int)scanratio;
        vitalityOuterBar.setProgress(100);
        vitalityBar.setScanRadaNum(addratio);
        vitalityBar.setVitality(scanRatioText);
        vitalityBar.setProgress(scanRatio);

    }

    final void fillValues(){
        //近五日
        for(int j=0;j<metricCount;j++){
            // At most pointCount items are read, so a longer list is cut at five; the arrays are
            // never cleared, so if a list shrinks, the later slots keep values from an earlier
            // fill.
            for(int i=0;i<pointCount && i<currentItems.size();i++){
                if(j==0){
                    // A missing list leaves its points at 0.
                    currentValues[j][i] = currentItems.get(i).getAdd();
                } else if(j==1){
                    currentValues[j][i] = currentItems.get(i).getScan();
                }
            }
        }
        //近五月
        for(int j=0;j<metricCount;j++){
            for(int i=0;i<pointCount && i<previousItems.size();i++){
                if(j==0){
                    previousValues[j][i] = previousItems.get(i).getAdd();
                } else if(j==1){
                    previousValues[j][i] = previousItems.get(i).getScan();
                }
            }
        }
    }

    /** 显示近五日数据 */
    final void showCurrentChart() {
        // Each series rebuilds axisValues with the same labels, so the one left after the loop
        // serves as the x axis.
        List<Line> lines = new ArrayList<>();
        List<AxisValue> axisValues = null;
        for (int i = 0; i < seriesCount; ++i) {
            List<PointValue> values = new ArrayList<>();
            axisValues = new ArrayList<>();
            for (int j = 0; j < pointCount; ++j) {
                values.add(new PointValue(j, currentValues[i][j]));
                axisValues.add(new AxisValue(j).setLabel(currentLabels[j] == null ? "" : currentLabels[j]));
            }
            Line line = new Line(values);
            styleSeries(line, i);
            lines.add(line);
        }
        // chartData is replaced rather than edited, and setChartAxes must follow this assignment.
        chartData = new LineChartData(lines);
        setChartAxes(axisValues);
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        chartView.setLineChartData(chartData);
    }

    /** 显示近五月数据 */
    private void showPreviousChart() {
        // Works like showCurrentChart but reads previousValues and previousLabels.
        List<Line> lines = new ArrayList<>();
        List<AxisValue> axisValues = null;

        for (int i = 0; i < seriesCount; ++i) {
            List<PointValue> values = new ArrayList<>();
            axisValues = new ArrayList<>();
            for (int j = 0; j < pointCount; ++j) {
                values.add(new PointValue(j, previousValues[i][j]));
                axisValues.add(new AxisValue(j).setLabel(previousLabels[j] == null ? "" : previousLabels[j]));
            }
            Line line = new Line(values);
            styleSeries(line, i);
            lines.add(line);
        }
        chartData = new LineChartData(lines);
        setChartAxes(axisValues);
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        chartView.setLineChartData(chartData);

    }

    @Override
    public void onClick(View v) {
        // Each label first resizes the viewport from the matching maximum in reportData, then
        // redraws the chart from the arrays that fillValues filled.
        switch(v.getId()){
            case R.id.trend_label_day:
                updateViewport(R.id.trend_label_day);
                showCurrentChart();
                break;
            case R.id.trend_label_month:
                updateViewport(R.id.trend_label_month);
                showPreviousChart();
                break;
            default:
                break;
        }
    }


}
