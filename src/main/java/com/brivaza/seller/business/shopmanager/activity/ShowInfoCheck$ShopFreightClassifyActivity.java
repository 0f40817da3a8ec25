/*
 * Shows the shipping methods as a list under the title 运费模板. onCreate wraps the layout in a
 * loading view that has a reload listener, requests the distribution style list, and attaches a
 * TransportWayAdapter to the ListView. The response goes to a TransportDataLoadCallback, which is
 * given this activity. The request is sent again on every onResume, and pending ShopManagerApi
 * requests are cancelled in onDestroy.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.model.template.TransportData;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;

public class ShowInfoCheck$ShopFreightClassifyActivity extends BaseActivity {
	private ListView listView;
	private ShopManagerApi shopApi;
	TransportWayAdapter adapter;
	ArrayList<TransportData> transportDataList;
	LoadingView2 loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingView = new PageLayoutBuilder(this).build();
		loadingView.setReloadListener(new ClassifyRefreshListener(this));
		setContentView(loadingView
				.createContentView(R.layout.activity_select_transport_way_list));
		TopBarHelper topBarHelper = getTopBarHelper();
		topBarHelper.setTitle("运费模板");
		listView = (ListView) findViewById(R.id.activity_select_transport_way_list);
		shopApi = new ShopManagerApi(this);
		loadTransportData();
		transportDataList = new ArrayList<TransportData>();
		adapter = new TransportWayAdapter(this);
		listView.setAdapter(adapter);
		
	}

	/**
	 * Switches the page to its loading state before each request is sent.
	 */
	final void loadTransportData() {
		loadingView.showLoading();
		shopApi.getDistributionStyleList(new TransportDataLoadCallback(
				this));
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before the base class tears the activity down.
		shopApi.cancelAll();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the first display sends this request twice,
		// and each return to the page refreshes the list.
		loadTransportData();
	}

}
