/*
 * Background service that owns one ChatSocketManager and keeps it connected. onCreate creates the
 * manager and starts its send thread and connection. It also registers receivers for screen state,
 * connectivity, the subclass action and a repeating alarm, and starts a heartbeat timer. onDestroy
 * undoes each of these and shuts the manager down. Clients bind through ServiceBinder and submit
 * outgoing packets with onPacket.
 */
package com.brivaza.sellerbuyer.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import java.util.Timer;

public abstract class BaseSocketService extends Service implements PacketListener {

	// 广播接收者
	private final BroadcastReceiver networkReceiver = new NetworkChangeReceiver(
			this);
	private BroadcastReceiver alarmReceiver = new ReconnectReceiver(this);
	private final BroadcastReceiver screenReceiver = new ScreenStateReceiver(
			this);
	private BroadcastReceiver actionReceiver = new ServiceActionReceiver(this);
	private Timer heartbeatTimer;
	private ServiceBinder socketBinder = new ServiceBinder(this);

	ChatSocketManager socketManager;
	boolean connected;

	/**
	 * Only connect sets sessionActive and only disconnect clears it. autoReconnect starts true and
	 * is never changed in this class.
	 */
	boolean sessionActive;
	boolean autoReconnect = true;

	public BaseSocketService() {
	}

	public abstract String getActionName();

	boolean isNetworkAvailable(Context context) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			// Returns false when there is no ConnectivityManager or no active network.
			result = (networkInfo != null && networkInfo.isConnected());
		}

		return result;
	}

	/**
	 * Relies on socketManager already existing, which initialize ensures after onCreate.
	 */
	public void connect(String userId) {
		socketManager.startConnect();
		socketManager.sendLogin(userId);

		sessionActive = true;
	}

	public void disconnect() {
		if (null != socketManager) {
			socketManager.requestDisconnect();

			sessionActive = false;
		}
	}

	@Override
	public void onPacket(String type, Object packet) {
		// The manager is null only before onCreate or after onDestroy. In that case a new one is
		// created and connected before the packet is queued.
		if (null == socketManager) {
			socketManager = createSocketManager();
			socketManager.startConnect();
		}
		socketManager.queuePacket(type, packet);
	}

	public abstract ChatSocketManager createSocketManager();

	@Override
	public IBinder onBind(Intent intent) {
		return socketBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		initialize();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);
		unregisterReceiver(networkReceiver);

		unregisterReceiver(actionReceiver);

		unregisterReceiver(alarmReceiver);

		// heartbeatTimer is created only in initialize, so this relies on onCreate having run.
		heartbeatTimer.cancel();

		if (socketManager != null) {
			socketManager.shutdown();
			socketManager = null;
		}
	}

	private void initialize() {

		if (null == socketManager) {
			socketManager = createSocketManager();
			socketManager.startSendThread();
		}

		socketManager.startConnect();
		// 注册广播
		registerScreenReceiver();
		registerNetworkReceiver();
		registerActionReceiver();
		scheduleAlarm();

		heartbeatTimer = new Timer();
		// The first heartbeat runs after 10 seconds, then every 10 seconds on the timer's thread.
		heartbeatTimer.schedule(new HeartbeatTask(this), 10 * 1000, 10 * 1000);
	}

	/**
	 * 注册屏幕状态广播
	 */
	private void registerScreenReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, filter);
	}

	private void scheduleAlarm() {
		// The alarm action is derived from the manager's broadcast action, so this must run after
		// the manager is created.
		String actionName = socketManager.getBroadcastAction() + ".alarmreceiver";
		IntentFilter filter = new IntentFilter();
		filter.addAction(actionName);
		registerReceiver(alarmReceiver, filter);

		Intent intent = new Intent(actionName);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// RTC with a start time of 0, already past, fires at once and then about every 30 seconds.
		// RTC alarms do not wake a sleeping device.
		am.setRepeating(AlarmManager.RTC, 0, 30 * 1000, pendingIntent);
	}

	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
	}

	private void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(getActionName());
		registerReceiver(actionReceiver, filter);
	}
}
