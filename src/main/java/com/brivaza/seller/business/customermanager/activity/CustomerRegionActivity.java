/*
 * Shows the customer regions stored locally for the current user and opens the customers of a
 * tapped region. The list is read from SellerDao on every onResume, so it reflects changes made
 * while another screen was in front. Regions with an empty group name are dropped, and the count
 * label and empty view switch with the result.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.CustomerTagAdapter;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomerRegionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView = null;
    private RelativeLayout emptyView;
    private Button addButton;
    private CustomerTagAdapter regionAdapter = null;
    private List<Customer> regions = null;
    private TextView regionCountView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_customer_groups);
        addBackButton();
        initViews();

        regions = new ArrayList<Customer>();
        // The "3" type matches the one onItemClick uses; regions is the adapter's backing list.
        regionAdapter = new CustomerTagAdapter(this, regions, "3");
        listView.setAdapter(regionAdapter);
    }

    /**
     * 设置标题
     */
    private void addBackButton() {
        TopBarHelper topBar = getTopBarHelper();
        topBar.setTitle("客户地域");
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        regionCountView = (TextView) findViewById(R.id.customer_mygroup);
        // Visible from the start; loadRegions hides it when no regions remain.
        regionCountView.setVisibility(View.VISIBLE);
        emptyView = (RelativeLayout) findViewById(R.id.rl_nomessage);
        addButton = (Button) findViewById(R.id.btn_addnew);
        addButton.setOnClickListener(new RegionAddUserClickListener(this));
    }

    /** 读取数据*/
    private void loadRegions(){
        List<Customer> addressAreas = SellerDao.getCustomerAreas(UserSession.getInstance().getUid());

        Customer customer;
        // Walks backwards so that removing index i does not shift entries still to be checked: for
        // [A, blank, B], index 2 is kept, index 1 removed, then index 0 kept.
        for (int i=addressAreas.size()-1; i>=0; i--){
            customer = addressAreas.get(i);
            if(TextUtils.isEmpty(customer.getRegionGroupName())){
                addressAreas.remove(i);
            }
        }

        if (addressAreas != null && addressAreas.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            // Refilled in place because the adapter holds this exact list object.
            regions.clear();
            regions.addAll(addressAreas);
            regionAdapter.notifyDataSetChanged();
            // The count is formatted into the all_region_num string from the filtered list's size.
            regionCountView.setText(getString(R.string.all_region_num, String.valueOf(regions.size())));
            emptyView.setVisibility(View.GONE);
            regionCountView.setVisibility(View.VISIBLE);
        } else {
            regionCountView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (regions != null) {
            // There is no header in this list, so position indexes regions directly.
            Customer AreaTag = regions.get(position);
            if (AreaTag != null) {
                CustomerManager customerManager = new CustomerManager(CustomerRegionActivity.this);
                customerManager.loadCustomerListByGroupid("3", AreaTag.getAreaId(),
                        new GroupViewDataForwarder(CustomerRegionActivity.this, customerManager));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which also gives the first display after onCreate.
        loadRegions();
    }
}
