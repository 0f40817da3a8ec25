/*
 * Screen for the seller's mixed-batch setting. A checkbox toggles the switch and a number field
 * holds the quantity. onCreate shows a loading dialog and fetches the current setting through
 * SettingApi, and MixSettingCallback receives the reply. hideNum and showNum match the checkbox to
 * mixChecked and then hide or fill the quantity input. Tapping the checkbox sends the opposite of
 * mixChecked through setMixSwitch to MixSwitchCallback, and opening the screen also records a
 * per-user preference flag.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.lib.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.SettingApi;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.TopBarHelper;

/**
 * 此类描述的是：混批设置
 */
public class GoodsSetMixNum extends BaseActivity implements View.OnClickListener{
	
	EditText numberInput;
	CheckBox mixCheckBox;
	RelativeLayout inputBox;
	/**
	 * Last known switch state. Both hideNum and showNum copy it onto the checkbox, and onClick
	 * derives the value to send from it.
	 */
	boolean mixChecked = false;
	SettingApi settingService;
	LoadingDialog progressDialog;
	TextView menuText;
	String tempText;
	String tempValue;

	/**
	 * 同步开关状态并隐藏数量输入
	 */
	void hideNum() {
		mixCheckBox.setChecked(mixChecked);
		inputBox.setVisibility(View.GONE);
		menuText.setVisibility(View.GONE);
	}

	/**
	 * 显示数量输入并填入数量
	 */
	void showNum(String num) {
		progressDialog.dismiss();
		inputBox.setVisibility(View.VISIBLE);
		menuText.setVisibility(View.VISIBLE);
		mixCheckBox.setChecked(mixChecked);
		Log.d("goodssetmixnum", "showNum:" + num);
		numberInput.setText(num);
		// Puts the cursor after the last character; num must not be null because its length is
		// read.
		numberInput.setSelection(num.length());
	}

	@Override
	public void onBackPressed() {
		Log.d("com.brivaza.seller", "onBackPressed");
		// Closes the loading dialog before leaving, so it is not left showing over a finishing
		// activity.
		progressDialog.dismiss();
		super.onBackPressed();
	}
	
	final void loadMixSetting() {
		settingService.getMixSetting(new MixSettingCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		progressDialog.show();
		// Inverts the known state: with mixChecked true the request sends 0, with false it sends
		// 1.
		int disable = mixChecked ? 0 : 1;
		LogUtil.debug("setting", "setPushSwitch:"+disable);
		settingService.setMixSwitch(disable, new MixSwitchCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_setmix);
		TopBarHelper topBarHelper = getActionBarHelper();
		topBarHelper.setTitle("");
		menuText = new TextView(this);
		menuText.setText("");
		menuText.setTextAppearance(this, R.style.TopBar_Menu);
		menuText.setGravity(Gravity.CENTER_VERTICAL);
		topBarHelper.setRightView(menuText);
		menuText.setOnClickListener(new MenuClickListener(this));
		numberInput = (EditText) findViewById(R.id.input_num);
		mixCheckBox = (CheckBox) findViewById(R.id.setting_mix_checkbox);
		inputBox = (RelativeLayout) findViewById(R.id.edittext_box);
		mixCheckBox.setOnClickListener(this);
		settingService = new SettingApi(this);
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("");
		progressDialog.show();
		loadMixSetting();
		
		// The preference file is named from GoodsManagerSellingActivity.userId plus a fixed
		// suffix, so each user gets a separate "isSet" flag; commit writes it synchronously.
		SharedPreferences settings = getSharedPreferences(GoodsManagerSellingActivity.userId+"ishunpi", 0);		
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isSet", true);
		editor.commit();
	}

	@Override
	protected void onDestroy() {
		// Cancels outstanding setting requests before the activity is torn down.
		settingService.cancelRequests();
		super.onDestroy();
	}
}
