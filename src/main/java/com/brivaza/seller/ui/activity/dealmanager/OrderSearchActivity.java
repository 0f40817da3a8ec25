/*
 * Searches orders by keyword and lists the matches with OrderListAdapter. Pressing the search
 * button with empty input closes the page. Otherwise search shows the loading dialog and calls
 * searchOrder with a SearchCallback, and onSearchResult makes the list visible and fills it
 * through showOrders. showOrders creates the adapter on the first result and afterwards refills
 * the same orderList object. A child result with request code 160 runs the search again with the
 * returned order number, so the changed row is refreshed.
 */
package com.brivaza.seller.ui.activity.dealmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.R;
import com.brivaza.seller.api.LogisticsApi;
import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.returns.ReturnsDetailActivity;
import com.brivaza.seller.ui.adapter.deal.OrderListAdapter;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 搜索.
 */
@PageAnalytics
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 搜索输入控件
     */
    private EditText searchInput;

    /**
     * 清空搜索关键字
     */
    ImageView clearInput;

    /**
     * 搜索结果控件
     */
    private ListView resultListView;



    /**
     * 搜索结果集合
     */
    private ArrayList<OrderList> orderList;

    TextView searchButton;

    /**
     * http请求
     */
    private LogisticsApi orderRequest;

    /**
     * 结果适配
     */
    private OrderListAdapter resultAdapter = null;

    /**
     * 加载对话框
     */
    LoadingDialog loadingDialog;

    /**
     * 点击跳转到对应的页面
     */
    private void openOnClick(View clickView, final Bundle bundle, final Class<?> cls) {
        // This sets the view's click listener rather than launching anything now. The activity
        // given by cls starts with the bundle on the next click of that view.
        clickView.setOnClickListener(
                new ActivityLauncher(OrderSearchActivity.this, cls, bundle));
    }

    /**
     * 退货订单点击跳转到退货详情
     */
    void openReturnsDetail(View view, OrderList order, int position) {
        // isRejected 2 and 3 lead to the return detail, with applyType equal to that value. Any
        // other value leaves the view's existing listener unchanged.
        if (order.getIsRejected() == 2) {
            int orderId = order.getOrderId();
            Bundle bundle = new Bundle();
            bundle.putInt("orderid", orderId);
            bundle.putInt("order_position", position);
            bundle.putInt("applyType", 2);
            openOnClick(view, bundle, ReturnsDetailActivity.class);
        } else if (order.getIsRejected() == 3) {
            int orderId = order.getOrderId();
            Bundle bundle = new Bundle();
            bundle.putInt("orderid", orderId);
            bundle.putInt("order_position", position);
            bundle.putInt("applyType", 3);
            openOnClick(view, bundle, ReturnsDetailActivity.class);
        }
    }

    /**
     * 处理搜索结果
     */
    void onSearchResult(OrderData data) {
        // The list is made visible even for empty or missing results, and then shows an empty list
        // with a toast.
        setResultVisible(true);
        if (data != null) {
            ArrayList<OrderList> orders = data.getOrderList();
            // getOrderList must not return null here.
            if (orders.size() > 0) {
                showOrders(orders);
            } else {
                showToast("没有对应订单或订单号错误！");
                showOrders(new ArrayList<OrderList>());
            }
        } else {
            showToast("没有搜索到数据！");
            showOrders(new ArrayList<OrderList>());
        }
    }

    /**
     * 显示搜索结果
     */
    private void showOrders(final ArrayList<OrderList> orders) {
        // On the first call the passed list itself becomes orderList and backs the adapter. Later
        // calls copy into that same list and notify, so the adapter never needs replacing.
        if (resultAdapter == null) {
            orderList = orders;
            resultAdapter = new OrderListAdapter(orderList, OrderSearchActivity.this);
            resultListView.setAdapter(resultAdapter);
            // The item action helper is attached only once, with the shared request object and
            // loading dialog.
            resultAdapter.setActionHelper(new ResultItemListener(this, orderRequest, loadingDialog, this));
        } else {
            orderList.clear();
            orderList.addAll(orders);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 隐藏搜索结果
     */
    void hideResult() {
        setResultVisible(false);
    }

    /**
     * 关闭/打开搜索结果界面视图
     */
    private void setResultVisible(boolean visible) {
        if (visible) {
            resultListView.setVisibility(View.VISIBLE);
        } else {
            resultListView.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索.
     */
    private void search(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            loadingDialog.show();
            orderRequest.searchOrder(keywords, new SearchCallback(this));
        } else {
            showToast("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 160:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // "order_sn" is the key the order detail page puts in its result.
                        // Searching it again refreshes the list with the updated order.
                        String orderSn = bundle.getString("order_sn");
                        search(orderSn);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                String text = searchInput.getText().toString().trim();
                // Empty or whitespace-only input closes the page instead of searching.
                if (text.length() == 0) {
                    finish();
                } else {
                    search(text);
                }
                break;
            case R.id.search_input_clear_imageview:
                // Clearing hides the clear icon directly.
                searchInput.setText("");
                clearInput.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        getTitleBar().hide();
        orderRequest = new LogisticsApi(this);
        loadingDialog = LoadingDialog.create(this, "", "正在为您操作数据...");
        searchButton = (TextView) findViewById(R.id.search_button);
        searchInput = (EditText) findViewById(R.id.search_input_edittext);
        // textWatcher is a field initializer, so it is already built when onCreate registers it
        // here.
        searchInput.addTextChangedListener(textWatcher);
        clearInput = (ImageView) findViewById(R.id.search_input_clear_imageview);

        EditTextUtils.addFilter(searchInput,
                new RegexInputFilter2(""));
        resultListView = (ListView) findViewById(R.id.order_search_result_listview);

        searchInput.setHint("");
        searchInput.requestFocus();
        // Focuses the input and opens the soft keyboard after a 500 delay, so the user can type at
        // once.
        KeyboardUtil.showSoftInput(searchInput, 500);

        searchButton.setOnClickListener(this);
        clearInput.setOnClickListener(this);
    }

    /**
     * 监听输入文本变化, 清空输入去掉清除按钮，否则显示.
     */
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending search requests after the activity's own teardown.
        orderRequest.cancelAll();
    }
}
