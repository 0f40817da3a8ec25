/*
 * Lists the customers of one group, where the intent's type decides how groupid is read (see the
 * type field). onCreate resolves the title from SellerDao for types 1 and 3, and loads the
 * customers through CustomerManager with a GroupManagerDataListener. It also registers a receiver
 * for customer repository updates, which onDestroy unregisters. The top-bar icon opens a
 * MenuDialog whose items depend on the type. Returning from a customer's detail screen re-reads
 * that group's customers from SellerDao and refreshes the count and the list.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.CustomerAdapter2;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.List;

/**
 * 客户分组
 * 
 */
@PageAnalytics
public class GroupManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private TopBarHelper topBar = null;
	ListView listView = null;
	CustomerAdapter2 customerAdapter = null;
	/**
	 * onItemClick checks this for null before use.
	 */
	List<Customer> customers = null;
	TextView peopleNumView = null;
	int groupId;
	/*
	 * type=2,用于区分跳转到此处时,传入groupId表示标签的id号,
	 * type=1,传入groupId表示等级,type=3为地区
	 */
	private String type = "1";
	CustomerSortComparator groupTask = null;
	/**
	 * Set in onCreate for types 1 and 3, and later by the result with request code 599. For type 2
	 * it stays null until that result arrives.
	 */
	String groupName = null;

	private void addBackButton() {
		topBar = getTopBarHelper();
		View view = LayoutInflater.from(this).inflate(R.layout.topbar_right_imageview, null);
		ImageView moreBtn = (ImageView) view.findViewById(R.id.topbar_right_imageview);
		moreBtn.setImageResource(R.drawable.icon_edit);
		moreBtn.setOnClickListener(new GroupManagerClickListener(this));
		topBar.setRightView(view);
		peopleNumView = (TextView) findViewById(R.id.group_manager_peoplenum);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		// With no name, the title is left unset here. This is always the case for type 2.
		if (groupName != null) {
			topBar.setTitle(groupName);
		}

	}

	/**
	 * 加载客户列表
	 */
	final void loadCustomers() {
		new CustomerManager(this).loadCustomerListByGroupid(type, groupId, new GroupManagerDataListener(this));
	}

	final void showMoreMenu() {
		MenuDialog dialog = new MenuDialog(this);
		// For type 1, items are set only if SellerDao finds the grade. Otherwise the dialog is
		// shown without the items set here.
		if (type.equals("1")) {
			if (SellerDao.getGradeById(groupId) != null) {
				dialog.setItemsFromResources(new int[] { R.string.send_group_message, R.string.customer_push_new_goods,
						R.string.import_customer });
			}
		} else {// 非客户等级右上角,没有导入客户选项
			dialog.setItemsFromResources(new int[] { R.string.send_group_message, R.string.customer_push_new_goods });
		}
		dialog.setListener(new GroupMenuItemListener(this));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 599) { // 返回分组名称
				groupName = data.getStringExtra("groupname");
				topBar.setTitle(groupName);
			} else if (requestCode == 8500) {
				List<Customer> customerList = null;
				// Type 2 first looks up the tag by id and then its customers. Every other type
				// uses the grade query, with the type passed through.
				if (type.equals("2")) {// type为标签,从用户标签列表进来的
					customerList = SellerDao.getCustomersByTag(SellerDao.getUserTagById(groupId));
				} else if (type.equals("3")) {
					customerList = SellerDao.getCustomersByGrade(type, groupId);
				} else {
					customerList = SellerDao.getCustomersByGrade(type, groupId);
				}
				// 显示编辑并删除标签后的客户
				if (customerList != null) {
					customers.clear();
					customers.addAll(customerList);
					// 修改标签下联系人人数
					peopleNumView.setText(getString(R.string.customer_manager_peoplenum, String.valueOf(customers.size())));
					customerAdapter.notifyDataSetChanged();
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_manager);
		Intent intent = getIntent();
		// A missing extra gives groupId 0, and a missing type keeps the default "1".
		groupId = intent.getIntExtra("groupid", 0);
		String newtyple = intent.getStringExtra("type");
		if (newtyple != null) {
			type = newtyple;
		}
		// The name is resolved before addBackButton, because addBackButton sets the title from it.
		if (type.equals("1")) {
			groupName = SellerDao.getGradeName(groupId);
		} else if (type.equals("3")) {
			groupName = SellerDao.getRegionName(groupId);
		}
		addBackButton();
		loadCustomers();
		// Unregistered in onDestroy before super.onDestroy().
		registerReceiver(updateReceiver, new IntentFilter("com.brivaza.seller.receiver.action.update.customer.repository"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}

	private BroadcastReceiver updateReceiver = new GroupManagerReceiver(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (customers == null) return;
		// The position is used as a direct index into customers, with no offset subtracted.
		Customer customer = customers.get(position);
		if (customer != null) {
			Intent intent = new Intent(this, CustomerDetailActivity.class);
			intent.putExtra("customerid", customer.getCustomerId());
			// Request code 8500 is the code onActivityResult handles by re-reading the group's
			// customers.
			startActivityForResult(intent, 8500);
		}
	}
}
