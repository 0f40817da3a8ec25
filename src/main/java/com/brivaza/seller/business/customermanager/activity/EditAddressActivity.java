/*
 * Lets the user choose a province and city and type a street, then returns the address to the
 * calling activity as a result. loadAddress reads the incoming region ids and street, adjusts the
 * ids when no province is given, and binds a ShopAddress and the two labels to a RegionPicker.
 * submitAddress reads the ids back from that same ShopAddress, requires a province and a city,
 * builds display names through the picker's lookups, and returns everything with RESULT_OK. The
 * RegionSelectCallback methods only update the two labels.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.helper.RegionPicker;
import com.brivaza.seller.common.helper.RegionSelectCallback;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

/**
 * 客户地址编辑
 * 
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener, RegionSelectCallback {

	private TextView provinceView;
	private TextView cityView;
	EditText streetEdit;

	private ShopAddress address;
	private RegionPicker regionPicker;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		// addBackButton also finds the views. It must therefore run before loadAddress writes to
		// streetEdit and before the focus listener below is attached.
		addBackButton();
		loadAddress();
		streetEdit.setOnFocusChangeListener(new AddressFocusListener(this));
	}

	private void addBackButton() {
		TopBarHelper tbh = getTopBarHelper();
		tbh.setTitle("客户地址编辑");
		// Keeps the soft keyboard hidden when the screen opens, even though the street field is
		// editable.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		provinceView = (TextView) findViewById(R.id.edit_address_province);
		cityView = (TextView) findViewById(R.id.edit_address_city);
		streetEdit = (EditText) findViewById(R.id.edit_address_street);
		findViewById(R.id.edit_address_submit).setOnClickListener(this);
		provinceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
	}

	/**
	 * Read from the intent and sent back unchanged in the result under the same extra key. It is
	 * null if the caller sent no such extra.
	 */
	private String callbackKey = "";

	/**
	 * 加载地址到视图
	 */
	private void loadAddress() {
		Intent intent = getIntent();
		callbackKey = intent.getStringExtra(CustomAddContactActivity.addressTagExtraKey);
		// Absent extras default to 0, and the rest of the class treats 0 as "not chosen".
		int provinceId = intent.getIntExtra("areaid", 0);
		int cityId = intent.getIntExtra("cityid", 0);
		int countyId = intent.getIntExtra("regionid", 0);
		// 未传省份时，城市、区县的值向前移一级
		if (provinceId == 0 && cityId > 0) {
			provinceId = cityId;
			if (countyId > 0) {
				cityId = countyId;
				countyId = 0;
			}
		}

		streetEdit.setText(intent.getStringExtra("address"));

		address = new ShopAddress();
		address.setProvinceId(provinceId);
		address.setCityId(cityId);
		address.setCountyId(countyId);
		regionPicker = new RegionPicker(this, this);
		regionPicker.bindAddress(address, provinceView, cityView);
	}

	/**
	 * 提交地址
	 */
	private void submitAddress() {
		// Province is checked before city, so only one toast appears per tap. Nothing is returned
		// until both ids are non-zero.
		if (address.getProvinceId() == 0) {
			showLongToast("请选择省份!");
		} else if (address.getCityId() == 0) {
			showLongToast("请选择城市!");
		} else {
			// 设置地址
			RegionLocation province = regionPicker.findProvince(address.getProvinceId());
			// Both names stay empty if the province id is not found by the picker, but the ids are
			// still returned.
			String regionGroupName = "";
			String regionName = "";
			if (province != null) {
				regionGroupName = province.getRegionName();
				RegionLocation city = regionPicker.findCity(address.getCityId());
				// The names are joined with no separator. For example, a province named A and a
				// city named B give the group name AB.
				if (city != null) regionGroupName += city.getRegionName();
				regionName = regionGroupName;
				// The county name is added only to regionName. regionGroupName always stays
				// province plus city.
				if (address.getCountyId() > 0) {
					RegionLocation county = regionPicker.findCounty(address.getCountyId());
					if (county != null) regionName = regionGroupName + county.getRegionName();
				}
			}
			String streetString = streetEdit.getText().toString().trim();
			Intent data = new Intent();
			data.putExtra(CustomAddContactActivity.addressTagExtraKey, callbackKey);
			data.putExtra("regionName", regionName);
			data.putExtra("regionGroupName", regionGroupName);
			data.putExtra("areaid", address.getProvinceId());
			data.putExtra("cityid", address.getCityId());
			// Sends 0 when no county is set, including after the id shift in loadAddress.
			data.putExtra("regionid", address.getCountyId());
			data.putExtra("address", streetString);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onProvinceSelected(RegionLocation province) {
		// Choosing a province clears the city label so that no city from another province stays on
		// screen.
		provinceView.setText(province.toString());
		cityView.setText("");
	}

	@Override
	public void onCitySelected(RegionLocation province, RegionLocation city) {
		// The city label shows both names separated by a space, or only the province if city is
		// null.
		String text = province.toString();
		if (city != null) text += " " + city.toString();
		cityView.setText(text);
	}

	@Override
	public void onAddressSelected(RegionLocation area, RegionLocation city, RegionLocation region, String street) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.edit_address_submit:
				submitAddress();
				break;
			case R.id.edit_address_province:
				regionPicker.showProvincePicker();
				break;
			case R.id.edit_address_city:
				regionPicker.showCityPicker();
				break;
		}
	}
}
