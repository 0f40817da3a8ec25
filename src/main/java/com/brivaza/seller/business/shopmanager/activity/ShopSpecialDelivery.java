/*
 * Shows a freight template's special-region delivery schemes and keeps them in regionTemplates,
 * the list behind RegionTemplateAdapter. onCreate reads the template from the intent; if it has no
 * regions it opens DeliveryEditSchemeActivity to add one, otherwise it uses templates passed under
 * "TEMP_DATA" or loads them for the template's type. onActivityResult applies add, edit and delete
 * results to the list and refreshes the adapter. On every return it also sets this activity's
 * result, so the caller always gets the current list under "lastData".
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.model.template.FreightTemplate;
import com.brivaza.seller.model.template.Region;
import com.brivaza.seller.model.template.Region2;
import com.brivaza.seller.model.template.RegionTemplate;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;

/**
 * @desc 特区配送方案列表的展示界面
 */
public class ShopSpecialDelivery extends BaseActivity {
	private ListView schemeListView;
	/**
	 * Request codes that tell onActivityResult whether a returned scheme is new or replaces an
	 * existing one.
	 */
	static int REQUEST_EDIT_REGION = 1000;
	static int REQUEST_ADD_REGION = 1001;

	/**
	 * Mutated in place, with the adapter notified after each change.
	 */
	ArrayList<RegionTemplate> regionTemplates = new ArrayList<RegionTemplate>();
	ArrayList<Region> regionList = new ArrayList<Region>();
	ArrayList<Region2> region2List = new ArrayList<Region2>();
	RegionTemplateAdapter schemeAdapter;
	private ShopManagerApi freightManager;
	private FreightTemplate freightTemplate;
	private ArrayList<RegionTemplate> savedTemplates;

	/**
	 * Needs the top bar and the list view from the layout, so it runs after setContentView.
	 */
	private void initViews() {
		TopBarHelper topBarHelper = getTopBarHelper();
		topBarHelper.setTitle("特区方案");
		addButton = new TextView(this);
		addButton.setText("添加");
		addButton.setTextAppearance(this, R.style.TopBar_Menu);
		addButton.setGravity(Gravity.CENTER);
		topBarHelper.setRightView(addButton);

		addButton.setTextAppearance(this, R.style.TopBar_Menu);
		addButton.setGravity(Gravity.CENTER);
		addButton.setOnClickListener(new SpecialDeliveryAddClickListener(this));

		schemeListView = (ListView) findViewById(R.id.activity_special_delivery_scheme_list);
		schemeAdapter = new RegionTemplateAdapter(this, this);
		schemeListView.setAdapter(schemeAdapter);
	}

	private TextView addButton;

	/**
	 * Joins each template's getRegions() value with commas and removes the last comma; an empty
	 * list yields an empty string.
	 */
	final String joinRegions() {
		StringBuilder region = new StringBuilder();

		for (RegionTemplate regionTemplate : regionTemplates)
			region.append(regionTemplate.getRegions()).append(",");

		if (region.length() != 0)
			region.deleteCharAt(region.length() - 1);

		return region.toString();
	}

	/**
	 * The request is filtered by the freight template's type; the callback receives the activity.
	 */
	private void loadRegionTemplates() {
		freightManager.getShippingRegionList(
				new RegionTemplateLoadCallback(this), freightTemplate.getType());
	}

	private void loadRegionOptions() {
		freightManager.getShippingRegion(new RegionLoadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The returned scheme arrives under "com.brivaza.seller", and for edits its list position
		// arrives under "mregionTemplate_pos".
		if (resultCode == Activity.RESULT_OK) {
			// 首先取得传来的数据
			RegionTemplate regionTemplate = (RegionTemplate) data
					.getSerializableExtra("com.brivaza.seller");
			int mregionTemplate_pos = data.getIntExtra(
					"mregionTemplate_pos", -1);
			if (requestCode == REQUEST_ADD_REGION) {
				regionTemplates.add(regionTemplate);
				schemeAdapter.notifyDataSetChanged();
			} else if (requestCode == REQUEST_EDIT_REGION) {

				// An edit result must carry a valid position; four fields are copied into the
				// existing object, so its place in the list is kept.
				RegionTemplate regionTemplateOld = regionTemplates
						.get(mregionTemplate_pos);
				regionTemplateOld.setBaseFee(regionTemplate.getBaseFee());
				regionTemplateOld.setOverFee(regionTemplate.getOverFee());
				regionTemplateOld.setAreaInfo(regionTemplate.getAreaInfo());
				regionTemplateOld.setRegions(regionTemplate.getRegions());
				schemeAdapter.notifyDataSetChanged();
			}
			schemeListView.setVisibility(View.VISIBLE);
		} else if (resultCode == 20001) {
			// The edited scheme was deleted
			final int mregionTemplate_pos = data.getIntExtra(
					"mregionTemplate_pos", -1);
			// A position of -1 means none was sent, and the list is left as it is.
			if (mregionTemplate_pos != -1) {
				regionTemplates.remove(mregionTemplate_pos);
				schemeAdapter.notifyDataSetChanged();
				// Once the last scheme is gone, the list is hidden and a placeholder text is shown
				// instead.
				if (regionTemplates.size() == 0) {
					schemeListView.setVisibility(View.GONE);
					((TextView) findViewById(R.id.activity_scheme_text))
							.setVisibility(View.VISIBLE);
				}
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			// Cancelling the first add while no schemes exist closes this screen.
			if (requestCode == REQUEST_ADD_REGION) {
				if (regionTemplates.size() == 0) {
					finish();
					schemeListView.setVisibility(View.VISIBLE);
				}
			}
		}

		// Runs after every branch, including cancellation, so the caller's result always carries
		// the latest list.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("lastData", regionTemplates);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special__delivery_scheme_list);
		// The template must be passed under "com.brivaza.seller"; it is read without a null check
		// below.
		freightTemplate = (FreightTemplate) getIntent().getSerializableExtra(
				"com.brivaza.seller");
		savedTemplates = (ArrayList<RegionTemplate>) getIntent()
				.getSerializableExtra("TEMP_DATA");
		initViews();
		freightManager = new ShopManagerApi(this);

		// A template without regions goes straight to the editor in add mode.
		if (freightTemplate.getRegionsCount() == 0) {
			Intent intent = new Intent(this,
					DeliveryEditSchemeActivity.class);
			startActivityForResult(intent, REQUEST_ADD_REGION);
		} else {
			// Templates passed in by the caller are used instead of a network load.
			if (null != savedTemplates)
				regionTemplates.addAll(savedTemplates);
			else
				loadRegionTemplates();

		}
		loadRegionOptions();
	}

	@Override
	protected void onDestroy() {
		// Cancels this screen's pending requests before the base class tears down.
		freightManager.cancelAll();
		super.onDestroy();
	}

}
