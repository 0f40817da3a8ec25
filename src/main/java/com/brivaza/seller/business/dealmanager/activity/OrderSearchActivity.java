/*
 * Lets the seller look up orders by order number or goods name. The search button sends the
 * trimmed keyword to OrderApi.getOrderBySn with OrderSearchCallback, and showSearchResult puts the
 * returned orders into a ListView or shows an empty view. Input is limited by a regex filter, and
 * the clear button resets it. A result with request code 160 repeats the search with the returned
 * order number, and bindItemClick sends rejected orders to ReturnsDetailActivity.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.adapter.OrderListAdapter;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.seller.business.returns.activity.ReturnsDetailActivity;
import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.sellerbuyer.dialog.CustomProgressDialog;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

@PageAnalytics
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

	TextView searchButton;
	
	private EditText searchInput;
	ImageView clearButton;
	private ListView resultList;
	private ArrayList<OrderList> orders;
	private OrderListAdapter orderAdapter = null;
	CustomProgressDialog loadingDialog;

	private View emptyView;

	private OrderApi orderService;
	
	
	/**
	 * Created at field initialisation and attached to the input in addBackButton.
	 */
	private TextWatcher searchWatcher = new SearchTextWatcher(this);

	  /**
	   * Opens ReturnsDetailActivity for a result with the order id, position and applyType 2.
	   */
	  private void bindReturnClick(View view,int orderId,int orderPosition){
	        Bundle bundle = new Bundle();
	        bundle.putInt("orderid",orderId);
	        bundle.putInt("order_position",orderPosition);
	        bundle.putInt("applyType",2);
	        setDetailClick(view,bundle,ReturnsDetailActivity.class,true);
	    }
	    
	  void setDetailClick(View view, Bundle bundle, Class<?> cls, boolean needResult){
	        view.setOnClickListener(new NavigateClickListener(this, cls, bundle, needResult));
	    }
	    
	  /**
	   * getIsRejected() of 2 binds applyType 2 and 3 binds applyType 3; any other value leaves the
	   * view's click listener untouched.
	   */
	  void bindItemClick(View view,final OrderList order,int position){
	        if(order.getIsRejected()==2){
	        	bindReturnClick(view, order.getOrderId(), position);
	        }else if(order.getIsRejected()==3){
	        	bindExchangeClick(view, order.getOrderId(), position);
	        }

	}
	
	/**
	 * Null data and an empty order list both show a toast, clear the adapter's rows, hide the list
	 * and show the empty view; only a non-empty list keeps the list visible.
	 */
	void showSearchResult(OrderData orderData) {
		setListVisible(true);
		if (orderData != null) {
			ArrayList<OrderList> orderList = orderData.getOrderList();
			if (orderList.size() > 0) {
				showOrders(orderList);
			} else {
				showLongToast("没有对应订单或订单号错误！");
				showOrders(new ArrayList<OrderList>());
				setListVisible(false);
				emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			showLongToast("没有搜索到数据！");
			showOrders(new ArrayList<OrderList>());
			setListVisible(false);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An empty keyword never reaches the server; the progress dialog is shown before the request
	 * starts.
	 */
	private void searchOrders(String keyword) {
		if (!TextUtils.isEmpty(keyword)) {
			loadingDialog.show();
			orderService.getOrderBySn(keyword, new OrderSearchCallback(this));
		} else {
			showLongToast("请输入订单号或者关键字");
		}

	}

	/**
	 * The first call adopts the given list as the adapter's backing list; later calls clear and
	 * refill that same list, so the adapter keeps the object it was created with.
	 */
	private void showOrders(ArrayList<OrderList> orderList) {
		if (orderAdapter == null) {
			orders = orderList;
			orderAdapter = new OrderListAdapter(orders, this);
			resultList.setAdapter(orderAdapter);
			orderAdapter.setListener(new OrderSearchListHandler(this, orderService,loadingDialog, this));
		} else {
			orders.clear();
			orders.addAll(orderList);
			orderAdapter.notifyDataSetChanged();
		}
	}

    private void bindExchangeClick(View view,int orderId,int orderPosition){
        Bundle bundle = new Bundle();
        bundle.putInt("orderid",orderId);
        bundle.putInt("order_position",orderPosition);
        bundle.putInt("applyType",3);
        setDetailClick(view,bundle,ReturnsDetailActivity.class,true);
	}
    
    
	void setListVisible(boolean visible) {
		if (visible) {
			resultList.setVisibility(View.VISIBLE);
		} else {
			resultList.setVisibility(View.GONE);
		}
	}
	
	private void addBackButton(){
		
		emptyView = findViewById(R.id.search_empty_layout);
		
		searchButton = (TextView) findViewById(R.id.search_button);
		
		searchInput = (EditText) findViewById(R.id.search_input_edittext);
		searchInput.addTextChangedListener(searchWatcher);
		clearButton = (ImageView) findViewById(R.id.search_input_clear_imageview);
		
		// Input is limited to the listed Unicode ranges, printable ASCII among them.
		InputFilterHelper.addFilter(searchInput, new RegexInputFilter("[\\x20-\\x7f\\u2000-\\u206f\\u3000-\\u303f\\u4e00-\\u9fa5\\uff00-\\uffef]*"));
		
		resultList = (ListView) findViewById(R.id.order_search_result_listview);
		
		searchInput.setHint("搜索订单号、商品名称");
		searchInput.requestFocus();
		
		// The soft keyboard is requested with a delay value of 500, after the input has taken
		// focus.
		DensityUtil2.showSoftInput(searchInput, 500);
		
	}
	
	private void bindListeners() {
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_search);
		getTopBarHelper().hideActionBar();
		
		orderService = new OrderApi(this);
		loadingDialog = CustomProgressDialog.show(this, "", "正在为您操作数据...");
		addBackButton();
		bindListeners();
		
	
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			// Re-runs the search with the "order_sn" extra of the result, refreshing the list
			// after the detail screen changes an order.
			if(requestCode==160){
				if(data!=null){
					String orderSn = data.getExtras().getString("order_sn");
					searchOrders(orderSn);
				}
			}
		}
		
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.search_button:
			String keyword = searchInput.getText().toString().trim();
			// An empty keyword on the search button closes the screen instead of searching.
			if(keyword.length()==0){
				finish();
			}else{
				searchOrders(keyword);
			}
			break;
		case R.id.search_input_clear_imageview:
			// Clearing also hides the clear icon and the empty view, but leaves the result list as
			// it was.
			searchInput.setText("");
			clearButton.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
}


@Override
protected void onDestroy() {
	super.onDestroy();
	// Cancels outstanding OrderApi requests when the activity is destroyed.
	orderService.cancelAll();
}

}
