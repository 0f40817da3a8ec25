/*
 * Shows the orders of one order type in a pull-to-refresh list. The whole list is reloaded from
 * the first page every time the screen resumes, and further pages are appended by using the time
 * of the last loaded order as the cursor. Instance code and static helpers, which take the
 * activity as a parameter, share the list, its adapter and the request in flight. The order type
 * must arrive as an intent extra, because onCreate reads its name for the title and every request
 * uses its type and code.
 */
package com.brivaza.seller.ui.activity.dealmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.api.LogisticsApi;
import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.returns.ReturnsDetailActivity;
import com.brivaza.seller.ui.adapter.order.OrderListAdapter;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.net.RequestHandle;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 某一类型订单的列表界面
 *
 */
@PageAnalytics
public class OrderSortActivity extends BaseActivity {

    /**
     * Visible when orders exist. setEmptyVisible swaps this list and emptyView, so only one of the
     * two is visible after each call.
     */
    RefreshListView orderListView = null;
    OrderListAdapter orderAdapter = null;
    TextView emptyView;

    /**
     * Backing list handed to the adapter in onCreate. It is cleared and refilled in place, so the
     * adapter keeps seeing the same list object.
     */
    ArrayList<OrderList> orders = new ArrayList<OrderList>();

    // 当前请求
    RequestHandle<?> currentRequest;
    private LoadingDialog loadingDialog;

    LogisticsApi orderApi;
    OrderData orderData;
    OrderType orderType;
    /**
     * Stays 0 when the launching intent carried no infoId, and is passed unchanged to every order
     * request.
     */
    int infoId;

    private TitleBar titleBar;

    /**启动订单排序界面*/
    public static Intent createIntent(Context context, OrderType orderType, Integer infoId) {
        Intent intent = new Intent(context, OrderSortActivity.class);
        // Stored as a Serializable under order_type, which is the key onCreate checks before it
        // reads both extras.
        intent.putExtra("order_type", orderType);

        // A null infoId adds no extra, so onCreate falls back to 0; for example, createIntent(ctx,
        // type, null) gives the new screen an infoId of 0.
        if (infoId != null) {
            intent.putExtra("infoId", infoId.intValue());
        }

        return intent;
    }

    /**
     * Each call replaces any click listener already on the view, so a recycled row opens only the
     * target bound last.
     */
    private void bindOpenActivity(View view, Bundle args, Class<?> cls) {
        view.setOnClickListener(new OrderSortOpenClickListener(this, cls, args));
    }

    /**
     * Lets code outside an instance bind a click that opens cls with args, by going through the
     * private method.
     */
    static void openActivityOnClick(OrderSortActivity activity, View view, Bundle args, Class<?> cls) {
        activity.bindOpenActivity(view, args, cls);
    }

    // isRejected 为 2 或 3 的订单，点击后进入退货详情
    static void bindReturnDetail(OrderSortActivity activity, View view, OrderList order, int position) {
        // Only isRejected values 2 and 3 bind a click here, and the value is copied into
        // applyType; any other value leaves the view's listener untouched. is_from_refundlist is
        // true only in the list whose type code is 5. For example, an order with isRejected 3 in
        // that list opens the returns detail with applyType 3 and the flag set.
        if (order.getIsRejected() == 2) {
            Bundle args = new Bundle();
            args.putInt("orderid", order.getOrderId());
            args.putInt("order_position", position);
            args.putInt("applyType", 2);
            args.putBoolean("is_from_refundlist", activity.orderType.getOrderTypeCode() == 5);
            activity.bindOpenActivity(view, args, ReturnsDetailActivity.class);
        } else if (order.getIsRejected() == 3) {
            Bundle args = new Bundle();
            args.putInt("orderid", order.getOrderId());
            args.putInt("order_position", position);
            args.putInt("applyType", 3);
            args.putBoolean("is_from_refundlist", activity.orderType.getOrderTypeCode() == 5);
            activity.bindOpenActivity(view, args, ReturnsDetailActivity.class);
        }
    }

    static void setEmptyVisible(OrderSortActivity activity, boolean empty) {
        if (empty) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.orderListView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.orderListView.setVisibility(View.VISIBLE);
        }
    }

    // 以最后一条订单的时间为起点加载更多
    static void loadMore(OrderSortActivity activity) {
        // With an empty list there is no cursor, so nothing is requested.
        if (activity.orders != null && activity.orders.size() > 0) {
            OrderList last = activity.orders.get(activity.orders.size() - 1);
            String lastTime = null;
            // The cursor field depends on the list: codes 0 and 1 use the add time, 2 the pay
            // time, 3 the ship time, 5 the apply time, and 4, 6 and 7 the finished time. Any other
            // code leaves lastTime null, which is the same value a full reload sends.
            switch (activity.orderType.getOrderTypeCode()) {
                case 0:
                    lastTime = last.getAddTime();
                    break;
                case 1:
                    lastTime = last.getAddTime();
                    break;
                case 2:
                    lastTime = last.getPayTime();
                    break;
                case 3:
                    lastTime = last.getShipTime();
                    break;
                case 4:
                    lastTime = last.getFinishedTime();
                    break;
                case 5:
                    lastTime = last.getApplyTime();
                    break;
                case 6:
                    lastTime = last.getFinishedTime();
                    break;
                case 7:
                    lastTime = last.getFinishedTime();
                    break;
                default:
                    break;
            }
            // The previous request is not cancelled here; the new handle simply replaces it in
            // currentRequest.
            activity.currentRequest = activity.orderApi.getOrders(activity.orderType.getOrderType(), lastTime,
                    activity.infoId, new OrderSortLoadMoreHandler(activity));
        }
    }

    /**
     * Cancels the request in flight, empties the list and refreshes the adapter at once, then
     * requests the first page with a null time cursor. It is called from onResume, so it depends
     * on orderApi and orderAdapter being set in onCreate.
     */
    final void addLeftBackButton() {
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        orders.clear();
        orderAdapter.notifyDataSetChanged();

        // 重新加载订单列表
        currentRequest = orderApi.getOrders(orderType.getOrderType(), null, infoId, new OrderSortLoadHandler(this));

    }

    /**
     * On an OK result with request code 160, reads order_sn and order_position, the same keys
     * SendGoodsActivity puts in its result, and refetches just that order. A missing number or a
     * position of -1 skips the refetch. The pending request is cancelled first because
     * currentRequest holds only one handle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            orderListView.reset();
            if (requestCode == 160 && data != null) {
                Bundle bundle = data.getExtras();
                String orderSn = bundle.getString("order_sn");
                final int position = bundle.getInt("order_position", -1);
                if (orderSn != null && position >= 0) {
                    if (currentRequest != null) {
                        currentRequest.cancel();
                    }
                    // 刷新该订单
                    currentRequest = orderApi.getOrderBySn(orderSn, new OrderSortItemRefreshHandler(this, position));
                }
            }
        }
    }

    @Override
    @SuppressLint("ShowToast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_deal_home);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("order_type")) {
            orderType = (OrderType) intent.getSerializableExtra("order_type");
            infoId = intent.getIntExtra("infoId",0);
        }


        // Created before the adapter's action listener, which receives this same instance.
        orderApi = new LogisticsApi(this);
        loadingDialog = LoadingDialog.create(this, "", "正在为您催付款...");
        findViewById(R.id.deal_manage_search_layout).setVisibility(View.GONE);

        emptyView = (TextView) findViewById(R.id.deal_manage_empty_textview);
        orderListView = (RefreshListView) findViewById(R.id.deal_manage_listview);
        orderListView.setHeader(ChatRefreshHeader.header(), new ArbitrationSubmitCallback(this), true);
        orderListView.setFooter(ChatRefreshHeader.footer(), new CertificateImageAdapter(this));


        // The adapter wraps orders directly, so clear and add operations on that list show up
        // after notifyDataSetChanged.
        orderAdapter = new OrderListAdapter(orders, this);
        orderAdapter.setActionListener(new OrderSortActionListener(this, orderApi, loadingDialog, this));

        orderListView.setAdapter(orderAdapter);


        if (titleBar == null) {
            titleBar = getTitleBar();
        }

        titleBar.setTitle(orderType.getOrderTypeName());



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the API object created in onCreate once the activity is being destroyed.
        orderApi.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start and again on every return from another screen, so the
        // list is rebuilt from scratch each time.
        addLeftBackButton();
    }

}
