/*
 * Lets the seller edit the shop description. onCreate fills an edit box from the "param_profile"
 * extra, capped at 100 characters. The save listener calls saveProfile, which sends the trimmed
 * text as "storeDescription" through ShopService, returns the same text under "param_profile" with
 * RESULT_OK and closes the page.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

/**
 * 店铺简介
 */
public class ShopInfoProfileActivity extends BaseActivity {

	ShopService shopRequest;
	EditText profileEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("修改店铺简介");
		setContentView(R.layout.activity_shop_info_profile);
		shopRequest = new ShopService(this);
		
		Intent intent = getIntent();
		String shopProfileStr = intent.getStringExtra("param_profile");

		// A missing extra becomes empty text. Longer text is cut, so a 150-character description
		// shows its first 100, matching the length filter added below.
		if (shopProfileStr == null) {
			shopProfileStr = "";
		} else if (shopProfileStr.length() > 100) {
			shopProfileStr = shopProfileStr.substring(0, 100);
		}

		profileEdit = (EditText) findViewById(R.id.shop_info_profile_edittext);
        EditTextUtils.addFilter(profileEdit, new InputFilter.LengthFilter(100));
		profileEdit.setText(shopProfileStr);
		// Puts the cursor after the last character of the prefilled text.
		profileEdit.setSelection(shopProfileStr.length());

		View button = findViewById(R.id.shop_info_profile_button);
		button.setOnClickListener(new ProfileSaveClickListener(this));
	}

	/**
	 * 提交店铺简介并把结果返回给上一页
	 */
	static void saveProfile(ShopInfoProfileActivity activity) {
		String profile = activity.profileEdit.getText().toString().trim();
		// The result is set and the page finishes right after the request is issued, without
		// waiting for ProfileUpdateCallback.
		activity.shopRequest.updateStoreInfo("storeDescription", profile, new ProfileUpdateCallback(activity));
		Intent intent = new Intent();
		intent.putExtra("param_profile", activity.profileEdit.getText().toString().trim());
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}

}
