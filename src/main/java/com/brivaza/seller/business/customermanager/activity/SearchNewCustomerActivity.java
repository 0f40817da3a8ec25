/*
 * Runs a remote customer search for the keyword passed in the "content" extra and lists the
 * results through CustomerSearchAdapter, which shares the customers list with this activity. The
 * search callback and the empty-list listener each receive this activity. Tapping a row sends that
 * Customer to SearchCustomerAddContactActivity, and any pending requests are cancelled when the
 * screen is destroyed.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.CustomerSearchAdapter;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索客户[可以添加的]界面
 */
public class SearchNewCustomerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private CustomerRequests customerManager = null;
    ListView listView = null;
    CustomerSearchAdapter adapter = null;

    LoadingView2 contentView = null;
    List<Customer> customers = null;
    private String keyword = "";

    private void addBackButton() {
        getTopBarHelper().setTitle("搜索客户");
        // The other-mode button closes this screen through FinishClickListener.
        findViewById(R.id.customer_search_select_other_mode).setOnClickListener(
                new FinishClickListener(this));

        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        // The adapter is given the same list that onItemClick indexes, so row positions match list
        // positions.
        adapter = new CustomerSearchAdapter(this, customers,
                new EmptyCustomerListener(this));
        listView.setAdapter(adapter);
    }

    private void loadSearchResults() {
        customerManager.findCustomer(keyword,
                new CustomerSearchCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new PageLayoutBuilder(this).build();
        setContentView(contentView.createContentView(R.layout.activity_customer_search_result));
        customerManager = new CustomerRequests(this);
        // The list must be created before addBackButton, because the adapter is built around it
        // there.
        customers = new ArrayList<>();
        // getStringExtra returns null when the "content" extra is missing, and that null is then
        // passed to findCustomer as the keyword.
        keyword = getIntent().getStringExtra("content");
        addBackButton();
        loadSearchResults();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the outstanding search so its callback does not run against a destroyed
        // activity.
        customerManager.cancelAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (customers != null) {
            Customer customer = customers.get(position);
            if (customer != null) {
                Intent intent = new Intent(this,
                        SearchCustomerAddContactActivity.class);
                intent.putExtra("customer", customer);
                startActivity(intent);
            }
        }
    }
}
