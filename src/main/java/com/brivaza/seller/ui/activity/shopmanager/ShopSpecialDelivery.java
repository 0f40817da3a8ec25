/*
 * Edits the special-region delivery schemes of a freight template. onCreate takes the template and
 * any cached schemes from the intent, then fills regionTemplates from the cache or from
 * ShopService. When the template has no regions, it opens DeliveryEditSchemeActivity to create one
 * instead. Results from that editor add, update or remove entries in regionTemplates, and after
 * every result the whole list is set as this page's result under "lastData". joinRegions joins all
 * schemes' regions into one comma-separated string.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.template.FreightTemplate;
import com.brivaza.seller.model.template.Region;
import com.brivaza.seller.model.template.Region2;
import com.brivaza.seller.model.template.RegionTemplate;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;

/**
 * 
 * 卖家模板编辑相关
 * 
 */
public class ShopSpecialDelivery extends BaseActivity {

	private ListView schemeListView;
	private TextView addButton;
	private ShopService freightRequest;
	SpecialDeliveryAdapter schemeAdapter;
	private FreightTemplate freightTemplate;
	private ArrayList<RegionTemplate> tempData;

	ArrayList<RegionTemplate> regionTemplates = new ArrayList<RegionTemplate>();
	ArrayList<Region> regions = new ArrayList<Region>();
	ArrayList<Region2> regions2 = new ArrayList<Region2>();

	/**
	 * Request codes for editing an existing scheme and for creating one. onActivityResult tells
	 * the two apart by them.
	 */
	static int REQUEST_EDIT = 1000;
	static int REQUEST_CREATE = 1001;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			RegionTemplate regionTemplate = (RegionTemplate) data.getSerializableExtra("com.brivaza.seller");
			// The scheme's list position travels in the result intent next to the scheme, and a
			// missing position reads as -1.
			int pos = data.getIntExtra("mregionTemplate_pos", -1);
			if (requestCode == REQUEST_CREATE) {
				regionTemplates.add(regionTemplate);
				schemeAdapter.notifyDataSetChanged();
			} else if (requestCode == REQUEST_EDIT) {
				// An edit copies base fee, over fee, area info and regions onto the object already
				// at pos, keeping that object in the list.
				RegionTemplate regionTemplate2 = regionTemplates.get(pos);
				regionTemplate2.setBaseFee(regionTemplate.getBaseFee());
				regionTemplate2.setOverFee(regionTemplate.getOverFee());
				regionTemplate2.setAreaInfo(regionTemplate.getAreaInfo());
				regionTemplate2.setRegions(regionTemplate.getRegions());
				schemeAdapter.notifyDataSetChanged();
			}
			schemeListView.setVisibility(View.VISIBLE);
		} else if (resultCode == 20001) {
			int pos = data.getIntExtra("mregionTemplate_pos", -1);
			if (pos != -1) {
				regionTemplates.remove(pos);
				schemeAdapter.notifyDataSetChanged();
				if (regionTemplates.size() == 0) {
					schemeListView.setVisibility(View.GONE);
					((TextView) findViewById(R.id.activity_scheme_text)).setVisibility(View.VISIBLE);
				}
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			// Cancelling the very first create with nothing listed closes this page as well.
			if (requestCode == REQUEST_CREATE && regionTemplates.size() == 0) {
				finish();
				schemeListView.setVisibility(View.VISIBLE);
			}
		}
		// Runs for every result code, so the caller always receives the current list with
		// RESULT_OK.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("lastData", regionTemplates);
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special__delivery_scheme_list);

		freightTemplate = (FreightTemplate) getIntent().getSerializableExtra("com.brivaza.seller");
		tempData = (ArrayList<RegionTemplate>) getIntent().getSerializableExtra("TEMP_DATA");

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("特区方案");
		addButton = new TextView(this);
		addButton.setText("添加");
		addButton.setTextAppearance(this, R.style.TopBar_Menu);
		addButton.setGravity(Gravity.CENTER);
		titleBar.setRightView(addButton);

		addButton.setTextAppearance(this, R.style.TopBar_Menu);
		addButton.setGravity(Gravity.CENTER);
		addButton.setOnClickListener(new AddSchemeClickListener(this));

		schemeListView = (ListView) findViewById(R.id.activity_special_delivery_scheme_list);
		schemeAdapter = new SpecialDeliveryAdapter(this, this);
		schemeListView.setAdapter(schemeAdapter);
		freightRequest = new ShopService(this);
		// There are three sources, checked in order. No regions opens the create editor, cached
		// TEMP_DATA is reused, and otherwise region templates for the template's type are loaded.
		if (freightTemplate.getRegionsCount() == 0) {
			// 创建一个方案
			Intent intent = new Intent(this, DeliveryEditSchemeActivity.class);
			startActivityForResult(intent, REQUEST_CREATE);
		} else if (tempData != null) {
			regionTemplates.addAll(tempData);
		} else {
			freightRequest.loadRegionTemplates(new DeliveryTemplateCallback(this), freightTemplate.getType());
		}
		// Regions are loaded in every case, whichever branch ran above.
		freightRequest.loadRegions(new DeliveryRefreshCallback(this));
	}

	@Override
	protected void onDestroy() {
		freightRequest.cancelRequests();
		super.onDestroy();
	}

	/**
	 * 把所有方案的地区用逗号连接
	 */
	static String joinRegions(ShopSpecialDelivery delivery) {
		// Appends each template's regions plus a comma, then drops the final comma. Regions "1,2"
		// and "5" give "1,2,5", and no templates give an empty string.
		StringBuilder builder = new StringBuilder();
		for (RegionTemplate template : delivery.regionTemplates) {
			builder.append(template.getRegions()).append(",");
		}
		if (builder.length() != 0) {
			builder.deleteCharAt(builder.length() - 1);
		}
		return builder.toString();
	}

}
