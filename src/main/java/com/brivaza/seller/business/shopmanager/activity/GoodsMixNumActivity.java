/*
 * Mixed-batch setting screen. onCreate adds a save view to the top bar, loads the current setting
 * through GoodsMixNumLoadCallback and writes an isSet flag to a per-user preferences file. Tapping
 * the check box sends the opposite of mixEnabled through setMixNum, guarded by requesting. showNum
 * and hideInput show or hide the quantity input and the save view.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.init.UserSession;
import com.brivaza.sellerbuyer.api.SettingApi;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

/**
 * 混批数量设置界面的类
 *
 */
@PageAnalytics
public class GoodsMixNumActivity extends BaseActivity implements View.OnClickListener {

	// 输入起批数量输入框
	EditText numInput;
	// 混批设置更改框
	CheckBox mixCheckBox;
	// 网络访问数据API
	ShopManagerApi shopApi;
	private SettingApi settingApi;
	// 混批输入框盒子
	private RelativeLayout inputBox;
	// 保存按钮
	private TextView saveView;

	String savedText;
	String pendingText;
	LoadingView2 pageState;
	/**
	 * While true, setPushSwitch sends nothing, so repeated taps cannot start a second setMixNum
	 * request.
	 */
	boolean requesting = false;

	boolean mixEnabled = false;


  private void setPushSwitchAndSend(int num) {
    setPushSwitch(num);
  }

	/**
	 * 取得混批数据后显示输入数据
	 */
	void showNum(String num) {
		inputBox.setVisibility(View.VISIBLE);
		saveView.setVisibility(View.VISIBLE);
		// 是否混批
		if (mixEnabled) {
			mixCheckBox.setChecked(true);
		} else {
			mixCheckBox.setChecked(false);
		}
		// 输入起批数量
		numInput.setText(num);
		// num must not be null, and the cursor is placed after its last character.
		numInput.setSelection(num.length());
	}

  // 设置是否混批
	private void setPushSwitch(int num) {
		LogUtil.log("setting", "setPushSwitch:" + num);
		if (!this.requesting) {
			this.requesting = true;
			shopApi.setMixNum(num, new GoodsMixNumCallback(this));
		}
	}

	// 隐藏起批数量输入框和保存按钮
	final void hideInput() {
		// The box is reset to the stored state because a click has already flipped it.
		mixCheckBox.setChecked(mixEnabled);
		inputBox.setVisibility(View.GONE);
		saveView.setVisibility(View.GONE);
	}

  // 从网络取混批设置
  final void loadMixNum() {
    shopApi.getMix(0, new GoodsMixNumLoadCallback(this));
  }

	// 初始化标题和保存按钮
	private void initSaveButton() {
		TopBarHelper titleBar = this.getTopBarHelper();
		titleBar.setTitle("混批设置");
		saveView = new TextView(this);
		saveView.setText("保存");
		saveView.setTextAppearance(this, R.style.TopBar_Menu);
		saveView.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setRightView(saveView);
		saveView.setOnClickListener(new MixNumSubmitListener(this));
	}

	// 在本地记录已设置过混批
	public void markMixSet() {
		// The file name joins the user id with a fixed suffix, so each user keeps a separate flag.
		// commit writes it synchronously.
		SharedPreferences.Editor editor = getSharedPreferences(UserSession.getInstance().getUid() + "ishunpi",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isSet", true);
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
    // Sends the reverse of the stored state: enabled sends 0, disabled sends 1.
    final int num = this.mixEnabled ? 0 : 1;
		setPushSwitchAndSend(num);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    // 初始化保存按钮
		initSaveButton();
    // 加载布局文件
		pageState = new PageLayoutBuilder(this).build();
		super.setContentView(pageState.createContentView(R.layout.activity_goods_setmix));
		numInput = (EditText) findViewById(R.id.input_num);
		mixCheckBox = (CheckBox) findViewById(R.id.setting_mix_checkbox);
		inputBox = (RelativeLayout) findViewById(R.id.edittext_box);

    // 混批开关的监听器
		mixCheckBox.setOnClickListener(this);

		// shopApi is created before loadMixNum uses it.
		shopApi = new ShopManagerApi(this);
		settingApi = new SettingApi(this);

    // 从网络取混批设置
		loadMixNum();
    // 在本地记录已设置过混批
		markMixSet();
	}

	@Override
	protected void onDestroy() {
		// Cancels requests still pending on shopApi before the activity is torn down.
		shopApi.cancelAll();
		super.onDestroy();
	}

}
