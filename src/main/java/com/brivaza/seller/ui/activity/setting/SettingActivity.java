/*
 * Settings screen. onCreate creates the SettingService, registers a receiver for three
 * upgrade-check result actions, binds each row to onClick and asks the server for the push switch
 * state, which PushStatusCallback then applies to the checkbox. The static helpers are the entry
 * points used by the callback and listener classes: changing the push switch on the server,
 * showing a status in the checkbox, prompting for an upgrade and clearing the upgradeChecking
 * flag. onDestroy undoes onCreate by unregistering the receiver and releasing the service.
 */
package com.brivaza.seller.ui.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brivaza.lib.util.ApkInstaller;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.LogUtil;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.SettingService;
import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.seller.receiver.UpgradeBroadcastReceiver;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.MainActivity;
import com.brivaza.sellerbuyer.util.CacheClearer;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Status codes for the push switch API; updatePushCheckBox treats 2 as off and every other
	 * value as on.
	 */
	private final int pushSwitchOn = 1; // 推送开关开启
	private final int pushSwitchOff = 2; // 推送开关关闭

	SettingService presenter = null;
	AppSession session = null;

	private TextView phoneText = null; // 拨打电话
	CheckBox browserCheckBox = null; // 消息推送开关
	private TextView clearCacheText = null; // 清理缓存
	private TextView feedbackText = null; // 反馈意见
	private TextView scoreText = null; // 应用评分
	private TextView versionText = null; // 版本号
	private TextView downloadBuyerText = null; // 下载采购商版
	private String versionName = null;
	Button exitButton = null; // 退出登录
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or
	 * unregisterReceiver throws.
	 */
	private BroadcastReceiver upgradeReceiver;

	/**
	 * Clears the guard set by the version row click, so the next tap can start a new upgrade
	 * check.
	 */
	static void resetUpgradeChecking(SettingActivity activity) {
		activity.upgradeChecking = false;
	}

	static void changePushSwitch(SettingActivity activity, int status) {
		LogUtil.log("setting", "setPushSwitch:" + status);
		// The requested status is also handed to PushSwitchCallback, so the callback knows which
		// value was sent.
		activity.presenter.setPushSwitch(status, new PushSwitchCallback(activity, status));
	}

	static void showUpgradeDialog(SettingActivity activity, VersionUpdate update) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("检测到新版本");
		builder.setMessage("是否下载更新?");
		builder.setNegativeButton("下次再说", new UpgradeLaterListener(activity))
				.setPositiveButton("更新", new UpgradeConfirmListener(activity, update))
				.setOnCancelListener(new UpgradeCancelListener(activity));
		AlertDialog dialog = builder.create();
		// Touching outside does not dismiss the prompt; the back key still cancels it, which goes
		// to UpgradeCancelListener.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Example: status 1 checks the box, status 2 clears it, and an unexpected 0 also checks it.
	 */
	static void updatePushCheckBox(SettingActivity activity, int status) {
		// 2 表示推送关闭
		if (status == 2) {
			activity.browserCheckBox.setChecked(false);
		} else {
			activity.browserCheckBox.setChecked(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(resultCode, requestCode, data);
		// RESULT_OK for request 101 opens MainActivity's exit intent and closes settings; a result
		// code of 1 is passed on to this activity's own caller before finishing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 101) {
				startActivity(MainActivity.createExitIntent(this));
				finish();
			}
		} else if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_phonenumber_textview:
			// 拨打电话
			Intent intent = ApkInstaller.getCallIntent(this, "4001234567");
			// A null intent means no call can be placed, so a toast is shown instead of starting
			// an activity.
			if (null == intent) {
				showToast(getString(R.string.general_cannot_phone_call_tip));
			} else {
				this.startActivity(intent);
			}
			break;
		// Clears the general cache, the image loader's cache and all stored Reimburse records,
		// then confirms with a toast.
		case R.id.setting_clearcache_textview:
			// 清理缓存
			CacheClearer.clear(this);
            ImageLoader2.clearCache();
			Reimburse.deleteAll();
			showToast("已清理缓存");
			break;
		case R.id.setting_feedback_textview:
			// 反馈意见
			startActivity(new Intent(this, ForumActivity.class));
			break;
		case R.id.setting_score_textview:
			// 应用评分
			Intent marketIntent = ApkInstaller.getMarketIntent(this.getPackageName());
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// resolveActivity returns null when no installed app handles the market intent;
			// checking first avoids an ActivityNotFoundException and shows a hint instead.
			if (marketIntent.resolveActivity(getPackageManager()) != null) {
				this.startActivity(marketIntent);
			} else {
				showToast("请先安装应用市场");
			}
			break;
		case R.id.setting_app_versition_textview:
			// 检查更新
			if (!upgradeChecking) {
				// The flag blocks repeated taps while a check runs; only resetUpgradeChecking sets
				// it back to false.
				upgradeChecking = true;
				UpgradeBroadcastReceiver.checkUpgrade(this);
			}
			break;
		case R.id.setting_download_buyer_app_textview:
			Intent downBuyer = new Intent();
			downBuyer.setAction("android.intent.action.VIEW");
			Uri content_url = Uri
					.parse("http://download.example/index.php?m=api&c=download&a=buyerApp");
			downBuyer.setData(content_url);
			// 下载采购商版
			if (!ApkInstaller.queryActivities(this, downBuyer).isEmpty()) {
				// Reached only when some activity can handle the VIEW intent; otherwise the tap
				// does nothing.
				this.startActivity(downBuyer);
			}
			break;
		case R.id.setting_exit_button:
			// 确认退出, 关闭窗口
			final Dialog dialog = new Dialog(this, R.style.setting_exit_dialog);
			// Both the close and the logout listeners receive the dialog, so either one can
			// dismiss it.
			View view = LayoutInflater.from(this).inflate(R.layout.myinfo_setting_exit, null);
			dialog.setContentView(view);
			view.findViewById(R.id.setting_close).setOnClickListener(new ExitDialogCloseListener(this, dialog));
			// 关闭从新登录
			view.findViewById(R.id.login_exit).setOnClickListener(new LogoutClickListener(this, dialog));
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		getTitleBar().setTitle("设置");
		versionName = String.valueOf(KeyboardUtil.getPackageInfo(this).versionName);
		session = AppSession.getInstance();

		// 请求网络
		presenter = new SettingService(this);

		upgradeReceiver = new UpgradeStatusReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Priority 9 decides where this receiver runs among receivers of the same ordered
		// broadcast.
		filter.setPriority(9);
		filter.addAction("com.brivaza.seller.receiver.action.app.upgrade.check.new");
		// 版本的标签，目前只有两个（new, newest）
		filter.addAction("com.brivaza.seller.receiver.action.app.upgrade.check.newest");
		filter.addAction("com.brivaza.seller.receiver.action.app.upgrade.check.fail");
		registerReceiver(upgradeReceiver, filter);

		findViewById();

		setView();
	}

	private void findViewById() {
		// 拨打电话
		phoneText = (TextView) findViewById(R.id.setting_phonenumber_textview);
		phoneText.setOnClickListener(this);
		// 消息推送开关
		browserCheckBox = (CheckBox) findViewById(R.id.setting_brower_checkbox);
		// Disabled, so the user cannot toggle push directly on the checkbox.
		browserCheckBox.setEnabled(false);
		// 清理缓存
		clearCacheText = (TextView) findViewById(R.id.setting_clearcache_textview);
		clearCacheText.setOnClickListener(this);
		// 反馈意见
		feedbackText = (TextView) findViewById(R.id.setting_feedback_textview);
		feedbackText.setOnClickListener(this);
		// 应用评分
		scoreText = (TextView) findViewById(R.id.setting_score_textview);
		scoreText.setOnClickListener(this);
		// 版本号
		versionText = (TextView) findViewById(R.id.setting_app_versition_textview);
		versionText.setText("当前版本" + versionName);
		versionText.setOnClickListener(this);
		// 下载采购商版
		downloadBuyerText = (TextView) findViewById(R.id.setting_download_buyer_app_textview);
		downloadBuyerText.setOnClickListener(this);
		// 退出登录
		exitButton = (Button) findViewById(R.id.setting_exit_button);
		// The logout button is only shown and clickable for a logged-in session; otherwise it
		// takes no space.
		if (session.isLoggedIn()) {
			exitButton.setVisibility(View.VISIBLE);
			exitButton.setOnClickListener(this);
		} else {
			exitButton.setVisibility(View.GONE);
		}
	}

	private void setView() {
		// Asynchronous: the checkbox keeps its layout default until PushStatusCallback receives
		// the status.
		presenter.getPushSwitch(new PushStatusCallback(this));
	}

    /**
     * Built during field initialisation, before onCreate, so BrowserCheckListener gets the
     * activity before any view exists.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new BrowserCheckListener(this);

    boolean upgradeChecking = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(upgradeReceiver);
		presenter.release();
	}

}
