/*
 * Lets the seller pick provinces, grouped by region, for a special delivery scheme with first and
 * additional weight fees. readIntent creates the api, reads type, index and the earlier choices
 * from the intent, and requests the shipping regions. initViews then builds a DeliveryAreaAdapter
 * over the regions list and gives the save view to FirstWeightConfirmListener. onClick returns the
 * adapter's selected provinces with the original type and index as an OK result.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.adapter.DeliveryAreaAdapter;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.util.ArrayList;

public class DeliveryArea2Activity extends BaseActivity implements View.OnClickListener {
	private ArrayList<ArrayList<Province>> allChoose;
	DeliveryAreaAdapter adapter;
	EditText firstWeightEdit;
	EditText secondWeightEdit;
	private ShopManagerApi api;
	ArrayList<Province> lastChoose;
	LoadingView2 pageState;
	private ListView listView;
	private TextView saveView;
	/**
	 * Created in the constructor so the adapter is handed this same list object.
	 */
	ArrayList<Region> regions;
	private int type;
	private int index;

	public DeliveryArea2Activity() {
		regions = new ArrayList<Region>();
	}

	public String getFirstWeight() {
		// Returns trimmed text, so an untouched field gives an empty string.
		return firstWeightEdit.getText().toString().trim();
	}

	public String getSecondWeight() {
		return secondWeightEdit.getText().toString().trim();
	}

	private void initViews() {
		getTopBarHelper().setTitle("特区方案");
		saveView = (TextView) findViewById(R.id.delivery_area_save_textview);
		firstWeightEdit = (EditText) findViewById(R.id.template_firstweight_edittext);
		secondWeightEdit = (EditText) findViewById(R.id.template_secondweight_edittext);
		listView = (ListView) findViewById(R.id.delivery_area_listview);
		adapter = new DeliveryAreaAdapter(this, regions, lastChoose, allChoose, saveView);
		listView.setAdapter(adapter);
		saveView.setOnClickListener(new FirstWeightConfirmListener(this));
	}

	private void loadRegions() {
		api.getShippingRegion(new DeliveryArea2RegionCallback(this));
	}

	private void readIntent() {
		api = new ShopManagerApi(this);
		type = getIntent().getIntExtra("type", 0);
		index = getIntent().getIntExtra("index", 0);
		// getSerializableExtra gives null when the caller sent no earlier choice, and that null
		// reaches the adapter as it is.
		lastChoose = (ArrayList<Province>) getIntent().getSerializableExtra("last_choose_key");
		loadRegions();
		allChoose = (ArrayList<ArrayList<Province>>) getIntent().getSerializableExtra("all_choose");
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("last_choose_key", adapter.getSelectedProvinces());
		// type and index go back unchanged (0 when absent) so the caller can match the result to
		// its entry.
		intent.putExtra("type", type);
		intent.putExtra("index", index);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		pageState = new PageLayoutBuilder(this).build();
		setContentView(pageState.createContentView(R.layout.activity_delivery_area_edit));
		// readIntent runs first because initViews needs lastChoose and allChoose to build the
		// adapter.
		readIntent();
		initViews();
	}

	@Override
	protected void onDestroy() {
		api.cancelAll();
		super.onDestroy();
	}
}
