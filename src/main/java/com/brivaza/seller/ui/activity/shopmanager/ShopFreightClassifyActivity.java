/*
 * Shows the shop's freight templates in a list inside a page layout that has loading and retry
 * states. addLeftBackButton shows the loading state and requests the templates from ShopService
 * with a TransportListCallback. It runs from onCreate and again from every onResume, so the
 * templates are fetched each time the screen comes back to the foreground.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.os.Bundle;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.template.TransportData;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;

import java.util.ArrayList;

/**
 * 选择运费模版
 */
public class ShopFreightClassifyActivity extends BaseActivity {

    private ShopService shopService;
	TransportAdapter transportAdapter;
	PageLayout pageLayout;
	ArrayList<TransportData> transportDatas;
    private ListView transportWayListView;

	final void addLeftBackButton() {
		pageLayout.showLoading();
		shopService.getTransportTemplates(new TransportListCallback(this));
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageLayout = new PageLayoutBuilder(this).build();
		pageLayout.setOnRetryListener(new TransportPageListener(this));
		setContentView(pageLayout.inflateContent(R.layout.activity_select_transport_way_list));
		getCustomTitle().setTitle("运费模板");
        transportWayListView = (ListView) findViewById(R.id.activity_select_transport_way_list);
        // shopService has to exist before addLeftBackButton runs on the next line.
        shopService = new ShopService(this);
		addLeftBackButton();
		transportDatas = new ArrayList<TransportData>();
        transportAdapter = new TransportAdapter(this, (byte)0);
		transportWayListView.setAdapter(transportAdapter);
	}

    @Override
    protected void onDestroy() {
        // Cancels any template request still pending before the activity is torn down.
        shopService.cancelRequests();
        super.onDestroy();
    }

    @Override
	protected void onResume() {
		super.onResume();
		addLeftBackButton();
	}
}
