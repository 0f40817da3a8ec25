/*
 * Searches users on the server by the text typed in the search box and lets the seller open or add
 * the tapped user. search shows the loading dialog and starts searchOnline with an
 * OnlineSearchCallback. The editor action listener, the text watcher and OnlineSearchHandler are
 * all given this activity. A tapped result opens the customer detail page if the user is already a
 * customer, or the add-contact form otherwise. onActivityResult then updates that same result
 * object when either screen reports a save or a deletion.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.model.customermanager.SearchCustomer.CustomeInfo;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 线上搜索客户界面
 * 
 */
@PageAnalytics
public class SearchOnlineCustomerActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {

	EditText searchInput;
	ImageView clearButton;
	TextView resultCountView;
	LinearLayout emptyView;
	Button chooseOtherButton;
	/** 搜索结果列表 **/
	ListView resultList;

	private CustomerApi customerApi;
	/**
	 * Indexed by list position in onItemClick; entries are updated in place after the detail or
	 * add screens return.
	 */
	ArrayList<CustomeInfo> customers;
	OnlineSearchHandler handler;

	/**
	 * Holds the last tapped result so onActivityResult knows which entry the returned data belongs
	 * to.
	 */
	private CustomeInfo selectedCustomer;
	/** 线上搜索过程对话框 **/
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pan mode shifts the window instead of resizing it when the keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_search_onlinecustomer);
		loadingDialog = LoadingDialog.create(this, "", "数据正在同步中...");
		customerApi = new CustomerApi(this);
		getTitleBar().setTitle("搜索客户");
		clearButton = (ImageView) findViewById(R.id.search_customer_clear_content);
		searchInput = (EditText) findViewById(R.id.search_customer_input);
		clearButton.setOnClickListener(this);
		resultCountView = (TextView) findViewById(R.id.search_num);
		emptyView = (LinearLayout) findViewById(R.id.search_inempty);
		findViewById(R.id.search_customer_cancel).setVisibility(View.GONE);
		findViewById(R.id.search_customer_relative_layout).setOnClickListener(
				this);
		resultList = (ListView) findViewById(R.id.search_customer_listview);
		resultList.setOnItemClickListener(this);

		chooseOtherButton = (Button) findViewById(R.id.choose_other_add);
		chooseOtherButton.setOnClickListener(this);

		searchInput.setOnEditorActionListener(new SearchEditorActionListener(
				this));
		// Focus is requested first so the keyboard opens on the search box.
		searchInput.requestFocus();
		KeyboardUtil.showKeyboard(searchInput);
		searchInput.addTextChangedListener(new OnlineSearchWatcher(this));
		handler = new OnlineSearchHandler(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the text is cleared; no search is started here.
		case R.id.search_customer_clear_content:
			searchInput.setText("");
			break;
		case R.id.choose_other_add:
			// 选择其他方式添加
			finish();
			break;
		default:
			break;
		}

	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 点击界面的某个item
		selectedCustomer = customers.get(position);
		// The session UID is a string, so the user's numeric ID is converted before comparing;
		// user 42 matches only "42".
		if (AppSession.getInstance().getLoginUser().getUid().equals(String.valueOf(selectedCustomer.getUserId()))) {
			showToast("不能添加自己为客户");
            return;
		}
		// 如果用户已是登录用户的客户,直接进入客户详情
		if (selectedCustomer.isHasCustomer()) {
			Intent intent = new Intent(this, CustomerDetailActivity.class);
			intent.putExtra("customerid", selectedCustomer.getCustomerId());
			// Request code 1 marks the detail page, whose result can report a deletion.
			startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(SearchOnlineCustomerActivity.this,
					CustomAddContactActivity.class);
			// 根据不同的添加方式进入不同的填写界面
			intent.putExtra("addtype", "4");
			// 传递对应的用户的id
			intent.putExtra("user_id", selectedCustomer.getUserId());
			// Source 4 marks an online search, and request code 0 marks the add form, whose result
			// carries the new customer ID.
			intent.putExtra("customer_source", 4);
			startActivityForResult(intent, 0);
		}
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are ignored unless they are OK, carry data and follow a tap on a customer.
		if(resultCode!=RESULT_OK) return;
		if(data==null) return;
		if(selectedCustomer==null) return;
        if(requestCode==0)  {
            //添加客户成功 客户资料填写界面
            int customerId = data.getIntExtra("customerid", 0);
            // An ID of 0 or less means nothing was saved, so the entry is left as it was.
            if(customerId>0) {
                selectedCustomer.setIsCustomer(true);
                selectedCustomer.setCustomerId(customerId);
            }
        } else if(requestCode==1) {
            //客户删除后进入这里
            String editType = data.getStringExtra("edit_state");
            // Only the "deleted" state resets the entry; any other edit state keeps it marked as a
            // customer.
            if("deleted".equals(editType)) {
                //客户被删除
                selectedCustomer.setIsCustomer(false);
                selectedCustomer.setCustomerId(0);
            }
        }
    }

	// 根据线上搜索内容进行搜索
	public final void search(String content) {
		// Null or empty text only shows a toast; otherwise the dialog is shown before the request
		// starts.
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(this, "请输入搜索内容");
		} else {
			loadingDialog.show();
			customerApi.searchOnline(content,
					new OnlineSearchCallback(this));
		}
	}

}
