/*
 * Shows the shipment tracking page for one order. onCreate reads the order id, order number and a
 * logistics type from the launching intent, sets the title from that type and binds the header and
 * trace views. It then starts a logistics request through LogisticsApi with a TrackCallback that
 * holds this activity. showOrderInfo and showLogisticsInfo read the shared logistics field, so it
 * has to be set before either runs. showTraces appends one inflated row per trace entry to
 * listLayout.
 */
package com.brivaza.seller.ui.activity.dealmanager;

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

import com.brivaza.lib.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.LogisticsApi;
import com.brivaza.seller.model.dealmanage.Logistics;
import com.brivaza.seller.model.dealmanage.LogisticsContent;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoaderUtil;
import com.brivaza.sellerbuyer.util.RoundedDisplayer;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 订单详情(物流信息)
 */
@PageAnalytics
public class TrackLogisticsActivity extends BaseActivity {

    /**
     * Created in onCreate before addLeftBackButton is called, which needs it to send the request.
     */
    private LogisticsApi logisticsService;

    RelativeLayout layoutRoot;
    TextView emptyView;
    ImageView iconView;
    TextView titleView;
    TextView shippingView;
    TextView companyView;
    TextView numberView;
    TextView countView;
    TextView priceView;

    LinearLayout listLayout;
    private ListView listView;

    /**
     * Both ints stay 0 when the intent lacks the order_data extra, because the defaults in
     * onCreate are only applied inside that branch.
     */
    private int orderId;
    private int logisticsType;
    /**
     * 订单号
     */
    String orderSn;

    /**
     * Read by showOrderInfo and showLogisticsInfo, which both dereference it, so it must be
     * non-null before either is called.
     */
    Logistics logistics;
    PageLayout pageLayout;

    /**
     * 启动物流页面
     * @param aOrderId 订单编号
     * @param aOrderSn 订单号
     */
    public static Intent newIntent(Context context, int aOrderId, String aOrderSn, int type) {
        Intent intent = new Intent(context, TrackLogisticsActivity.class);
        // The keys match what onCreate reads back: order_data, order_sn and logistics_type;
        // onCreate reads none of them unless order_data is present.
        Bundle bundle = new Bundle();
        bundle.putInt("order_data", aOrderId);
        bundle.putString("order_sn", aOrderSn);
        bundle.putInt("logistics_type", type);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page layout wraps the activity layout, so the content view is the result of its
        // inflate rather than the raw layout id.
        pageLayout = new PageLayoutBuilder(this).build();
        setContentView(pageLayout.inflate(R.layout.activity_deal_order_track_logistcs));
        pageLayout.setListener(new TrackNavListener(this));

        Intent intent = getIntent();
        // Without order_data every field keeps its default: orderId 0, orderSn null and
        // logisticsType 0.
        if (intent != null && intent.hasExtra("order_data")) {
            orderId = intent.getIntExtra("order_data", 0);
            orderSn = intent.getStringExtra("order_sn");
            logisticsType = intent.getIntExtra("logistics_type", 1);
        }

        logisticsService = new LogisticsApi(this);

        // Only type 1 gives the tracking title; any other value, including the 0 left when extras
        // are missing, gives the return logistics title.
        if (logisticsType == 1)
            getTitleBar().setTitle("追踪物流");
        else
            getTitleBar().setTitle("退货物流");

        // These lookups must come after setContentView above, or findViewById finds nothing and
        // the fields stay null.
        iconView = (ImageView) findViewById(R.id.deal_track_logistcs_icon_imageview);
        titleView = (TextView) findViewById(R.id.deal_track_logistcs_title_textview);
        countView = (TextView) findViewById(R.id.deal_track_logistcs_count_textview);
        priceView = (TextView) findViewById(R.id.deal_track_logistcs_price_textview);
        shippingView = (TextView) findViewById(R.id.deal_track_logistcs_shipping_textview);
        companyView = (TextView) findViewById(R.id.deal_track_logistcs_company_textview);
        numberView = (TextView) findViewById(R.id.deal_track_logistcs_number_textview);
        emptyView = (TextView) findViewById(R.id.deal_track_logistcs_empty_textview);

        layoutRoot = (RelativeLayout) findViewById(R.id.order_track_logistcs_layout);
        listView = (ListView) findViewById(R.id.order_track_logistcs_listview);
        listLayout = (LinearLayout) findViewById(R.id.order_track_logistcs_list_layout);

        // Called last, once logisticsService and every view field are set, because it uses the
        // service and hands this activity to the callback.
        addLeftBackButton();
    }

    /**
     * 加载物流信息
     */
    final void addLeftBackButton() {
        // Sends orderId and logisticsType; the reply goes to a TrackCallback built around this
        // activity.
        logisticsService.getLogistics(orderId, logisticsType,
                new TrackCallback(this));
    }

    /**
     * 显示物流跟踪记录，第一条高亮
     */
    void showTraces(ArrayList<LogisticsContent> list) {
        // Each entry gets its own inflated row, added to listLayout in list order; existing
        // children are not cleared, so a second call appends a second set.
        for (int i = 0; i < list.size(); i++) {
            LogisticsContent content = list.get(i);
            View view = View.inflate(this, R.layout.item_deal_order_track_logistcs, null);
            view.findViewById(R.id.order_track_logistcs_empty_view);
            ImageView pointView = (ImageView) view.findViewById(R.id.order_track_logistcs_round_point_imageview);
            TextView statusView = (TextView) view.findViewById(R.id.order_track_logistcs_status_textview);
            TextView timeView = (TextView) view.findViewById(R.id.order_track_logistcs_time_textview);
            statusView.setText(content.getContext());
            timeView.setText(content.getTime());
            // Index 0 is styled as the current state with the now icon and textColor_1, and every
            // later entry gets the list icon and grey text; with three entries row 0 is
            // highlighted and rows 1 and 2 are grey.
            if (i == 0) {
                pointView.setImageResource(R.drawable.icon_logistics_now);
                statusView.setTextColor(getResources().getColor(R.color.textColor_1));
                timeView.setTextColor(getResources().getColor(R.color.textColor_1));
            } else {
                pointView.setImageResource(R.drawable.icon_logistics_list);
                statusView.setTextColor(Color.parseColor("#808080"));
                timeView.setTextColor(Color.parseColor("#808080"));
            }
            // The connecting line is hidden only on the last row; with a single entry that one row
            // is both highlighted and without a line.
            if (i == list.size() - 1) {
                view.findViewById(R.id.order_track_logistcs_line_view).setVisibility(View.GONE);
            }
            listLayout.addView(view);
        }
    }

    /**
     * 显示订单信息
     */
    void showOrderInfo() {
        // The goods image is drawn with corners rounded by 4 dp, converted to pixels for this
        // screen.
        ImageLoaderUtil.displayImage(logistics.getGoodsImage(), iconView,
                new RoundedDisplayer(ViewUtil.dpToPx(this, 4.0F)));
        titleView.setText("订单号:" + orderSn);
        // The format string receives the style count first and the total count second.
        String count = String.format(getString(R.string.order_manage_count), logistics.getStyleCounts(),
                logistics.getTotalCount());
        countView.setText(count);
        // Amount and freight are passed as Float objects into their format strings.
        priceView.setText(String.format(getString(R.string.order_manage_price0),
                Float.valueOf(logistics.getOrderAmount())));
        shippingView.setText(String.format(getString(R.string.order_manage_price_freight0),
                Float.valueOf(logistics.getShippingFee())));
    }

    /**
     * 显示物流公司和运单号
     */
    void showLogisticsInfo() {
        // Labels are joined to the raw values by string concatenation, so a null company or number
        // shows as the text null.
        companyView.setText("物流公司：" + logistics.getLogisticsCompany());
        numberView.setText("运单号码：" + logistics.getTrackingNumber());
    }

}
