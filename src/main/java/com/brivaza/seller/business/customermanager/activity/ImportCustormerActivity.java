/*
 * Lists the user's stored customers who are not yet in a given group, so the seller can pick some
 * and import them into that group. createIntent packs the group id and the group's current
 * members. onCreate loads every customer of the logged-in user from SellerDao, drops those
 * members, sorts the rest and hands the list to a CustomerAdapter. Search text and side-bar
 * letters filter or position this list. The commit button asks the adapter to import the selected
 * customers.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.CustomerAdapter;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.view.SideBar;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * 导入客户
 * </pre>
 */
@PageAnalytics
public class ImportCustormerActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * The list must be a Serializable List, since it is cast for putExtra and read back with
	 * getSerializableExtra.
	 */
	public static Intent createIntent(Context ctx, List<Customer> customers, int groupId) {
		Intent intent = new Intent(ctx, ImportCustormerActivity.class);
		intent.putExtra("group_id", groupId);
		intent.putExtra("customer_list", (Serializable)customers);
		return intent;
	}

	RefreshListView listView = null;
	CustomerAdapter adapter = null;
	/**
	 * Every candidate customer in sorted order; search results are always drawn from this list.
	 */
	private List<Customer> allCustomers = new ArrayList<Customer>();
	/**
	 * The list the adapter displays, refilled in place by search so the adapter keeps the same
	 * reference.
	 */
	private  List<Customer> showLst = new ArrayList<Customer>();

	private SideBar sideBar = null;// 右边字母表
	private TextView letterHint = null;// 中间显示的字母
	private EditText searchInput;//搜索文本
	private int groupId;//选中的客户分组
	private TextView chosenCountText;
	/**
	 * Set when there are no candidates at all; search then shows a toast instead of querying.
	 */
	private boolean empty = false;
	private String userId;
	/**
	 * 列表底部视图
	 */
	private View footView;

	/**
	 * Asks SellerDao for customers matching the key, then keeps the candidates found in that
	 * result. Walking allCustomers keeps the sorted order and leaves out current group members. A
	 * null result clears the list.
	 */
	final void search(String key) {
		if (empty) {
			ToastUtil.show(this, "未搜索到客户！");
		} else {
			List<Customer> showList = SellerDao.searchCustomers(userId, key);
			showLst.clear();
			if (showList != null) {
				for (Customer dbUser : allCustomers) {
					if (showList.contains(dbUser)) {
						showLst.add(dbUser);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}


	
	private void initViews(){
		getTopBarHelper().setTitle("导入客户");
		this.letterHint = (TextView) findViewById(R.id.group_all_dialog);
		this.sideBar = (SideBar) findViewById(R.id.group_all_sidebar);
		this.sideBar.setTextView(this.letterHint);
		this.listView = (RefreshListView) findViewById(R.id.listview);
		// 底部视图//
		findViewById(R.id.import_customer_bottom_view).setVisibility(View.VISIBLE);
		this.chosenCountText = (TextView) findViewById(R.id.choosed_num);
		findViewById(R.id.commit_add_customer).setOnClickListener(this);
		footView = LayoutInflater.from(this).inflate(
				R.layout.listview_foot_view, null);
		// Footer and header are added before setAdapter in onCreate, so the list wraps the adapter
		// with them.
		this.listView.addFooterView(footView);
			this.listView.setOnItemClickListener(this);

		View headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_import_customer_head_view, null);
		this.searchInput = (EditText)headerView.findViewById(R.id.imput_content);
		this.listView.addHeaderView(headerView);
		this.searchInput.addTextChangedListener(new CustomerSearchWatcher(this));
		// 侧边导航位字母OnTouch事件
		this.sideBar.setOnTouchingLetterChangedListener(new LetterIndexListener(this));
		
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.commit_add_customer) {
			// The adapter holds the selection and does the import, and the listener reports the
			// outcome.
			this.adapter.importCustomers(new ImportCustomerListener(this));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_customer_group_all);
		Intent intent = getIntent();
		this.groupId = intent.getIntExtra("group_id", -1);
		// A missing group id falls back to -1 and triggers the error toast and finish.
		if(this.groupId <0 ){
			ToastUtil.show(this, "参数错误");
			this.finish();
		}
		initViews();
		this.userId = UserSession.getInstance().getUser().getUid();
			List<Customer> all = SellerDao.getCustomersByUser(this.userId);
			if (all != null) {
				this.allCustomers.addAll(all);
			}
			List<Customer> groupCustomer = (List<Customer>) intent.getSerializableExtra("customer_list");
			if(groupCustomer != null){
			// removeAll compares with Customer.equals, so customers who are already in the group
			// drop out of the candidates.
			this.allCustomers.removeAll(groupCustomer);
			}

			Collections.sort(this.allCustomers, new CustomerSortComparator2());
			if (this.allCustomers.size() <= 0) {
				this.empty = true;
				// With no candidates the footer is hidden.
				footView.setVisibility(this.empty?View.GONE:View.VISIBLE);
			}
		this.showLst.addAll(this.allCustomers);
		// The chosen-count view is passed so the adapter can update it as customers are selected.
		// The "4" argument goes to the adapter as given.
		this.adapter = new CustomerAdapter(this, this.chosenCountText,this.showLst, this.groupId, "4");
		this.listView.setAdapter(this.adapter);
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (this.showLst != null) {
			// getItemAtPosition accounts for the header view, and header and footer rows yield
			// null, which the check below skips.
			Customer customer = (Customer) this.listView.getItemAtPosition(position);
			if (customer != null) {
				Intent intent = new Intent(this, CustomerDetailActivity.class);
				intent.putExtra("customerid", customer.getCustomerId());
				// Opens the customer's detail screen with request code 8500.
				startActivityForResult(intent, 8500);
			}
		}
	}

}
