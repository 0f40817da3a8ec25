/*
 * Province picker for one delivery area. onCreate reads type, index, the previous choice and all
 * choices from the intent, asks ShopService for regions into RegionLoadCallback and shows them
 * through RegionAdapter together with a tip label. The submit row returns the chosen provinces
 * with the same type and index as RESULT_OK.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.adapter.shop.RegionAdapter;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;

import java.util.ArrayList;

public class DeliveryAreaActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Handed to RegionAdapter as this very object, so it must keep being the list that region data
	 * is added to.
	 */
	ArrayList<Region> regions = new ArrayList<Region>();
	ArrayList<Province> chosenProvinces;
	private ArrayList<ArrayList<Province>> allChosen;

	// 配送地区列表及其配置
	private ListView areaListView;
	RegionAdapter areaAdapter;
	private ShopService presenter;
	private int areaType;
	private int areaIndex;
	PageLayout topBar;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The result uses the same key the caller used for the previous choice, so it can be sent
		// straight back on the next visit.
		intent.putExtra("last_choose_key", this.areaAdapter.getChosenProvinces());
		intent.putExtra("type", this.areaType);
		intent.putExtra("index", this.areaIndex);
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topBar = new PageLayoutBuilder(this).build();
		setContentView(topBar.inflate(R.layout.activity_delivery_area));

		this.presenter = new ShopService(this);
		this.areaType = this.getIntent().getIntExtra("type", 0);
		this.areaIndex = this.getIntent().getIntExtra("index", 0);
		this.chosenProvinces = (ArrayList<Province>) this.getIntent().getSerializableExtra("last_choose_key");
		// A missing extra becomes an empty list, so the adapter always receives a non-null
		// previous choice; allChosen gets no such default and may be null.
		if (null == this.chosenProvinces) {
			this.chosenProvinces = new ArrayList<Province>();
		}
		this.presenter.getRegions(new RegionLoadCallback(this));
		this.allChosen = (ArrayList<ArrayList<Province>>) this.getIntent().getSerializableExtra("all_choose");

		getTitleBar().setTitle("配送区域");
		// The submit row is the only view wired to this activity's onClick.
		this.findViewById(R.id.delivery_area_submit_textview).setOnClickListener(this);
		TextView areaTipText = (TextView) this.findViewById(R.id.delivery_area_tip_textview);
		this.areaListView = (ListView) this.findViewById(R.id.delivery_area_listview);
		this.areaAdapter = new RegionAdapter(this, this.regions, this.chosenProvinces, this.allChosen, areaTipText);
		this.areaListView.setAdapter(this.areaAdapter);
	}

	@Override
	protected void onDestroy() {
		this.presenter.release();
		super.onDestroy();
	}

}
