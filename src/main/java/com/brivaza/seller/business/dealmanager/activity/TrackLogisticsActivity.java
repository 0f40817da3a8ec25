/*
 * Shows where a shipment is: it reads the order id, order number and logistics type from its
 * intent, builds a page wrapped in a loading view, requests the logistics record and lets
 * LogisticsCallback bind the order summary, carrier details and a vertical list of tracking rows.
 * The logistics type picks the title and is passed to the request. newIntent builds the intent
 * this screen expects, and OrderReloadListener reruns the request from the error view.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.model.dealmanage.Logistics;
import com.brivaza.seller.model.dealmanage.LogisticsContent;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 追踪物流页面
 *
 */
@PageAnalytics
public class TrackLogisticsActivity extends BaseActivity {
    /**
     * 订单id
     */
    private int orderId;
    /**
     * 订单sn
     */
    private String orderSn;
    /**
     * 物流类型
     */
    private int logisticsType;

    /**
     * 创建 intent
     *
     * @param context      context
     * @param orderId      订单id
     * @param orderSN      订单编号
     * @param logisticsType 物流类型
     * @return Intent
     */
    public static Intent newIntent(Context context, int orderId, String orderSN, int logisticsType) {
        // These keys are the ones onCreate reads back: order_data, order_sn and logistics_type.
        Intent intent = new Intent(context, TrackLogisticsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("order_data", orderId);
        bundle.putString("order_sn", orderSN);
        bundle.putInt("logistics_type", logisticsType);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 物流订单管理类
     */
    private OrderApi orderManager;
    /**
     * 商品图片
     */
    private ImageView goodsImageView;
    /**
     * 订单编号
     */
    private TextView titleTextView;
    /**
     * 商品数量
     */
    private TextView countTextView;
    /**
     * 订单价格
     */
    private TextView priceTextView;
    /**
     * 运费
     */
    private TextView shippingTextView;
    /**
     * 物流公司
     */
    private TextView companyTextView;
    /**
     * 物流编号
     */
    private TextView numberTextView;
    /**
     * 空物流
     */
    TextView emptyTextView;
    /**
     * 物流界面
     */
    RelativeLayout emptyLayout;
    /**
     * listView中物流列表
     */
    private ListView listView;
    /**
     * 物流列表
     */
    private LinearLayout listLayout;
    /**
     * 物流实体
     */
    Logistics logistics;
    /**
     * 等待类
     */
    LoadingView2 loadingView;

    /**
     * 加载物流
     */
    final void loadLogistics() {
        // 加载订单物流信息
        orderManager.getLogistics(orderId, logisticsType, new LogisticsCallback(this));
    }

    /**
     * 绑定物流信息
     */
    final void bindLogisticsInfo() {
        //物流公司
        companyTextView.setText("物流公司：" + logistics.getLogisticsCompany());
        //运单号码
        numberTextView.setText("运单号码：" + logistics.getTrackingNumber());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading view wraps the layout, so it must exist before setContentView, and it is
        // what LogisticsCallback switches between error and content.
        loadingView = new PageLayoutBuilder(this).build();
        setContentView(loadingView.createContentView(R.layout.activity_deal_order_track_logistcs));
        loadingView.setReloadListener(new OrderReloadListener(this));
        // 读取订单信息
        Intent intent = getIntent();
        // Without an order_data extra none of the three fields are read, so orderId and
        // logisticsType keep 0 and orderSn stays null.
        if (intent != null && intent.hasExtra("order_data")) {
            orderId = intent.getIntExtra("order_data", 0);
            orderSn = intent.getStringExtra("order_sn");
            // If only logistics_type is missing, it falls back to LOGISTICS_FORMER, which gives
            // the tracking title below.
            logisticsType = intent.getIntExtra("logistics_type", Logistics.LOGISTICS_FORMER);
        }
        orderManager = new OrderApi(this);
        // 设置标题并初始化控件
        addBackButton();
        // Views are looked up before the request starts because the callback writes into them when
        // the reply arrives.
        loadLogistics();
    }

    /**
     * 设置标题并初始化控件
     */
    private void addBackButton() {
        // Any type other than LOGISTICS_FORMER is titled as return logistics.
        if (logisticsType == Logistics.LOGISTICS_FORMER) {
            getTopBarHelper().setTitle("追踪物流");
        } else {
            getTopBarHelper().setTitle("退货物流");
        }
        // 设置页面属性
        goodsImageView = (ImageView) findViewById(R.id.deal_track_logistcs_icon_imageview);
        titleTextView = (TextView) findViewById(R.id.deal_track_logistcs_title_textview);
        countTextView = (TextView) findViewById(R.id.deal_track_logistcs_count_textview);
        priceTextView = (TextView) findViewById(R.id.deal_track_logistcs_price_textview);
        shippingTextView = (TextView) findViewById(R.id.deal_track_logistcs_shipping_textview);
        companyTextView = (TextView) findViewById(R.id.deal_track_logistcs_company_textview);
        numberTextView = (TextView) findViewById(R.id.deal_track_logistcs_number_textview);
        // emptyTextView and emptyLayout are package-visible because LogisticsCallback toggles them
        // when no tracking rows come back.
        emptyTextView = (TextView) findViewById(R.id.deal_track_logistcs_empty_textview);
        emptyLayout = (RelativeLayout) findViewById(R.id.order_track_logistcs_layout);

        listView = (ListView) findViewById(R.id.order_track_logistcs_listview);
        // Tracking rows from addLogisticsItems are added to this layout.
        listLayout = (LinearLayout) findViewById(R.id.order_track_logistcs_list_layout);
    }

    /**
     * 绑定订单信息
     */
    final void bindOrderInfo() {
        // 加载商品图片
        ImageLoader2.displayImage(logistics.getGoodsImage(), goodsImageView,
                new ScaledImageListener(DensityUtil2.dip2px(this, 4.0F)));
        // 订单号码
        titleTextView.setText("订单号:" + orderSn);
        // The count string is filled from the style count and the total count, in that order,
        // using the order_manage_count format.
        String countText = String.format(getString(R.string.order_manage_count), logistics.getStyleCounts(),
                logistics.getTotalCount());
        countTextView.setText(countText);
        // Price and freight text come from string resource formats, filled with amounts from the
        // logistics record.
        priceTextView.setText(String.format(getString(R.string.order_manage_price0), logistics.getOrderAmount()));
        shippingTextView.setText(String.format(getString(R.string.order_manage_price_freight0),
                logistics.getShippingFee()));
    }

    /**
     * 添加物流列表
     *
     * @param list 物流列表
     */
    void addLogisticsItems(ArrayList<LogisticsContent> list) {
        // Each record becomes one inflated row appended to listLayout, and its list position
        // decides its look. Example: three records give rows 0, 1 and 2; row 0 gets the
        // current-state icon and main text color, rows 1 and 2 get the list icon and grey text,
        // and only row 2 has its trailing line hidden.
        for (int i = 0; i < list.size(); i++) {
            LogisticsContent content = list.get(i);
            // Inflating with a null parent gives a detached view that addView attaches below.
            View view = View.inflate(this, R.layout.item_deal_order_track_logistcs, null);
            // 空白间距view
            view.findViewById(R.id.order_track_logistcs_empty_view);
            // 状态圆点
            ImageView imageView = (ImageView) view.findViewById(R.id.order_track_logistcs_round_point_imageview);
            // 状态信息
            TextView statusTextView = (TextView) view.findViewById(R.id.order_track_logistcs_status_textview);
            // 时间信息
            TextView timeTextView = (TextView) view.findViewById(R.id.order_track_logistcs_time_textview);
            statusTextView.setText(content.getContext());
            timeTextView.setText(content.getTime());
            // 只自定义第一条数据 其他都统一用一个类型
            if (i == 0) {
                // 最新状态
                imageView.setImageResource(R.drawable.icon_logistics_now);
                // With a single record, index 0 is also the last, so that row gets the
                // current-state styling and no trailing line.
                statusTextView.setTextColor(getResources().getColor(R.color.textColor_1));
                timeTextView.setTextColor(getResources().getColor(R.color.textColor_1));
            } else {
                imageView.setImageResource(R.drawable.icon_logistics_list);
                statusTextView.setTextColor(Color.parseColor("#808080"));
                timeTextView.setTextColor(Color.parseColor("#808080"));
            }
            // 最后一个隐藏拖尾
            if (i == list.size() - 1) {
                // 拖尾距离列表底部的线
                view.findViewById(R.id.order_track_logistcs_line_view).setVisibility(View.GONE);
            }
            // Rows keep the order of the list, so the first record sits at the top.
            listLayout.addView(view);
        }
    }
}
