/*
 * Creates or edits a special delivery scheme. initData reads the template, position,
 * unavailable-province text and earlier choices from the intent, then requests the shipping
 * regions. When a template arrived, initViews switches to edit mode: it shows the template's fees
 * read-only and adds a top-bar action handled by DeliveryEditSchemeSaveListener. buildRegions
 * turns the regions into Region2 entries that hold only selected provinces, for
 * DeliveryEditSubmitListener on the save view.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.adapter.DeliveryAreaAdapter;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;
import com.brivaza.seller.model.template.Region2;
import com.brivaza.seller.model.template.RegionTemplate;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public class DeliveryEditSchemeActivity extends BaseActivity {
	private ArrayList<ArrayList<Province>> allChoose;
	DeliveryAreaAdapter adapter;
	EditText firstWeightEdit;
	EditText secondWeightEdit;
	private ShopManagerApi api;
	ArrayList<Province> lastChoose;
	LoadingView2 pageState;
	private ListView listView;
	private TextView saveView;
	ArrayList<Region> regions;
	RegionTemplate template;
	String unableProvince;
	int templatePos;

	public DeliveryEditSchemeActivity() {
		regions = new ArrayList<Region>();
	}

	/**
	 * Keeps the selected provinces in their original order. An empty input list gives an empty
	 * result.
	 */
	private ArrayList<Province> filterSelected(ArrayList<Province> provinces) {
		ArrayList<Province> selected = new ArrayList<Province>();
		Iterator<Province> iterator = provinces.iterator();
		for (;;) {
			if (!iterator.hasNext())
				return selected;
			Province province = iterator.next();
			if (province.isSelected())
				selected.add(province);
		}
	}

	// 任一省份被选中时，把该区域标记为选中
	private void markRegionSelected(Region region) {
		// Only ever sets the flag: a region already marked selected stays selected even when none
		// of its provinces is.
		Iterator<Province> iterator = region.getProvinces().iterator();
		for (;;) {
			if (!iterator.hasNext())
				return;
			if (iterator.next().isSelected()) {
				region.setSelected(true);
				break;
			}
		}
	}

	private void initData() {
		api = new ShopManagerApi(this);
		template = (RegionTemplate) getIntent().getSerializableExtra("ShopSpecialDelital_template");
		unableProvince = getIntent().getStringExtra("unableSelecteProvince");
		// -1 when the caller sent no position.
		templatePos = getIntent().getIntExtra("mregionTemplate_pos", -1);
		lastChoose = (ArrayList<Province>) getIntent().getSerializableExtra("last_choose_key");
		allChoose = (ArrayList<ArrayList<Province>>) getIntent().getSerializableExtra("all_choose");
		loadRegions();
	}

	private void loadRegions() {
		api.getShippingRegion(new DeliveryEditRegionCallback(this));
	}

	@SuppressLint("NewApi")
	private void initViews() {
		TopBarHelper topbar = getTopBarHelper();
		topbar.setTitle("添加特区方案");
		firstWeightEdit = (EditText) findViewById(R.id.template_firstweight_edittext);
		secondWeightEdit = (EditText) findViewById(R.id.template_secondweight_edittext);
		saveView = (TextView) findViewById(R.id.delivery_area_save_textview);
		// A template means edit mode: the title changes, a right-hand action is added and both fee
		// fields become fixed text.
		if (this.template != null) {
			TextView v = new TextView(this);
			v.setText("删除");
			topbar.setTitle("编辑方案");
			v.setTextAppearance(this, R.style.TopBar_Menu);
			v.setGravity(Gravity.CENTER);
			topbar.setRightView(v);
			v.setTextAppearance(DeliveryEditSchemeActivity.this, R.style.TopBar_Menu);
			v.setGravity(Gravity.CENTER);
			v.setOnClickListener(new DeliveryEditSchemeSaveListener(this));
			// Fees are formatted with two decimals in the default locale, so 12.5 shows as 12.50.
			this.firstWeightEdit.setText(String.format("%1$.2f", template.getBaseFee()));
			this.secondWeightEdit.setText(String.format("%1$.2f", template.getOverFee()));
			this.firstWeightEdit.setEnabled(false);
			this.secondWeightEdit.setEnabled(false);
			// Removing the background makes the disabled fields read as plain text.
			this.firstWeightEdit.setBackgroundDrawable(null);
			this.secondWeightEdit.setBackgroundDrawable(null);
		}
		this.listView = ((ListView) findViewById(R.id.delivery_area_listview));

		this.adapter = new DeliveryAreaAdapter(this, this.regions, this.lastChoose, this.allChoose, saveView);

		this.listView.setAdapter(this.adapter);
		this.saveView = ((TextView) findViewById(R.id.delivery_area_save_textview));

		this.saveView.setOnClickListener(new DeliveryEditSubmitListener(this));
	}

	/**
	 * Walks every region, marks it selected if any of its provinces is, and emits one Region2 per
	 * selected region. For example, a region with A selected and B not gives a Region2 with the
	 * region's name and only A. A region with nothing selected and not already marked is skipped.
	 */
	final ArrayList<Region2> buildRegions() {
		ArrayList<Region2> result = new ArrayList<Region2>();
		Iterator<Region> iterator = this.regions.iterator();
		for (;;) {
			if (!iterator.hasNext())
				return result;
			Region region = iterator.next();
			markRegionSelected(region);
			if (region.isSelected()) {
				Region2 region2 = new Region2();
				region2.setProvinceLists(filterSelected(region.getProvinces()));
				region2.setRegionName(region.getRegionName());
				result.add(region2);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageState = new PageLayoutBuilder(this).build();
		// The content view is set before initViews looks up its views.
		setContentView(pageState.createContentView(R.layout.activity_delivery_area_edit));
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		api.cancelAll();
		super.onDestroy();
	}

}
