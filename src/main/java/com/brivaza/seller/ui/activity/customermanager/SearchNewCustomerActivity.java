/*
 * Runs a server search for the keyword passed in the "content" extra and lists the matching
 * customers in a paged layout. SearchResultCallback is given this activity for the search result.
 * CustomerSearchAdapter draws the rows from the customers list with an AddContactListener. Tapping
 * a row opens SearchCustomerAddContactActivity with that Customer.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 从搜索框搜索新客户
 * 
 */
public class SearchNewCustomerActivity extends BaseActivity implements OnItemClickListener {
	private CustomerApi customerApi = null;
	/** 搜索结果 **/
	ListView resultList = null;
	CustomerSearchAdapter adapter = null;
	PageLayout pageLayout = null;
	List<Customer> customers = null;
	/** 搜索内容 **/
	private String keyword = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化分页界面
		pageLayout = new PageLayoutBuilder(this).build();
		// The paging layout wraps the inflated result layout, and the wrapper becomes the content
		// view.
		setContentView(pageLayout.inflateContent(R.layout.activity_customer_search_result));
		customerApi = new CustomerApi(this);
		customers = new ArrayList<Customer>();
		// The keyword is null when the extra is absent and is passed to the search unchanged.
		keyword = getIntent().getStringExtra("content");
		getTitleBar().setTitle("搜索客户");
		findViewById(R.id.customer_search_select_other_mode).setOnClickListener(new SelectModeClickListener(this));
		
		resultList = (ListView) findViewById(R.id.listview);
		resultList.setOnItemClickListener(this);
		adapter = new CustomerSearchAdapter(this, customers,new AddContactListener(this));
		resultList.setAdapter(adapter);
		customerApi.searchCustomers(keyword, new SearchResultCallback(this));

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled once the screen is destroyed, after the base onDestroy.
		customerApi.cancelRequests();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is used directly as an index into customers, so the rows must line up
		// with that list.
		if (customers != null) {
			Customer customer = customers.get(position);
			
			if (customer != null) {
				Intent intent = new Intent(
						SearchNewCustomerActivity.this,
						SearchCustomerAddContactActivity.class);
				intent.putExtra("customer", customer);
				startActivity(intent);
			}
		}
	}

}
