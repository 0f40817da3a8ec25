/*
 * Shows turnover statistics for one StatisticPeriod, splitting order counts and amounts into new
 * and returning customers and comparing them with the previous period. initContent binds the
 * views, reads the period from the launch intent and calls loadStatistic, which requests data
 * through statisticService. TurnoverStatisticCallback then stores the response in turnoverData and
 * calls bindTurnoverData, which derives counts, per-order prices and growth figures and fills the
 * text views, arrows and pie chart. start is the entry point for other screens, and the intent key
 * it writes must match the one initContent reads.
 */
package com.brivaza.seller.business.newstatistics.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.statistics.newStatistics.PieChartChildModel;
import com.brivaza.seller.model.statistics.newStatistics.PieChartModel;
import com.brivaza.seller.model.statistics.newStatistics.statisticHome.TurnoverStatisticData;
import com.brivaza.seller.model.statistics.newStatistics.statisticHome.TurnoverStatisticDetailData;
import com.brivaza.seller.model.statistics.newStatistics.statisticHome.TurnoverStatisticDetailModel;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交金额
 */
public class TurnoverStatisticActivity extends BaseStatisticActivity {
    /**
     * The views that bindTurnoverData fills are looked up in initContent, so binding must not run
     * before initContent has finished.
     */
    private TextView totalOrder;
    private TextView totalPerPrice;
    private TextView orderNew;
    private TextView orderOld;
    private TextView perOldPrice;
    private TextView perNewPrice;
    private TextView orderNewRatio;
    private TextView orderOldRatio;
    private TextView perOldRatio;
    private TextView perNewRatio;
    private ImageView orderNewArrow;
    private ImageView orderOldArrow;
    private ImageView perNewArrow;
    private ImageView perOldArrow;
    /**
     * Set by TurnoverStatisticCallback before it decides whether to bind; it is null after an
     * empty success.
     */
    TurnoverStatisticData turnoverData;


    /**
     * The period travels as a Serializable enum extra under the key that initContent reads back.
     */
    public static void start(Context context, StatisticPeriod statisticType) {
        Intent intent = new Intent(context, TurnoverStatisticActivity.class);
        intent.putExtra("extra_statistic_type", statisticType);
        context.startActivity(intent);
    }

    /**
     * Starts every figure at zero, so a missing section (nowData, beforeData, total or newest)
     * counts as zero instead of failing, and nothing is updated when turnoverData is null. Counts
     * are parsed with Integer.parseInt and amounts with Float.parseFloat, so a non-empty string
     * that is not a number throws NumberFormatException.
     */
    void bindTurnoverData(StatisticPeriod period) {
        int currentTotalOrder = 0;
        int beforTotalOrder = 0;
        float currentOldOrder = 0;
        float beforOldOrder = 0;
        float totalOrderNew = 0;
        float beforOrderNew = 0;
        float currentOrderMonth = 0;//金额
        float beforOrderMonth = 0;
        float currentOldOrderMonth = 0;
        float beforOldOrderMonth = 0;
        float currentNewOrderMonth = 0;
        float beforNewOrderMonth = 0;


        if (turnoverData != null) {

            TurnoverStatisticDetailData data = turnoverData.getNowData();
            if (data != null) {
                TurnoverStatisticDetailModel orderTotal = data.getTotal();
                TurnoverStatisticDetailModel orderNews = data.getNewest();
                if (orderTotal != null) {
                    currentTotalOrder = TextColorUtil.isEmpty(orderTotal.getCount()) ? 0 : Integer.parseInt(orderTotal.getCount());
                    currentOrderMonth = TextColorUtil.isEmpty(orderTotal.getOrderAmount()) ? 0 : Float.parseFloat(orderTotal.getOrderAmount());
                }
                if (orderNews != null) {
                    totalOrderNew = TextColorUtil.isEmpty(orderNews.getCount()) ? 0 : Integer.parseInt(orderNews.getCount());
                    currentNewOrderMonth = TextColorUtil.isEmpty(orderNews.getOrderAmount()) ? 0 : Float.parseFloat(orderNews.getOrderAmount());
                }
                // Returning-customer figures are derived as total minus new: 10 orders with 4 new
                // gives 6 returning, and 500.0 total with 200.0 new gives 300.0.
                currentOldOrder = currentTotalOrder - totalOrderNew;
                currentOldOrderMonth = currentOrderMonth - currentNewOrderMonth;
            }
            // The previous period is derived the same way, so it can serve as the base for every
            // growth rate below.
            TurnoverStatisticDetailData beforByDay = turnoverData.getBeforeData();
            if (beforByDay != null) {
                TurnoverStatisticDetailModel orderTotal = beforByDay.getTotal();
                TurnoverStatisticDetailModel orderNews = beforByDay.getNewest();
                if (orderTotal != null) {
                    beforTotalOrder = TextColorUtil.isEmpty(orderTotal.getCount()) ? 0 : Integer.parseInt(orderTotal.getCount());
                    beforOrderMonth = TextColorUtil.isEmpty(orderTotal.getOrderAmount()) ? 0 : Float.parseFloat(orderTotal.getOrderAmount());
                }
                if (orderNews != null) {
                    beforOrderNew = TextColorUtil.isEmpty(orderNews.getCount()) ? 0 : Integer.parseInt(orderNews.getCount());
                    beforNewOrderMonth = TextColorUtil.isEmpty(orderNews.getOrderAmount()) ? 0 : Float.parseFloat(orderNews.getOrderAmount());
                }
                beforOldOrder = beforTotalOrder - beforOrderNew;//老客订单数量
                beforOldOrderMonth = beforOrderMonth - beforNewOrderMonth;//老客成交金额
            }
            //日期切换时处理部分数据展示
            //订单量
            orderNew.setText(formatRadto(currentTotalOrder - currentOldOrder));
            orderOld.setText(formatRadto(currentOldOrder));
            totalOrder.setText(formatRadto(currentTotalOrder));

            // currentTotalOrder - currentOldOrder gives the new-customer count back (10 - 6 = 4),
            // and the previous-period expression likewise equals beforOrderNew; each growthRate
            // call takes the current value first, then the previous one.
            float orderNewRadtio = growthRate(currentTotalOrder - currentOldOrder, beforTotalOrder - beforOldOrder);
            float orderOldRaito = growthRate(currentOldOrder, beforOldOrder);
            showRadtoView(orderOldArrow, orderOldRatio, orderOldRaito, true);
            showRadtoView(orderNewArrow, orderNewRatio, orderNewRadtio, true);
            //客单价
            if (currentTotalOrder > 0 && currentOrderMonth > 0) {
                // Average amount per order is computed only when both sides are positive, which
                // avoids dividing by zero; 500.0 over 10 orders gives 50.0, and otherwise the text
                // is a plain 0.
                float totalPer = currentOrderMonth / currentTotalOrder;
                totalPerPrice.setText(formatRadto(totalPer));
            } else {
                totalPerPrice.setText("0");
            }
            // The per-order prices stay 0 when either factor is not positive, and the growth
            // comparison below then uses that 0; 300.0 over 6 returning orders gives 50.0.
            float currentPerOlderORder = 0;
            float currentPerNewORder = 0;
            if (currentOldOrderMonth > 0 && currentOldOrder > 0) {
                currentPerOlderORder = currentOldOrderMonth / currentOldOrder;
                perOldPrice.setText("¥ " + formatRadto(currentPerOlderORder));
            } else {
                perOldPrice.setText("¥ 0");
            }

            if (currentNewOrderMonth > 0 && totalOrderNew > 0) {
                currentPerNewORder = currentNewOrderMonth / totalOrderNew;
                perNewPrice.setText("¥ " + formatRadto(currentPerNewORder));
            } else {
                perNewPrice.setText("¥ 0");
            }
            //计算上期客单价
            float beforPerOlder = 0;
            float beforPerNew = 0;
            // The previous-period per-order prices use the same guard and become the bases for
            // perNewUp and perOldUp.
            if (beforOldOrderMonth > 0 && beforOldOrder > 0) {
                beforPerOlder = beforOldOrderMonth / beforOldOrder;
            }
            if (beforNewOrderMonth > 0 && beforOrderNew > 0) {
                beforPerNew = beforNewOrderMonth / beforOrderNew;
            }
            float perNewUp = growthRate(currentPerNewORder, beforPerNew);
            float perOldUp = growthRate(currentPerOlderORder, beforPerOlder);
            showRadtoView(perNewArrow, perNewRatio, perNewUp, true);
            showRadtoView(perOldArrow, perOldRatio, perOldUp, true);

            // Either period having orders is enough, so a period with no current orders but some
            // earlier ones still draws a chart whose current amounts are zero.
            if (currentTotalOrder != 0 || beforTotalOrder != 0) {//存在订单数量时展示饼图
                chartLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                PieChartModel pieChartModel = new PieChartModel();
                // The centre total is the current amount, and its change is subtract(current,
                // previous), the same value that drives the arrow below; the slices are the new
                // and returning amounts, e.g. 200.0 and 300.0 of 500.0.
                pieChartModel.setTotalCount(currentOrderMonth);
                pieChartModel.setTotalRadto(subtract(currentOrderMonth, beforOrderMonth));
                PieChartChildModel newChild = new PieChartChildModel();
                newChild.setCount(currentNewOrderMonth);
                newChild.setColor(context.getResources().getColor(R.color.statistic_newcustom_color));
                PieChartChildModel oldChild = new PieChartChildModel();
                oldChild.setCount(currentOldOrderMonth);
                oldChild.setColor(context.getResources().getColor(R.color.statistic_oldercustom_color));
                List<PieChartChildModel> childModelList = new ArrayList<>();
                childModelList.add(newChild);
                childModelList.add(oldChild);
                pieChartModel.setChildModels(childModelList);
                showPieChart(pieChartModel);
                showRadtoView(radtoArrow, radtoText, subtract(currentOrderMonth, beforOrderMonth), false);
            } else {
                // With no orders in either period, the empty view replaces the chart.
                chartLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public void loadStatistic(StatisticPeriod mStatisticPeriod) {
        // While firstLoad is set, false is passed and loadingLayout carries the progress; the flag
        // is then cleared, so later period switches show the wait dialog.
        loadStatistic(mStatisticPeriod, !firstLoad);
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public void loadStatistic(StatisticPeriod mStatisticPeriod, boolean showWaitDialog) {
        if (showWaitDialog) {
            waitDialog.show();
        }
        // The callback keeps this period, so binding matches the request that produced the data.
        statisticService.getTurnoverStatisticData(storeId, mStatisticPeriod, new TurnoverStatisticCallback(this, mStatisticPeriod));
    }

    @Override
    public void initTitleBar() {
        TopBarHelper tbh = getTopBarHelper();
        if (tbh != null) {
            tbh.setTitle("成交金额");
        }
    }

    @Override
    public void initContent() {
        perNewPrice = (TextView) findViewById(R.id.tv_per_new);
        perOldPrice = (TextView) findViewById(R.id.tv_per_older);
        perOldRatio = (TextView) findViewById(R.id.tv_per_radio_older);
        perNewRatio = (TextView) findViewById(R.id.tv_per_radio_new);
        orderNew = (TextView) findViewById(R.id.tv_order_new);
        orderOld = (TextView) findViewById(R.id.tv_order_older);
        orderNewRatio = (TextView) findViewById(R.id.tv_order_radio_new);
        orderOldRatio = (TextView) findViewById(R.id.tv_order_radio_older);
        perOldArrow = (ImageView) findViewById(R.id.iv_per_arrow_older);
        perNewArrow = (ImageView) findViewById(R.id.iv_arrow_per_new);
        orderNewArrow = (ImageView) findViewById(R.id.iv_order_arrow_new);
        perOldArrow = (ImageView) findViewById(R.id.iv_per_arrow_older);
        orderOldArrow = (ImageView) findViewById(R.id.iv_order_arrow_older);
        totalOrder = (TextView) findViewById(R.id.tvTotalOrder);
        totalPerPrice = (TextView) findViewById(R.id.tvTotalPerPrice);
        // Read with the same key that start writes; a missing extra falls back to Today.
        statisticType = (StatisticPeriod) getIntent().getSerializableExtra("extra_statistic_type");
        if (statisticType == null) {

            statisticType = StatisticPeriod.Today;
        }
        // Loading runs after every view is bound, because the callback's bindTurnoverData writes to
        // those fields.
        loadStatistic(statisticType);
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain every id looked up in initContent, because the found views are
        // used without null checks.
        return R.layout.activity_turnover_statistic;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
