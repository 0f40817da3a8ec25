/*
 * Runs short app-lifecycle jobs on the IntentService worker thread, one at a time in the order
 * they were started. The static starters pack an integer command into an Intent, and for push
 * binding they also add a serialized PushBindInfo; onHandleIntent then dispatches on that command.
 * App start sends a start statistic, while upgrade check and push bind call SettingsApi with
 * callbacks that report back through broadcasts or the user session. Customer sync fetches
 * customers and carries a retry count through CustomerSyncCallback and RetryRunnable.
 */
package com.brivaza.seller.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.basefunction.net.AppStatisticsApi;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.business.setting.api.SettingsApi;
import com.brivaza.seller.model.push.PushBindInfo;

/**
 * App生命周期 服务
 * 
 * 
 */
public class AppService extends IntentService {

	private final static String LOG_TAG = "AppService";

	private AppStatisticsApi basefunctionHelper;

	private SettingsApi settingHelper;

	/**
	 * Both API helpers are created once per service instance and reused by every command this
	 * instance handles.
	 */
	public AppService() {
		super("AppService");
		this.basefunctionHelper = new AppStatisticsApi(this);
		this.settingHelper = new SettingsApi(this);
	}

	/**
	 * Extra keys shared by the starters and onHandleIntent; the command extra holds one of the
	 * integer codes below.
	 */
	private static final String COMMAND = "command";

	private static final String COMMAND_PUSH_BIND_INFO = "command_push_bind_info";

	private static final int COMMAND_APP_START = 1;
	private static final int COMMAND_APP_UPGRADE_CHECK = 2;
	private static final int COMMAND_PUSH_BIND = 3;
	private static final int COMMAND_CUSTOMER_SYNC = 4;

	/**
	 * 
	 * 服务开始
	 * 
	 * @param context
	 */
	public static void startApp(Context context) {

		Intent intent = new Intent(context, AppService.class);
		intent.putExtra(COMMAND, COMMAND_APP_START);
		context.startService(intent);
	}

	/**
	 * The bind info travels as a Serializable extra and is read back in onHandleIntent under the
	 * same key.
	 */
	public static void startPushBind(Context context, PushBindInfo pushBindInfo) {
		Intent pushBindIntent = new Intent(context, AppService.class);
		pushBindIntent.putExtra(COMMAND, COMMAND_PUSH_BIND);
		pushBindIntent.putExtra(COMMAND_PUSH_BIND_INFO, pushBindInfo);
		context.startService(pushBindIntent);
	}

	public static void startUpgradeCheck(Context context) {
		LogUtil.log(LOG_TAG, "startAppUpgradeCheck");
		Intent upgradeIntent = new Intent(context, AppService.class);
		upgradeIntent.putExtra(COMMAND, COMMAND_APP_UPGRADE_CHECK);
		context.startService(upgradeIntent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// An intent without the command extra yields -1, which falls through to the default branch
		// and does nothing.
		int command = intent.getIntExtra(COMMAND, -1);
		switch (command) {
		case COMMAND_APP_START:
			LogUtil.log(LOG_TAG, "appstart");
			basefunctionHelper.requestStartStatistic(null);
			break;
		case COMMAND_APP_UPGRADE_CHECK:
			LogUtil.log(LOG_TAG, "app upgrade check");
			settingHelper.checkVersion(new UpgradeCheckCallback(this));
			break;
		case COMMAND_PUSH_BIND:
			PushBindInfo pushBindInfo = (PushBindInfo) intent.getSerializableExtra(COMMAND_PUSH_BIND_INFO);
			// A missing bind info skips the request silently, so no PushBindCallback runs.
			if (pushBindInfo != null) {
				LogUtil.log(LOG_TAG, "start push bind brivaza user");
				settingHelper.addPushId(pushBindInfo.getUserId(), new PushBindCallback(this, pushBindInfo));
			}
			break;
		case COMMAND_CUSTOMER_SYNC:
			// Starting with 3 retries allows up to four fetch attempts in total: the first one
			// plus three retries.
			syncCustomers(3);
			break;
		default:
			break;
		}

	}

	/**
	 * Each failed fetch calls back here through RetryRunnable with retries reduced by one.
	 * setCache(true) is applied to the request object that getCustomers returns.
	 */
	void syncCustomers(int retries) {
		new CustomerRequests(this).getCustomers(new CustomerSyncCallback(this, retries)).setCache(true);
	}

}
