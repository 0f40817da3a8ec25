/*
 * Shows the seller's customer regions, read from the local database, with a count label, an
 * empty-state layout and an add-customer button. onCreateView builds the views, binds the adapter
 * to the regions list and loads data. onResume (once data is loaded) and onHiddenChanged reload
 * it. Tapping a region asks a CustomerManager for that region's customers with group type "3", and
 * RegionGroupDataListener forwards the result to the next page. Both taps and the add button pass
 * a PermissionChecker check first.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.fragment.BaseFragment;
import com.brivaza.seller.business.customermanager.adapter.CustomerTagAdapter;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

@PageAnalytics(label = "客户管理-地区")
public class RegionFragment extends BaseFragment implements OnItemClickListener {
    private TopBarHelper titleBar = null;
    // 已有地区
    private ListView listView = null;
    // 地区适配器
    private CustomerTagAdapter adapter = null;
    // 地区列表
    private List<Customer> regions = null;

    // 地区总数
    private TextView regionCountText = null;
    // 新增客户按钮
    private Button addButton;
    // 空列表提示
    private RelativeLayout emptyLayout;

    /**
     * Expects ids from the fragment_customer_groups layout; regionCountText is made visible here
     * but loadRegions may hide it again.
     */
    private void initViews(View root) {
        listView = (ListView) root.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        regionCountText = (TextView) root.findViewById(R.id.customer_mygroup);
        regionCountText.setVisibility(View.VISIBLE);

        emptyLayout = (RelativeLayout) root.findViewById(R.id.rl_nomessage);
        // 新增客户
        addButton = (Button) root.findViewById(R.id.btn_addnew);
        addButton.setOnClickListener(new RegionAddClickListener(this));
    }

    /** {@inheritDoc} */
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	
    	View root = inflater.inflate(R.layout.fragment_customer_groups, null);
		initViews(root);
		setupTopBar();

		// regions is created before the adapter and is only cleared and refilled afterwards, so
		// the list given to the adapter stays the one loadRegions updates.
		regions = new ArrayList<Customer>();
		adapter = new CustomerTagAdapter(getActivity(), regions, "3");
		
		listView.setAdapter(adapter);
		// Must come after initViews and setAdapter, because loadRegions writes to regions, the
		// adapter and the views.
		loadRegions();
		return root;
    }

    /**
     * 设置 TopBar
     */
    private void setupTopBar() {
        
        if (null == titleBar) {
            titleBar = getTopBarHelper();
        }
        titleBar.setLeftVisible(true);
        titleBar.setTitleRes(R.string.customer_manager_region);
        if (titleBar.getRightView() != null) {
            titleBar.getRightView().setVisibility(View.GONE);
        }
    }

    /**
     * 加载列表数据
     */
    private void loadRegions() {
        // Reads by the uid of the current session user, so a user must be logged in when this
        // runs.
        List<Customer> list = SellerDao.getCustomerAreas(UserSession.getInstance().getUser().getUid());
        // 清除地区名为空的分组
        
        for ( int i = list.size()-1 ; i >= 0; i-- ) {
            // Indices run from the end, so remove(i) never shifts an item not yet checked; for
            // example, names ["A", "", ""] lose index 2, then index 1, and keep "A".
            if ( TextUtils.isEmpty(list.get(i).getRegionGroupName()) ) {
                list.remove(i);
            }
        }
        
        // The count shown is taken after filtering: three areas with one empty name display 2.
        if (null != list && list.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            regions.clear();
            regions.addAll(list);
            adapter.notifyDataSetChanged();
            regionCountText.setText(getString(R.string.all_region_num, String.valueOf(regions.size())));
            emptyLayout.setVisibility(View.GONE);
            regionCountText.setVisibility(View.VISIBLE);
        } else {
            regionCountText.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The permission check comes first, so a denied tap never starts a load.
        if (PermissionChecker.getInstance(getContext()).isDenied(getActivity(), -1, 2)) {
            return;
        }
        if (null == regions) {
            return;
        }
        // position maps one-to-one onto regions because this ListView gets no header row here.
        Customer customer = regions.get(position);
        if (null != customer) {
            // A new CustomerManager is made on each tap and handed to the listener, which forwards
            // the page through that same instance.
            CustomerManager customerManager = new CustomerManager(getActivity());
            customerManager.loadCustomerListByGroupid("3", customer.getAreaId(), new RegionGroupDataListener(this, customerManager));
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();
        // On resume the list is rebuilt only when isDataLoaded returns true.
        if (isDataLoaded()) {
            loadRegions();
        }

    }

    /** {@inheritDoc} */
    
    @Override
    public void onHiddenChanged(boolean hidden) {
    	
        super.onHiddenChanged(hidden);
        // setupTopBar runs on every show because the title and right view it sets belong to the
        // bar from getTopBarHelper, not to this fragment's own views.
        if (!hidden) {
            setupTopBar();

            loadRegions();
        }
    }
}
