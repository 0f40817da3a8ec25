/*
 * Runs the settings screen: customer-service call, push-notification switch, cache clearing,
 * app-store rating, upgrade check, buyer-app download and logout. onCreate loads the version name
 * and user session, registers UpgradeReceiver for the three upgrade-check actions, builds the
 * views and then asks the server for the push status. Package-private helper classes call back
 * into the fields here. The push checkbox goes through PushStatusCallback, PushSwitchListener and
 * PushSwitchCallback, the upgrade check through UpgradeReceiver and the Update dialog listeners,
 * and logout through ExitConfirmListener and onActivityResult.
 */
package com.brivaza.seller.business.setting.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.setting.api.SettingsApi;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.seller.receiver.UpgradeBroadcastReceiver;
import com.brivaza.sellerbuyer.util.FileDownloader;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

/**
 * 设置
 */
@PageAnalytics
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Registered in onCreate and unregistered in onDestroy; it passes upgrade results to
	 * showUpgradeDialog and upgradeChecking.
	 */
	private BroadcastReceiver upgradeReceiver;
	/**
	 * Push status codes used in the server calls: 1 turns notifications on, 2 turns them off.
	 */
	private final int switchOn = 1;
	private final int switchOff = 2;

	private SettingsApi settingManager = null;

	UserSession userSession = null;

	// 客服电话
	private TextView phoneView = null;

	// 接收消息设置
	CheckBox pushSwitch = null;

	// 清空缓存
	private TextView clearCacheView = null;

	// 意见反馈
	private TextView feedbackView = null;

	// 给应用评个分
	private TextView scoreView = null;

	// 版本信息
	private TextView versionView = null;

	// 下载买家包
	private TextView downloadBuyerView = null;

	private String versionName = null;

	// 退出
	Button exitButton = null;

	/**
	 * Created with the activity, but PushStatusCallback attaches it to pushSwitch only after a
	 * successful status load.
	 */
	CompoundButton.OnCheckedChangeListener pushSwitchListener = new PushSwitchListener(
			this);

	/**
	 * True while an upgrade check is pending or its dialog is open. checkUpgrade skips new checks
	 * until UpgradeReceiver or UpdateDialogCancelListener sets it back to false.
	 */
	boolean upgradeChecking = false;

	/**
	 * 显示推送状态
	 * 
	 * @param status
	 *            推送状态{@link #switchOn} or {@link #switchOff}
	 */
	void applyPushStatus(int status) {
		// Only switchOff unchecks the box; any other value, such as 0 or 3, shows it as checked.
		if (status == switchOff) {
			pushSwitch.setChecked(false);
		} else {
			pushSwitch.setChecked(true);
		}
	}

	/**
	 * 显示版本更新对话框
	 * 
	 * @param info
	 *            版本更新的信息
	 */
	@SuppressWarnings("deprecation")
	void showUpgradeDialog(final VersionUpdate info) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("检测到新版本");
		builder.setMessage("是否下载更新?");
		builder.setNegativeButton("下次再说", new UpdateCancelListener(this))
				.setPositiveButton("更新", new UpdateConfirmListener(this, info))
				.setOnCancelListener(new UpdateDialogCancelListener(this));
		AlertDialog ad = builder.create();
		// Touching outside cannot close the dialog. It ends only through a button or the back key,
		// and each of these cancels it, which resets upgradeChecking.
		ad.setCanceledOnTouchOutside(false);
		ad.show();
	}

	/**
	 * 更改推送状态
	 * 
	 * @param status
	 *            要改成的状态{@link #switchOn} or {@link #switchOff}
	 */
	void updatePushSwitch(final int status) {
		LogUtil.log("setting", "setPushSwitch:" + status);
		settingManager.switchPush(status,
				new PushSwitchCallback(this, status));
	}

	/**
	 * 获取推送状态
	 */
	private void loadPushStatus() {
		settingManager.getPushStatus(new PushStatusCallback(this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		phoneView = (TextView) findViewById(R.id.setting_phonenumber_textview);
		phoneView.setOnClickListener(this);
		pushSwitch = (CheckBox) findViewById(R.id.setting_brower_checkbox);
		// Stays disabled until PushStatusCallback has the current state, so the user cannot toggle
		// it before it matches the server.
		pushSwitch.setEnabled(false);
		clearCacheView = (TextView) findViewById(R.id.setting_clearcache_textview);
		clearCacheView.setOnClickListener(this);
		feedbackView = (TextView) findViewById(R.id.setting_feedback_textview);
		feedbackView.setOnClickListener(this);
		scoreView = (TextView) findViewById(R.id.setting_score_textview);
		scoreView.setOnClickListener(this);
		versionView = (TextView) findViewById(R.id.setting_app_versition_textview);
		versionView.setText("当前版本" + versionName);
		versionView.setOnClickListener(this);
		downloadBuyerView = (TextView) findViewById(R.id.setting_download_buyer_app_textview);
		downloadBuyerView.setOnClickListener(this);
		exitButton = (Button) findViewById(R.id.setting_exit_button);
		// The exit button is shown and clickable only for a logged-in user; ExitConfirmListener
		// hides it again after logout.
		if (userSession.isLoggedIn()) {
			exitButton.setVisibility(View.VISIBLE);
			exitButton.setOnClickListener(this);
		} else {
			exitButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 清空缓存
	 */
	private void clearCache() {
		// Clears downloaded files, the image cache and all stored Reimburse records, then confirms
		// with a toast.
		FileDownloader.clearCache(this);
		ImageLoader2.clearCache();
		Reimburse.deleteAll();
		showLongToast("已清理缓存");
	}

	/**
	 * 获取当前版本名
	 */
	private void loadVersionName() {
		versionName = String.valueOf(DensityUtil2.getPackageInfo(this).versionName);
	}

	/**
	 * 检测更新
	 */
	private void checkUpgrade() {
		// A second tap while a check is pending does nothing, so only one upgrade broadcast and
		// one dialog result.
		if (!upgradeChecking) {
			upgradeChecking = true;
			UpgradeBroadcastReceiver.sendUpgradeCheck(this);
		}
	}

	/**
	 * 显示确定退出对话框
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showExitDialog() {
		final Dialog dialog = new Dialog(this, R.style.setting_exit_dialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.myinfo_setting_exit, null);
		dialog.setContentView(view);

		view.findViewById(R.id.setting_close).setOnClickListener(
				new ExitDialogCloseListener(this, dialog));
		view.findViewById(R.id.login_exit).setOnClickListener(
				new ExitConfirmListener(this, dialog));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 101 is the login that ExitConfirmListener starts; a RESULT_OK reply replaces
		// this screen with MainActivity's exit intent.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 101:
				startActivity(MainActivity.createExitIntent(this));
				finish();
				break;

			default:
				break;
			}
		} else if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		Uri uri = null;
		switch (v.getId()) {
		case R.id.setting_phonenumber_textview:
			// 电话
			Intent phoneintent = ApkIntents.createCallIntent(this, "4000000000", false);
			if (phoneintent == null) {
				// 该机不支持拨打电话
				showLongToast(getString(R.string.general_cannot_phone_call_tip));
			} else {
				startActivity(phoneintent);
			}
			break;
		case R.id.setting_clearcache_textview:
			// 清空缓存
			clearCache();
			break;
		case R.id.setting_feedback_textview:
			// 意见反馈
			startActivity(new Intent(this, ForumActivity.class));
			break;
		case R.id.setting_score_textview:
			// 手机应用市场评分
			Intent intent = ApkIntents.createMarketIntent(getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// resolveActivity returns null when no store app handles the market intent, which
			// avoids startActivity throwing ActivityNotFoundException.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			} else {
				showLongToast("请先安装应用市场");
			}
			break;
		case R.id.setting_app_versition_textview:
			// 检查升级
			checkUpgrade();
			break;
		case R.id.setting_download_buyer_app_textview:
			// 下载买家包
			intent = new Intent();  
	        intent.setAction("android.intent.action.VIEW");  
			uri = Uri.parse("http://download.example/index.php?m=api&c=download&a=buyerApp");
			intent.setData(uri);
			
			// The browser intent starts only if some activity can handle it; otherwise the tap
			// does nothing.
			if( !ApkIntents.queryActivities(this, intent).isEmpty() ){
				startActivity(intent);
			}
			
			break;
		case R.id.setting_exit_button:
			// 显示退出对话框
			showExitDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		getTopBarHelper().setTitle("设置");
		loadVersionName();

		// userSession and versionName must both be set before initViews, which reads them.
		userSession = UserSession.getInstance();

		settingManager = new SettingsApi(this);
		upgradeReceiver = new UpgradeReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// Priority 9 orders this receiver for ordered broadcasts, so it can abort the new-version
		// broadcast before lower-priority receivers see it.
		intentFilter.setPriority(9);
		intentFilter.addAction("com.brivaza.seller.receiver.action.app.upgrade.check.new");
		intentFilter.addAction("com.brivaza.seller.receiver.action.app.upgrade.check.newest");
		intentFilter.addAction("com.brivaza.seller.receiver.action.app.upgrade.check.fail");
		registerReceiver(upgradeReceiver, intentFilter);
		initViews();
		// The push status request goes out last, after pushSwitch exists for PushStatusCallback to
		// update.
		loadPushStatus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(upgradeReceiver);
		settingManager.cancelAll();
	}
}
