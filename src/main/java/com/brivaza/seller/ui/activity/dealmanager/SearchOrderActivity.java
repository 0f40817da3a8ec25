/*
 * Looks up an order by its numeric order number. The match appears in a result list that takes the
 * place of the list of order types, whose per-type counts are requested when the screen opens. The
 * result adapter is created on the first search result and reused afterward, with its data list
 * updated in place. Empty input on the search button closes the screen instead of searching.
 */
package com.brivaza.seller.ui.activity.dealmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.R;
import com.brivaza.seller.api.LogisticsApi;
import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.brivaza.seller.model.dealmanage.OrderTypeCounts;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.returns.ReturnsDetailActivity;
import com.brivaza.seller.ui.adapter.order.OrderListAdapter;
import com.brivaza.seller.ui.adapter.order.OrderTypeAdapter;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 订单搜索页面
 *
 *
 */
@Deprecated
public class SearchOrderActivity extends BaseActivity implements View.OnClickListener {

    private LogisticsApi orderApi;
    TextView searchButton;
    ImageView clearButton;
    private EditText searchInput;
    private ListView orderTypeListView;
    private ListView resultListView;

    // 订单状态
    List<OrderType> orderTypes;
    OrderTypeAdapter orderTypeAdapter;
    private OrderListAdapter resultAdapter = null;
    /**
     * Becomes the first list passed to showResults, then serves as the adapter's backing list for
     * all later results.
     */
    private ArrayList<OrderList> results;

    private LoadingDialog loadingDialog;

    private TextWatcher searchWatcher = new SearchInputWatcher(this);

    private void bindOpenActivity(View view, Bundle args, Class<?> cls) {
        view.setOnClickListener(new SearchOrderOpenClickListener(this, cls, args));
    }

    static void openActivityOnClick(SearchOrderActivity activity, View view, Bundle args, Class<?> cls) {
        activity.bindOpenActivity(view, args, cls);
    }

    // isRejected 为 2 或 3 的订单，点击后进入退货详情
    static void bindReturnDetail(SearchOrderActivity activity, View view, OrderList order, int position) {
        // Binds a click only for isRejected 2 or 3, copying that value into applyType; other
        // values leave the view's listener as it was.
        if (order.getIsRejected() == 2) {
            Bundle args = new Bundle();
            args.putInt("orderid", order.getOrderId());
            args.putInt("order_position", position);
            args.putInt("applyType", 2);
            activity.bindOpenActivity(view, args, ReturnsDetailActivity.class);
        } else if (order.getIsRejected() == 3) {
            Bundle args = new Bundle();
            args.putInt("orderid", order.getOrderId());
            args.putInt("order_position", position);
            args.putInt("applyType", 3);
            activity.bindOpenActivity(view, args, ReturnsDetailActivity.class);
        }
    }

    /**
     * The result list is shown even when nothing matched. In that case it is emptied and a toast
     * explains why, with one message for a null response and another for a response with no
     * orders.
     */
    static void showSearchResult(SearchOrderActivity activity, OrderData data) {
        activity.setResultVisible(true);
        if (data != null) {
            ArrayList<OrderList> orderList = data.getOrderList();
            if (orderList.size() > 0) {
                activity.showResults(orderList);
            } else {
                activity.showToast("没有对应订单或订单号错误！");
                activity.showResults(new ArrayList<OrderList>());
            }
        } else {
            activity.showToast("没有搜索到数据！");
            activity.showResults(new ArrayList<OrderList>());
        }
    }

    /**
     * Relies on orderTypes holding at least eight entries in this fixed order: all, pending,
     * accepted, shipped, evalua, rejected, finished, canceled. The counts are written onto the
     * existing objects in that list.
     */
    static void updateOrderTypeCounts(SearchOrderActivity activity, OrderTypeCounts counts) {
        activity.orderTypes.get(0).setOrderTypeCount(counts.getAllorder());
        activity.orderTypes.get(1).setOrderTypeCount(counts.getPending());
        activity.orderTypes.get(2).setOrderTypeCount(counts.getAccepted());
        activity.orderTypes.get(3).setOrderTypeCount(counts.getShipped());
        activity.orderTypes.get(4).setOrderTypeCount(counts.getEvalua());
        activity.orderTypes.get(5).setOrderTypeCount(counts.getRejected());
        activity.orderTypes.get(6).setOrderTypeCount(counts.getFinished());
        activity.orderTypes.get(7).setOrderTypeCount(counts.getCanceled());
    }

    /**
     * The first call adopts the given list as results, so the caller's list becomes the adapter's
     * storage. Later calls clear that list and copy the new orders into it, keeping the adapter
     * bound to one object.
     */
    private void showResults(ArrayList<OrderList> orderList) {

        if (resultAdapter == null) {
            results = orderList;
            resultAdapter = new OrderListAdapter(results, this);
            resultListView.setAdapter(resultAdapter);
            // The action listener is attached once, together with the adapter.
            resultAdapter.setActionListener(new SearchOrderActionListener(this, orderApi, loadingDialog, this));
        } else {
            results.clear();
            results.addAll(orderList);
            resultAdapter.notifyDataSetChanged();
        }
    }

    static void hideResults(SearchOrderActivity activity) {
        activity.setResultVisible(false);
    }

    /* 切换搜索结果与切换总分类 */
    private void setResultVisible(boolean visible) {
        // Showing the results hides the type list, and hiding them shows it again.
        if (visible) {
            resultListView.setVisibility(View.VISIBLE);
            orderTypeListView.setVisibility(View.GONE);
        } else {
            resultListView.setVisibility(View.GONE);
            orderTypeListView.setVisibility(View.VISIBLE);
        }
    }

    private void searchOrder(String search) {
        // Accepts only one or more ASCII digits, so "123456" sends a lookup, while "12a" or an
        // empty string shows a prompt instead.
        if (Pattern.matches("^[0-9]+$", search)) {
            orderApi.getOrderBySn(search, new SearchOrderResultHandler(this));
        } else {
            showToast("请输入订单号");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // On an OK result with request code 160, the order number from order_sn is searched
            // again, which refreshes the result list.
            if (requestCode == 160 && data != null) {
                Bundle bundle = data.getExtras();
                String orderSn = bundle.getString("order_sn");
                searchOrder(orderSn);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both switches run on every click. The clear button empties the input and hides itself,
        // and only the search button matches a case in the second switch.
        switch (view.getId()) {
            case R.id.search_input_clear_imageview:
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        String search = searchInput.getText().toString().trim();
        switch (view.getId()) {
            case R.id.search_button:
                // Input that is empty after trimming, such as three spaces, closes the screen
                // instead of searching.
                if (search.length() == 0) {
                    finish();
                } else {
                    searchOrder(search);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);

        getTitleBar().hide();

        orderApi = new LogisticsApi(this);
        orderTypes = OrderType.getOrderTypes();
        loadingDialog = LoadingDialog.create(this, "", "正在为您操作数据...");

        searchButton = (TextView) findViewById(R.id.search_button);

        searchInput = (EditText) findViewById(R.id.search_input_edittext);
        // searchWatcher is built with this activity when the fields are initialized, before
        // onCreate runs, and is attached here.
        searchInput.addTextChangedListener(searchWatcher);
        clearButton = (ImageView) findViewById(R.id.search_input_clear_imageview);
        // Limits input to characters in the listed ranges: basic ASCII, general and CJK
        // punctuation, CJK ideographs, and full-width forms.
        EditTextUtils.setInputFilter(searchInput,
                new RegexInputFilter2("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));

        orderTypeListView = (ListView) findViewById(R.id.order_type_listview);
        // orderTypes must be loaded before this adapter is built, because the adapter and
        // updateOrderTypeCounts work on the same list objects.
        orderTypeAdapter = new OrderTypeAdapter(orderTypes, this);
        orderTypeListView.setAdapter(orderTypeAdapter);


        resultListView = (ListView) findViewById(R.id.order_search_result_listview);

        searchButton.setOnClickListener(this);

        clearButton.setOnClickListener(this);

        orderTypeListView.setOnItemClickListener(new OrderTypeItemClickListener(this));

        // Requested once at creation, with a handler that receives this activity.
        orderApi.getOrderTypeCounts(new OrderTypeCountsHandler(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the API object created in onCreate once the activity is destroyed.
        orderApi.release();
    }
}
