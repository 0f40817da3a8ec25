/*
 * Shows the orders of one order category in a list with pull-to-refresh and load-more paging.
 * onCreate reads the OrderType and the optional info id from the Intent, creates the OrderApi, and
 * wires the list, its header and footer listeners and the adapter to the shared `orders` list.
 * onResume then reloads the first page every time the screen comes back. The listener and callback
 * helpers receive this activity and call back into refreshOrders, loadMoreOrders, showEmptyState
 * and bindOrderClick. One outstanding request is tracked in pendingRequest and is cancelled before
 * a refresh or a single-order reload starts.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.adapter.OrderListAdapter;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.returns.activity.ReturnsDetailActivity;
import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.brivaza.sellerbuyer.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 订单列表
 *
 */
@PageAnalytics
public class OrderSortActivity extends BaseActivity {

    RefreshListView listView = null;
    OrderListAdapter adapter = null;

    /*
     * 订单类型
     */
    OrderType orderType;
    private TopBarHelper titleBar;
    /**
     * Stays 0 when no order_type extra was given, or when newIntent was called with a null infoId.
     */
    private int infoId;

    /*
     * 订单类型对应的订单列表
     */
    OrderData orderData;
    /**
     * This list is handed to the adapter at setup. Refreshes and page loads clear and refill it in
     * place rather than replacing it.
     */
    ArrayList<OrderList> orders = new ArrayList<OrderList>();

    private CustomProgressDialog progressDialog;
    private OrderApi dealApi;
    private TextView emptyTextView;
    /**
     * Holds the most recent request started by refreshOrders, loadMoreOrders or loadOrderBySn.
     */
    private ApiRequest<?> pendingRequest;

    /**
     * A null infoId leaves the extra out, so onCreate falls back to 0.
     */
    public static Intent newIntent(Context context, OrderType orderType, Integer infoId) {
        Intent intent = new Intent(context, OrderSortActivity.class);
        intent.putExtra("order_type", orderType);
        if (infoId != null) {
            intent.putExtra("infoId", infoId.intValue());
        }
        return intent;
    }

    /**
     * 切换到退款详情
     *
     * @param refundId 退款订单ID
     * @param position 订单item的position
     */
    private void openRefundDetail(View view, int refundId, int position) {
        // This does not navigate at once; it attaches a click listener that opens the detail
        // screen with this bundle. applyType 2 is the refund case, and 3 in openApplyDetail is the
        // return case.
        Bundle bundle = new Bundle();
        bundle.putInt("orderid", refundId);
        bundle.putInt("order_position", position);
        bundle.putInt("applyType", 2);
        // 订单类型代码5为退款列表
        bundle.putBoolean("is_from_refundlist", orderType.getOrderTypeCode() ==
                OrderType.TYPE_REJECTED_INDEX);
        bindClickNavigation(view, bundle, ReturnsDetailActivity.class, true);
    }

    void bindClickNavigation(View view, final Bundle bundle, final Class<?> clazz, final boolean needFinish) {
        view.setOnClickListener(new NavigateClickListener2(this, clazz, bundle, needFinish));
    }

    void bindOrderClick(View view, OrderList listItem, int position) {
        // Only isRejected values 2 and 3 attach a detail listener. Any other value leaves the view
        // untouched.
        if (listItem.getIsRejected() == 2) {
            //buyer want refund
            openRefundDetail(view, listItem.getOrderId(), position);
        } else if (listItem.getIsRejected() == 3) {
            //buyer want return
            openApplyDetail(view, listItem.getOrderId(), position);
        }
    }

    /**
     * 修改后，修改对应列表的订单项
     *
     * @param sn
     * @param pos 0开始
     */
    private void loadOrderBySn(String sn, int pos) {
        // Cancels whatever request is outstanding, even a page load, so only this lookup is
        // tracked. pos tells the callback which row the fetched order belongs to.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = dealApi.getOrderBySn(sn, new OrderSortUpdateCallback(this, pos));
    }

    /**
     * 切换到退货详情
     *
     * @param refundId 退货订单ID
     * @param position 订单item的position
     */
    private void openApplyDetail(View view, int refundId, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderid", refundId);
        bundle.putInt("order_position", position);
        bundle.putInt("applyType", 3);
        bundle.putBoolean("is_from_refundlist", orderType.getOrderTypeCode() ==
                OrderType.TYPE_REJECTED_INDEX);
        bindClickNavigation(view, bundle, ReturnsDetailActivity.class, true);
    }

    void showEmptyState(boolean hasType) {
        // true shows the empty text and hides the list; false does the reverse.
        if (hasType) {
            emptyTextView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void addBackButton() {
        // Must run after dealApi and progressDialog exist, because the list handler is built with
        // both of them.
        View childAt = findViewById(R.id.deal_manage_search_layout);
        childAt.setVisibility(View.GONE);
        emptyTextView = (TextView) findViewById(R.id.deal_manage_empty_textview);

        listView = (RefreshListView) findViewById(R.id.deal_manage_listview);
        // The header listener drives refresh and the footer listener drives load-more. Both hold
        // this activity.
        listView.attachHeader(ListItemFactory.createHeader(), new OrderSortRefreshListener(this), true);
        listView.attachFooter(ListItemFactory.createFooter(), new OrderSortLoadMoreListener(this));
        adapter = new OrderListAdapter(orders, this);//将数据和适配器绑定
        adapter.setListener(new OrderSortListHandler(this, dealApi, progressDialog, this));
        listView.setAdapter(adapter);
    }

    private void initTitle() {

        // The top bar is fetched once and reused. The title is left as it is when orderType is
        // null.
        if (titleBar == null) {
            titleBar = getTopBarHelper();
        }
        if (orderType != null) {
            titleBar.setTitle(orderType.getOrderTypeName());
        }
    }

    /**
     * 加载订单的最新数据
     */
    final void refreshOrders() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // The list is emptied and the adapter notified before the request, so old rows are not
        // shown while the first page loads. The null second argument means no paging cursor,
        // unlike loadMoreOrders.
        orders.clear();
        adapter.notifyDataSetChanged();
        pendingRequest = dealApi.listOrders(orderType.getOrderType(), null, infoId, new OrderSortCallback(this));
    }

    /**
     * 加载更多一页的订单，加载内容从已有订单的后面尝试加起
     */
    final void loadMoreOrders() {
        // The cursor is a time field of the last loaded order, chosen by type code: codes 0 and 1
        // use add time, 2 pay time, 3 ship time, 4, 6 and 7 finished time, and 5 apply time. For
        // example, code 3 with 20 loaded orders sends orders.get(19).getShipTime(). An unlisted
        // code sends a null cursor.
        String lastParam = null;
        // With no orders loaded, no request is made.
        if (orders != null && orders.size() > 0) {
            switch (orderType.getOrderTypeCode()) {
                case 0:
                    lastParam = orders.get(orders.size() - 1).getAddTime();
                    break;
                case 1:
                    lastParam = orders.get(orders.size() - 1).getAddTime();
                    break;
                case 2:
                    lastParam = orders.get(orders.size() - 1).getPayTime();
                    break;
                case 3:
                    lastParam = orders.get(orders.size() - 1).getShipTime();
                    break;
                case 4:
                    lastParam = orders.get(orders.size() - 1).getFinishedTime();
                    break;
                case 5:
                    lastParam = orders.get(orders.size() - 1).getApplyTime();
                    break;
                case 6:
                    lastParam = orders.get(orders.size() - 1).getFinishedTime();
                    break;
                case 7:
                    lastParam = orders.get(orders.size() - 1).getFinishedTime();
                    break;
            }
            // The page request replaces pendingRequest, so a later refresh or lookup cancels it.
            pendingRequest = dealApi.listOrders(orderType.getOrderType(), lastParam, infoId, new OrderListCallback(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results return early, before finishRefresh is reached.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 先刷新列表，再根据货单号，重新刷新其中某条列表
        listView.finishRefresh();
        // The single row is reloaded only when the result carries order_sn and an order_position
        // of 0 or more. A missing position defaults to -1 and is skipped.
        if(requestCode == 160 && data != null){
            Bundle extras = data.getExtras();
            String orderSn = extras.getString("order_sn");
            int orderPos = extras.getInt("order_position", -1);
            if(orderSn != null && orderPos >= 0){
                loadOrderBySn(orderSn, orderPos);
            }
        }
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_deal_home);
        Intent intent = getIntent();
        // Without the order_type extra, orderType stays null and infoId stays 0.
        if (intent != null && intent.hasExtra("order_type")) {
            orderType = (OrderType) intent.getSerializableExtra("order_type");
            infoId = intent.getIntExtra("infoId", 0);
        }
        dealApi = new OrderApi(this);

        // Created before addBackButton, because the list handler built there takes this dialog.
        progressDialog = CustomProgressDialog.show(this, "", "正在为您催付款...");
        addBackButton();
        initTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dealApi.cancelAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, so each time the screen becomes visible it
        // reloads from the first page.
        refreshOrders();
    }
}
