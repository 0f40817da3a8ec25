/*
 * Lists the customers of one group, whose id and type come from the "groupid" and "type" extras,
 * with a title read from CustomerDao and a people count. addLeftBackButton starts the load through
 * CustomerManager and CustomerListCallback. Returning from a customer's detail screen (request
 * 8500) reloads the list from CustomerDao, and request 599 replaces the title. showMenu builds an
 * action menu whose items depend on the type. A broadcast receiver for the customer repository
 * update action is registered in onCreate and unregistered in onDestroy.
 */
package com.brivaza.seller.ui.activity.customermanager;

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
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.ListMenuDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;
import com.umeng.socom.Log;

import java.util.List;

/**
 * 浏览某个分组中的客户列表
 */
@PageAnalytics
public class GroupManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private TitleBar titleBar = null;
	ListView listView = null;
	CustomerAdapter customerAdapter = null;
	/**
	 * Starts null, which onItemClick guards against.
	 */
	List<Customer> customers = null;
	TextView peopleNumView = null;

	int groupId; // 分组的Id
	/**
	 * Stays "1" when the intent has no "type" extra; "2" and "3" choose other lookups below.
	 */
	String type = "1"; // 客户分组类型
	CustomerMenu customerMenu = null;
	String groupName = null;

	/**
	 * 弹出分组操作菜单
	 */
	static void showMenu(GroupManagerActivity activity) {
		ListMenuDialog menuDialog = new ListMenuDialog(activity);
		Log.d("GroupManagerActivity", "show...");
		// For type "1" the menu gets three items only if a grade exists for groupId; otherwise
		// setItems is not called. Any other type gets the first two items.
		if (activity.type.equals("1")) {
			if (CustomerDao.getGrade(activity.groupId) != null) {
				menuDialog.setItems(new int[]{R.string.send_group_message, R.string.customer_push_new_goods, R.string.import_customer});
			}
		} else {
			menuDialog.setItems(new int[]{R.string.send_group_message, R.string.customer_push_new_goods});
		}
		menuDialog.setOnItemClickListener(new GroupMenuClickListener(activity));
		menuDialog.show();
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK) {
			// 599 carries a new group name; 8500 comes back from CustomerDetailActivity, which
			// onItemClick starts.
			if (requestCode == 599) {
				groupName = intent.getStringExtra("groupname");
				titleBar.setTitle(groupName);
			} else if (requestCode == 8500) {
				List<Customer> tmp = null;
				// Type "2" keeps membership as user ids on the group, so customers are fetched by
				// those ids. Other types are queried by type and group id.
				if (type.equals("2")) {
					String value = CustomerDao.getUserIdsByGroup(groupId);
					tmp = CustomerDao.getCustomersByIds(value);
				} else {
					tmp = CustomerDao.getCustomersByType(type, groupId);
				}
				// A null lookup leaves the list and count untouched. Otherwise the list is
				// refilled in place and the count text is rebuilt from its new size.
				if (tmp != null) {
					customers.clear();
					customers.addAll(tmp);
					String num = getString(R.string.customer_manager_peoplenum, String.valueOf(customers.size()));
					peopleNumView.setText(num);
					customerAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 加载分组中的客户列表
	 */
	final void addLeftBackButton() {
		CustomerManager bll = new CustomerManager(this);
		bll.loadCustomerListByGroupid(type, groupId, new CustomerListCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_manager);

		Intent intent = getIntent();
		// A missing "groupid" gives 0.
		groupId = intent.getIntExtra("groupid", 0);
		String value = intent.getStringExtra("type");
		if (value != null) {
			type = value;
		}

		// Only types "1" and "3" have a stored name. For other types groupName stays null, and the
		// title is not set below.
		if (type.equals("1")) {
			groupName = CustomerDao.getGroupName(groupId);
		} else if (type.equals("3")) { //客户等级
			groupName = CustomerDao.getGradeName(groupId);
		}

		titleBar = getTitleBar();
		//组装右侧的编辑按钮
		View rightView = LayoutInflater.from(this).inflate(R.layout.topbar_right_imageview, null);
		ImageView editView = (ImageView) rightView.findViewById(R.id.topbar_right_imageview);
		editView.setImageResource(R.drawable.icon_edit);
		editView.setOnClickListener(new GroupEditClickListener(this));
		titleBar.setRightView(rightView);

		peopleNumView = (TextView) findViewById(R.id.group_manager_peoplenum);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		if (groupName != null) {
			titleBar.setTitle(groupName);
		}
		addLeftBackButton();
		// 注册更新客户的广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.brivaza.seller.receiver.action.update.customer.repository");
		// updateReceiver is a field initializer, so it already exists here even though it is
		// declared further down.
		registerReceiver(this.updateReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy(), matching the registration in onCreate.
		unregisterReceiver(this.updateReceiver);
		super.onDestroy();
	}

	private BroadcastReceiver updateReceiver = new UpdateReceiver(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (customers != null) {
			// position indexes customers directly, since this list has no header view.
			Customer customer = customers.get(position);
			if (customer != null) {
				Intent intent = new Intent(this, CustomerDetailActivity.class);
				intent.putExtra("customerid", customer.getCustomerId());
				startActivityForResult(intent, 8500);
			}
		}
	}

}
