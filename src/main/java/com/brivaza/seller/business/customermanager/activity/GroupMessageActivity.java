/*
 * Lets the seller write one message and send it to a list of customers that arrives in the
 * launching intent. On creation the screen binds SocketService through socketConnection and
 * registers dataReceiver, and onDestroy releases both. Pressing the top-bar send button leads to
 * checkAndSend, which checks the text and the customer ids and then posts the message to the
 * server through customerApi. A progress dialog and the message text go to the callback.
 * sendGroupMessage separately pushes one socket packet per customer through messageSender.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.StatisticsHelper;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.service.SocketService;
import com.brivaza.sellerbuyer.chatmodel.TextMessageReg;
import com.brivaza.sellerbuyer.common.PacketListener;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 群发消息界面
 * </pre>
 */
@PageAnalytics
public class GroupMessageActivity extends BaseActivity{
	private CustomerRequests customerApi = null;
	/**
	 * Message type passed as the first argument of sendMassMessage.
	 */
	private final int sendType = 1;
	/**
	 * Starts as an empty list in onCreate, so the loops below never see null even when no list was
	 * passed.
	 */
	private List<Customer> customers = null;
	private EditText messageInput = null;
	TextView inputWordCount = null;
	private UserSession userManager = UserSession.getInstance();
	LinearLayout sendTipLayout = null;
	TextView sendButton = null;

	/**
	 * 通过socket发送的实时消息的发送器
	 */
	PacketListener messageSender;
	BroadcastReceiver dataReceiver = new MessageReceiver(this);
	
	/**
	 * Builds one TextMessageReg per customer with a positive user id and hands it to messageSender
	 * as a SEND_MESSAGE_REQ packet. Customers whose id is zero or negative are skipped.
	 * messageSender must already be set when this runs.
	 */
	void sendGroupMessage(String messageText){
		int total = customers.size();
		int sendCount = 0;
		if (total > 0) {
			for (int index = 0; index < total; index++) {
				int userId = customers.get(index).getUserId();
				if (userId > 0) {
					TextMessageReg message = new TextMessageReg(userManager.getUser().getUid(), String.valueOf(userId), messageText);
					messageSender.onPacket("SEND_MESSAGE_REQ", message);
					sendCount++;
				}
			}
			// The statistics event carries the number of packets actually sent, so a list with no
			// valid ids reports nothing.
			if (sendCount > 0) {
				StatisticsHelper.sendGroupImMessageEvent(this, sendCount);
			}
		}
	}

	private void initViews() {
		TopBarHelper topBarHelper = getTopBarHelper();
		topBarHelper.setTitle("群发消息");
		View topbarRightView = View.inflate(this, R.layout.topbar_right_textview, null);
		sendButton = (TextView) topbarRightView.findViewById(R.id.topbar_right_textview);
		sendButton.setText("发送");
		sendButton.setOnClickListener(new GroupMessageClickListener(this));
		topBarHelper.setRightView(topbarRightView);
		sendTipLayout = (LinearLayout) findViewById(R.id.group_message_send_tip_layout);
		inputWordCount = (TextView) findViewById(R.id.group_message_input_word);
		messageInput = (EditText) findViewById(R.id.group_message);
		messageInput.requestFocus();
		messageInput.addTextChangedListener(new MessageTextWatcher(this));
	}
	
	private ServiceConnection socketConnection = new GroupMessageServiceConnection(this);
	
	/**
	 * 注册接收数据的广播接收器
	 */
	private void registerDataReceiver(){
		// Only broadcasts with this action reach dataReceiver, and onDestroy must unregister it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brivaza.seller.revice.data");
		registerReceiver(dataReceiver, filter);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_message);
		customerApi = new CustomerRequests(this);
		customers = new ArrayList<Customer>();
		Intent intent = getIntent();
		// The extra is read twice; without it the empty list from the line above is kept.
		if(intent.getSerializableExtra("customerlist")!=null){
			customers = (List<Customer>)intent.getSerializableExtra("customerlist");
		}
		initViews();
		//绑定消息发送service
		bindService(new Intent(this, SocketService.class), socketConnection, Context.BIND_AUTO_CREATE);
		//注册消息接收器
		registerDataReceiver();
	}

	/**
	 * Empty text and a list with no valid ids each stop with a toast before any request, so the
	 * progress dialog is shown only for a real send.
	 */
	final void checkAndSend() {
		String messageText = messageInput.getText().toString();
		if (messageText.equals("")) {
			showLongToast("请填写要群发的消息!");
			return;
		}
		String ids = getCustomerIds();
		LogUtil.log("test", "customerids:" + ids);
		if (ids.length() == 0) {
			showLongToast("请选择要群发消息的客户!");
			return;
		}
		// The keyboard is hidden before the progress dialog is shown.
		DensityUtil2.hideSoftInput(this);
		CustomProgressDialog progress = CustomProgressDialog.create(this,
				"温馨提示", "正在发送中,请稍候...");
		progress.show();
		this.customerApi.sendMassMessage(this.sendType, messageText, ids, null,
				new GroupMessageSendCallback(this, messageText, progress));
	}

	/**
	 * Joins the positive user ids with commas and no trailing separator; for ids 12, 0, 45 the
	 * result is "12,45". An empty string means no customer can receive the message.
	 */
	public String getCustomerIds() {
		StringBuffer sb = new StringBuffer();
		int size = customers.size();
		for (int index = 0; index < size; index++) {
			Customer c = customers.get(index);
			int sendUserId = c.getUserId();
			if (sendUserId > 0) {
				if (sb.length() > 0) {
					sb.append(',').append(sendUserId);
				} else {
					sb.append(sendUserId);
				}
			}
		}
		return sb.toString();
	}
	
	@Override
	protected void onDestroy() {
		// Pending requests are cancelled and the service and receiver bound in onCreate are
		// released before the base class tears down.
		this.customerApi.cancelAll();
		unbindService(socketConnection);
		unregisterReceiver(dataReceiver);
		super.onDestroy();
	}
}
