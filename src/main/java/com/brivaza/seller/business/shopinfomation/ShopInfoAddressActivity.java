/*
 * Edits a shop address: the province and city are chosen through RegionPicker, and the street is
 * typed in. onCreate builds the rows and the picker, then takes a ShopAddress from the
 * "param_address" extra (or a new one) and binds it through fillAddress. The picker callbacks
 * write the chosen region names into the province and city rows. On submit, saveAddress validates
 * the address, builds a one-line display address, returns it under the same key with RESULT_OK,
 * and finishes.
 */
package com.brivaza.seller.business.shopinfomation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayout;
import com.brivaza.seller.common.helper.RegionPicker;
import com.brivaza.seller.common.helper.RegionSelectCallback;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;

/**
 * 店铺详细信息编辑界面
 */
public class ShopInfoAddressActivity extends BaseActivity implements
		OnClickListener, RegionSelectCallback {

	private ArrayList<ShopFormFieldLayout> formFields;

	private void addFormField(int viewId) {
		ShopFormFieldLayout formField = (ShopFormFieldLayout) findViewById(viewId);
		formField.setOnClickListener(this);
		formFields.add(formField);
	}

	/**
	 * Returns null for an unregistered id; every call here passes one of the three ids registered
	 * in initViews.
	 */
	private ShopFormFieldLayout findFormField(int viewId) {
		for (ShopFormFieldLayout formField : formFields) {
			if (formField.getId() == viewId)
				return formField;
		}
		return null;
	}

	private void initViews() {
		TopBarHelper topBar = getTopBarHelper();
		topBar.setTitleRes(R.string.shop_info_address_label);

		TextView textView = new TextView(this);
		textView.setText(R.string.public_submit);
		textView.setTextAppearance(this, R.style.TopBar_Menu);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setOnClickListener(this);
		topBar.setRightView(textView);

		formFields = new ArrayList<ShopFormFieldLayout>();
		addFormField(R.id.shop_info_address_province_layout);
		addFormField(R.id.shop_info_address_city_layout);
		addFormField(R.id.shop_info_address_street_layout);

		// formFields.get(0) is the first registered row, the province row; its content view is
		// made focusable in touch mode and given initial focus.
		View street = formFields.get(0).getContentView();
		street.setFocusableInTouchMode(true);
		street.requestFocus();

		// The picker must exist before fillAddress, so onCreate calls initViews first.
		regionPicker = new RegionPicker(this, this);
	}

	private RegionPicker regionPicker;
	private ShopAddress address;

	/**
	 * Hands the address and the province and city content views to bindAddress, then fills the
	 * street row from the address.
	 */
	private void fillAddress() {
		regionPicker.bindAddress(address, findFormField(
				R.id.shop_info_address_province_layout).getContentView(),
				findFormField(R.id.shop_info_address_city_layout)
						.getContentView());
		findFormField(R.id.shop_info_address_street_layout).setContent(
				address.getStreet());
	}

	private void saveAddress() {
		// Province and city ids of 0 count as not chosen, so the save stops with a tip.
		if (address.getProvinceId() == 0 || address.getCityId() == 0) {
			showLongToastResource(R.string.shop_info_address_save_tip1);
			return;
		}
		// The trimmed street is stored into address before the emptiness check, so an empty street
		// is still written even though the save stops.
		address.setStreet(findFormField(R.id.shop_info_address_street_layout)
				.getContent().trim());
		if (address.getStreet().length() == 0) {
			showLongToastResource(R.string.shop_info_address_street_tip1);
			return;
		}
		DensityUtil2.hideSoftInput(this);

		StringBuilder sb = new StringBuilder();
		sb.append(findFormField(R.id.shop_info_address_province_layout)
				.getContent()).append(" ");
		sb.append(
				findFormField(R.id.shop_info_address_city_layout).getContent())
				.append(" ");
		sb.append(
				findFormField(R.id.shop_info_address_street_layout)
						.getContent());
		// Joins the three row texts with spaces and collapses whitespace runs, so the rows "A",
		// "B" and "12  West Rd" give "A B 12 West Rd".
		String addressText = sb.toString().replaceAll("\\s+", " ");
		address.setAddress(addressText);
		
		Intent resultIntent = new Intent();
		// Returned under the same key the caller sent, which is where
		// ShopInfoActivity2.onAddressPicked reads it.
		resultIntent.putExtra("param_address", address);
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public void onProvinceSelected(RegionLocation item) {
		findFormField(R.id.shop_info_address_province_layout).setContent(
				item.toString());
		// The city row is cleared so that a city from the previously chosen province is not left
		// showing.
		findFormField(R.id.shop_info_address_city_layout).setContent("");
	}

	@Override
	public void onCitySelected(RegionLocation province, RegionLocation city) {
		// With a city this becomes "province city", and with a null city it is the province alone.
		String region = province.toString();
		if (city != null) {
			region = region + " " + city.toString();
		}
		findFormField(R.id.shop_info_address_city_layout).setContent(region);
	}

	/**
	 * Required by RegionSelectCallback; this screen takes the street from its own row, so nothing
	 * happens here.
	 */
	@Override
	public void onAddressSelected(RegionLocation province,
			RegionLocation city, RegionLocation district, String address) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_info_address_province_layout:
			regionPicker.showProvincePicker();
			break;
		case R.id.shop_info_address_city_layout:
			regionPicker.showCityPicker();
			break;
		case R.id.shop_info_address_street_layout:
			findFormField(v.getId()).requestEditFocus();
			break;
		// The only view matched by no case, the top-bar submit text, ends up here and saves.
		default:
			saveAddress();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_info_address);
		initViews();
		
		Intent intent = getIntent();
		address = (ShopAddress) intent.getSerializableExtra("param_address");
		// A missing extra gives an empty address, so fillAddress and saveAddress never see null.
		if (address == null) {
			address = new ShopAddress();
		}
		fillAddress();
	}


}
