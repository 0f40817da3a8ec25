/*
 * Looks up a single order by its number, and otherwise shows a list of order categories with their
 * counts. onCreate creates the api, takes the categories from OrderType.getOrderTypes, sets up the
 * views and listeners, and requests the counts. Callbacks then feed updateOrderCounts and
 * showSearchResult. A search switches the screen from the category list to the result list. The
 * result adapter is created on the first result, and after that its list is refilled in place.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.adapter.OrderListAdapter;
import com.brivaza.seller.business.dealmanager.adapter.OrderTypeAdapter;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.business.returns.activity.ReturnsDetailActivity;
import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.brivaza.seller.model.dealmanage.OrderTypeCounts;
import com.brivaza.sellerbuyer.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索订单界面
 *
 */
@Deprecated
public class SearchOrderActivity extends BaseActivity implements View.OnClickListener {

    private EditText searchInput;
    TextView searchButton;
    ImageView clearButton;
    private ListView searchResultList;
    private ListView orderTypeList;
    private OrderListAdapter resultAdapter = null;
    private CustomProgressDialog progressDialog;
    /**
     * 订单搜索结果列表
     */
    private ArrayList<OrderList> orderResults;
    private OrderApi dealApi;
    private TextWatcher textWatcher = new SearchTextWatcher2(this);
    List<OrderType> orderTypes;
    OrderTypeAdapter orderTypeAdapter;

    /**
     * 切换到退款详情
     *
     * @param refundId 退款订单ID
     * @param position 订单item的position
     */
    private void openRefundDetail(View view, int refundId, int position) {
        // Unlike the sorted order list, this bundle carries no is_from_refundlist flag.
        Bundle bundle = new Bundle();
        bundle.putInt("orderid", refundId);
        bundle.putInt("order_position", position);
        bundle.putInt("applyType", 2);
        bindClickNavigation(view, bundle, ReturnsDetailActivity.class, true);
    }

    void bindClickNavigation(View view, final Bundle bundle, final Class<?> clazz,
                                             final boolean needFinish) {
        view.setOnClickListener(new SearchNavigateClickListener(this, clazz, bundle, needFinish));
    }

    void bindOrderClick(View view, OrderList listItem, int position) {
        // isRejected 2 attaches the refund detail and 3 the return detail. Other values attach
        // nothing.
        if (listItem.getIsRejected() == 2) {
            //buyer want refund
            openRefundDetail(view, listItem.getOrderId(), position);
        } else if (listItem.getIsRejected() == 3) {
            //buyer want return
            openApplyDetail(view, listItem.getOrderId(), position);
        }
    }

    /**
     * 显示搜索结果
     */
    void showSearchResult(OrderData data) {
        // Always switches to the result list first. A null result or an empty order list shows a
        // toast and an empty list, so earlier results are cleared.
        showEmptyState(true);
        if (data != null) {
            ArrayList<OrderList> orderList = data.getOrderList();
            if (orderList.size() > 0) {
                showOrders(orderList);
            } else {
                showLongToast("没有对应订单或订单号错误！");
                showOrders(new ArrayList<OrderList>());
            }
        } else {
            showLongToast("没有搜索到数据！");
            showOrders(new ArrayList<OrderList>());
        }
    }

    /**
     * 更新订单数量
     */
    void updateOrderCounts(OrderTypeCounts counts) {
        // Index i must follow the category order of OrderType.getOrderTypes. The list needs at
        // least eight entries, or get throws IndexOutOfBoundsException.
        orderTypes.get(0).setOrderTypeCount(counts.getAllorder());
        orderTypes.get(1).setOrderTypeCount(counts.getPending());
        orderTypes.get(2).setOrderTypeCount(counts.getAccepted());
        orderTypes.get(3).setOrderTypeCount(counts.getShipped());
        orderTypes.get(4).setOrderTypeCount(counts.getEvalua());
        orderTypes.get(5).setOrderTypeCount(counts.getRejected());
        orderTypes.get(6).setOrderTypeCount(counts.getFinished());
        orderTypes.get(7).setOrderTypeCount(counts.getCanceled());
    }

    //查询订单
    private void searchOrder(String sn) {
        // Only input made of digits is sent to the server; anything else just shows a toast.
        if (InputValidator.isDigitsOnly(sn)) {
            dealApi.getOrderBySn(sn, new SearchOrderListCallback(this));
        } else {
            showLongToast("请输入订单号");
        }
    }

    /**
     * 显示订单的列表数据
     *
     * @param orders
     */
    private void showOrders(ArrayList<OrderList> orders) {
        // The first call adopts the given list as orderResults. Later calls copy into that same
        // list and notify the adapter.
        if (resultAdapter == null) {
            //首次显示入口
            orderResults = orders;
            resultAdapter = new OrderListAdapter(orderResults, this);
            searchResultList.setAdapter(resultAdapter);
            resultAdapter.setListener(new SearchOrderItemHandler(this, dealApi, progressDialog, this));
        } else {
            //已点击搜索后，显示
            orderResults.clear();
            orderResults.addAll(orders);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换到退货详情
     *
     * @param requestId 退货订单ID
     * @param position  订单item的position
     */
    private void openApplyDetail(View view, int requestId, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderid", requestId);
        bundle.putInt("order_position", position);
        bundle.putInt("applyType", 3);
        bindClickNavigation(view, bundle, ReturnsDetailActivity.class, true);
    }

    /**
     * 修改数据的显示状态
     *
     * @param isAll :true 显示搜索结果的界面，否则 显示订单类型列表
     */
    void showEmptyState(boolean isAll) {
        if (isAll) {
            // true shows the results and hides the categories.
            searchResultList.setVisibility(View.VISIBLE);
            orderTypeList.setVisibility(View.GONE);
        } else {
            searchResultList.setVisibility(View.GONE);
            orderTypeList.setVisibility(View.VISIBLE);
        }
    }

    //加载各类订单数量
    private void addBackButton() {
        dealApi.getOrderTypeCounts(new SearchCountsCallback(this));
    }

    // 初始化组件，获取引用
    private void initViews() {
        searchButton = (TextView) findViewById(R.id.search_button);
        searchInput = (EditText) findViewById(R.id.search_input_edittext);
        searchInput.addTextChangedListener(textWatcher);
        clearButton = (ImageView) findViewById(R.id.search_input_clear_imageview);
        // Rejects any typed character outside the listed ranges. Digits pass, so order numbers can
        // still be entered.
        InputFilterHelper.addFilter(searchInput,
                new RegexInputFilter("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));//订单号过滤
        orderTypeList = (ListView) findViewById(R.id.order_type_listview);

        // orderTypes must be set before this runs, because the adapter is built from it.
        orderTypeAdapter = new OrderTypeAdapter(orderTypes, this);
        orderTypeList.setAdapter(orderTypeAdapter);

        searchResultList = (ListView) findViewById(R.id.order_search_result_listview);
    }

    // 绑定Listener
    private void bindListeners() {
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        orderTypeList.setOnItemClickListener(new OrderTypeClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A request-160 result reruns the search with the returned order_sn.
        if(requestCode == 160 && data != null){
            Bundle extras = data.getExtras();
            String orderSn = extras.getString("order_sn");
            searchOrder(orderSn);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button:
                String sn = searchInput.getText().toString().trim();
                // After trimming, an empty query such as "   " closes the screen instead of
                // searching.
                if (sn.length() == 0) {
                    finish();
                } else {
                    searchOrder(sn);
                }
                break;
            case R.id.search_input_clear_imageview:
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        getTopBarHelper().hideActionBar();
        dealApi = new OrderApi(this);

        orderTypes = OrderType.getOrderTypes();
        // Created here and handed to the result item handler when the first result is shown.
        progressDialog = CustomProgressDialog.show(this, "", "正在为您操作数据...");
        initViews();
        bindListeners();
        // Runs last, once the category views exist, since the counts callback updates the
        // categories.
        addBackButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dealApi.cancelAll();
    }
}
