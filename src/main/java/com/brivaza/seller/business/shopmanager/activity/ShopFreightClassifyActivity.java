/*
 * Lists freight template categories in a ListView wrapped by a loading view with a retry listener.
 * addBackButton shows the loading state and requests the distribution style list through
 * ShopManagerApi. It runs from onCreate and again from every onResume, so the list is fetched
 * again each time the screen returns to the front. Pending requests are cancelled through
 * ShopManagerApi.cancelAll in onDestroy.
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

import java.util.ArrayList;

/**
 * 运费模板分类及模板列表
 */
public class ShopFreightClassifyActivity extends BaseActivity {

    private ListView listView;

    private ShopManagerApi shopApi;

    LoadingView2 loader;

    ArrayList<TransportData> transportList;

    FreightClassifyAdapter adapter;

    /**
     * In onCreate this is called before transportList and the adapter are created. Its callback
     * receives this activity.
     */
    final void addBackButton() {
        loader.showLoading();
        shopApi.getDistributionStyleList(new FreightClassifyCallback(ShopFreightClassifyActivity.this));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new PageLayoutBuilder(this).build();
        loader.setReloadListener(new ShopFreightClassifyRetryListener(this));
        // The layout is inflated through the loader, so the loader's loading and retry states wrap
        // the list content.
        setContentView(loader.createContentView(R.layout.activity_select_transport_way_list));
        getTopBarHelper().setTitle("运费模板");
        listView = (ListView)findViewById(R.id.activity_select_transport_way_list);
        shopApi = new ShopManagerApi(this);
        addBackButton();
        transportList = new ArrayList<TransportData>();
        adapter = new FreightClassifyAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        shopApi.cancelAll();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        addBackButton();
    }

}
