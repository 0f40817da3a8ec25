/*
 * Turns the shop's mixed-batch setting on and off and shows its quantity input. onCreate shows a
 * loading dialog and requests the current setting; the callbacks call showMixInput or hideMixInput
 * according to mixEnabled. Clicking the checkbox sends the opposite of mixEnabled to the server.
 * It also writes an "isSet" flag into a per-user preferences file.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.lib.util.Logger;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class GoodsMixNumActivity extends BaseActivity implements
		OnClickListener {
	LoadingDialog progressDialog;// 进入进度条
	EditText numberInput;// 起批数量的输入框
	CheckBox mixCheckBox;
	ShopService mixService;
	RelativeLayout inputBox;// 起批数量的子布局
	TextView menuView;// 顶部的菜单按钮
	String originalNum;
	String currentNum;
	boolean mixEnabled = false;

	/**
	 * Resets the checkbox to mixEnabled, since a click changes its checked state before the server
	 * has answered, and hides the input and menu button.
	 */
	static void hideMixInput(GoodsMixNumActivity activity) {
		activity.mixCheckBox.setChecked(activity.mixEnabled);
		activity.inputBox.setVisibility(View.GONE);
		activity.menuView.setVisibility(View.GONE);
	}

	/**
	 * num must not be null; the cursor is placed after its last character. The loading dialog is
	 * closed first.
	 */
	static void showMixInput(GoodsMixNumActivity activity, String num) {
		activity.progressDialog.dismiss();
		activity.inputBox.setVisibility(View.VISIBLE);
		activity.menuView.setVisibility(View.VISIBLE);
		activity.mixCheckBox.setChecked(activity.mixEnabled);
		activity.numberInput.setText(num);
		activity.numberInput.setSelection(num.length());
	}

	/**
	 * 初始化信息
	 */
	final void loadMixSetting() {
		mixService.getMixSetting(new MixSettingCallback(this));
	}

	@Override
	public void onBackPressed() {
		// Closes any open loading dialog before leaving.
		progressDialog.dismiss();
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		progressDialog.show();
		// Sends the opposite of the current state: 1 when mixEnabled is false, otherwise 0.
		int show = 0;
		if (!mixEnabled) {
			show = 1;
		}
		Logger.log("setting", ("setPushSwitch:" + show));
		mixService.setMixSwitch(show, new PageListener(GoodsMixNumActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_setmix);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");
		menuView = new TextView(this);
		menuView.setText("");
		menuView.setTextAppearance(this, R.style.TopBar_Menu);
		menuView.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setRightView(menuView);
		menuView.setOnClickListener(new MixMenuClickListener(this));
		numberInput = (EditText) findViewById(R.id.input_num);
		mixCheckBox = (CheckBox) findViewById(R.id.setting_mix_checkbox);
		inputBox = (RelativeLayout) findViewById(R.id.edittext_box);
		// Only the checkbox uses this activity as its click listener; the menu button has its own
		// listener.
		mixCheckBox.setOnClickListener(this);
		mixService = new ShopService(this);
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("");
		// The dialog is shown before the request starts, and is closed through showMixInput.
		progressDialog.show();
		loadMixSetting();
		// The preferences file name is the user's UID followed by "ishunpi", so each user has a
		// separate flag, written every time this screen opens.
		SharedPreferences msgPreferences = getSharedPreferences(
				AppSession.getInstance().getUser().getUid() + "ishunpi", 0);
		SharedPreferences.Editor editor = msgPreferences.edit();
		editor.putBoolean("isSet", true);
		editor.commit();

	}

	@Override
	protected void onDestroy() {
		// Cancels the service's requests before the activity is destroyed.
		mixService.cancelAll();
		super.onDestroy();
	}
}
