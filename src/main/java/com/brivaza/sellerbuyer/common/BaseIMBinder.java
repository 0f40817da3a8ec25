/*
 * Connects an activity to the socket service. The constructor binds the service and registers this
 * object as a receiver for the subclass's action. Each matching broadcast is unpacked into an
 * event name and data for onMessage, and a destroy listener on the activity later undoes the
 * binding and the registration.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brivaza.sellerbuyer.chatmodel.NetReceiverPacket;
import com.brivaza.sellerbuyer.ui.activity.base.BrivazaBaseActivity;

public abstract class BaseIMBinder extends BroadcastReceiver implements ServiceConnection {

	public BrivazaBaseActivity activity;

	protected BaseSocketService socketService;

	/**
	 * getBindIntent and getActionName are called here, during superclass construction. Subclass
	 * implementations therefore run before the subclass's own fields are initialized and must not
	 * depend on them.
	 */
	public BaseIMBinder(BrivazaBaseActivity activity) {
		if(activity== null){
			throw new IllegalArgumentException("Null arguments.");
		}
		this.activity = activity;
		// 绑定并启动服务
		activity.bindService(getBindIntent(), this, Context.BIND_AUTO_CREATE);
		// 注册广播
		activity.registerReceiver(this, new IntentFilter(getActionName()));

		activity.addListener(new BinderReleaseCallback(this));

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (!intent.getAction().equals(getActionName())) {
			return;
		}

		NetReceiverPacket packet = (NetReceiverPacket) intent
				.getSerializableExtra("broad_message");
		String event = packet.getEvent();
		Object data = packet.getData();

		onMessage(event, data);
	}

	protected abstract void onMessage(String event, Object data);

	protected abstract String getActionName();
	
	protected abstract Intent getBindIntent() ;

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
	
		// The cast succeeds only for a binder that is a ServiceBinder. socketService stays null
		// until this runs and becomes null again after a disconnect.
		ServiceBinder sb = (ServiceBinder) service;
		socketService = sb.getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		socketService = null;
	}

}
