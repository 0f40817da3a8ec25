/*
 * Region and province picker for a delivery area. initData reads the intent and requests the
 * shipping regions. initViews then builds a DeliveryAreaTagAdapter over the shared regions list,
 * the earlier choice, all choices and a tip text view. The submit view returns the adapter's
 * selected provinces with the caller's type and index as an OK result and closes the screen.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.adapter.DeliveryAreaTagAdapter;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.util.ArrayList;

public class DeliveryAreaActivity extends BaseActivity implements View.OnClickListener {
	private ArrayList<ArrayList<Province>> allChoose;
	DeliveryAreaTagAdapter adapter;
	private ShopManagerApi api;
	ArrayList<Province> lastChoose;
	LoadingView2 pageState;
	private ListView listView;
	ArrayList<Region> regions;
	private int type;
	private int index;

	public DeliveryAreaActivity() {
		// The adapter is given this same list object, so the list must exist before initViews
		// runs.
		regions = new ArrayList<Region>();
	}

	/**
	 * Reads the starting intent and starts the region request. A new area with no previous
	 * choice starts from an empty one, so the other areas' provinces are still locked.
	 */
	private void initData() {
		api = new ShopManagerApi(this);
		type = getIntent().getIntExtra("type", 0);
		index = getIntent().getIntExtra("index", 0);
		lastChoose = (ArrayList<Province>) getIntent().getSerializableExtra("last_choose_key");
		if (lastChoose == null) {
			lastChoose = new ArrayList<Province>();
		}
		loadRegions();
		// allChoose is null when the caller did not send that extra.
		allChoose = (ArrayList<ArrayList<Province>>) getIntent().getSerializableExtra("all_choose");
	}

	private void initViews() {
		getTopBarHelper().setTitle("配送区域");
		findViewById(R.id.delivery_area_submit_textview).setOnClickListener(this);
		TextView tip = (TextView)findViewById(R.id.delivery_area_tip_textview);
		listView = (ListView) findViewById(R.id.delivery_area_listview);
		adapter = new DeliveryAreaTagAdapter(this, regions, lastChoose, allChoose, tip);
		listView.setAdapter(adapter);
	}

	private void loadRegions() {
		api.getShippingRegion(new DeliveryAreaRegionCallback(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The result reuses the keys this screen was started with, so the caller reads
		// last_choose_key, type and index back.
		intent.putExtra("last_choose_key", adapter.getSelectedProvinces());
		intent.putExtra("type", type);
		intent.putExtra("index", index);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageState = new PageLayoutBuilder(this).build();
		setContentView(pageState.createContentView(R.layout.activity_delivery_area));
		// initData comes before initViews because the adapter needs lastChoose and allChoose.
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		api.cancelAll();
		super.onDestroy();
	}
}
