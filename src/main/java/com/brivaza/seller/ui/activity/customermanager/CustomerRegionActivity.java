/*
 * Lists the current user's customers grouped by region, reading the local CustomerDao store on
 * every onResume and never from the network. Entries without a region group name are discarded.
 * The rest replace the adapter's list in place and a count label is shown. With none left, the
 * list and the count are hidden and the empty view appears. Tapping a row loads that region's
 * customers through CustomerManager.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.db.CustomerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.seller.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户地域列表
 */
public class CustomerRegionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	// ListView
	private ListView listView = null;
	// 地区适配器
	private CustomerListAdapter adapter = null;
	// 地区
	private List<Customer> customers = null;
	// 地理组总数
	private TextView regionCountText = null;

	private RelativeLayout emptyView;
	private Button addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_customer_groups);
		getTitleBar().setTitle("客户地域");

		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		regionCountText = (TextView) findViewById(R.id.customer_mygroup);
		regionCountText.setVisibility(View.VISIBLE);

		emptyView = (RelativeLayout) findViewById(R.id.rl_nomessage);
		addButton = (Button) findViewById(R.id.btn_addnew);
		addButton.setOnClickListener(new AddRegionListener(this));

		customers = new ArrayList<Customer>();
		adapter = new CustomerListAdapter(this, customers, "3");
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is used directly as the index into customers, with no offset.
		if (null != customers) {
			Customer customer = customers.get(position);
			if (null != customer) {
				// 加载该地域的客户列表
				CustomerManager manager = new CustomerManager(this);
				// "3" is the same type string given to the adapter in onCreate.
				manager.loadCustomerListByGroupid("3", customer.getAreaId(), new RegionClickCallback(this, manager));

			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		List<Customer> listRegion = CustomerDao.getRegionCustomers(AppSession.getInstance().getUser().getUid());
		// Iterates from the end so each removal shifts only entries already checked; with names
		// ["A", "", "B"], index 1 is removed and index 0 is still visited.
		for (int i = listRegion.size() - 1; i >= 0; i--) {
			if (TextUtils.isEmpty(listRegion.get(i).getRegionGroupName())) {
				listRegion.remove(i);
			}
		}
		if (null != listRegion && listRegion.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			customers.clear();
			customers.addAll(listRegion);
			adapter.notifyDataSetChanged();
			// The count comes from the filtered list, so entries without a name are not counted.
			regionCountText.setText(getString(R.string.all_region_num, String.valueOf(customers.size())));
			emptyView.setVisibility(View.GONE);
			regionCountText.setVisibility(View.VISIBLE);
		} else {
			regionCountText.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}

	}
}
