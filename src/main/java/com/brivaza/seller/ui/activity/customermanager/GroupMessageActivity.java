/*
 * Composes one text message and sends it to the customers passed in the "customerlist" extra.
 * sendGroupMessage joins the customers' positive user ids and submits them with the text through
 * CustomerApi, passing a loading dialog to GroupSendCallback. sendImMessages sends the same text
 * as one request per customer through imClient and reports how many were sent as an analytics
 * event. onCreate binds SocketService and registers a data receiver; onDestroy undoes both and
 * releases the api.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.LogUtil;
import com.brivaza.lib.util.SoftInputUtils;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CustomerApi;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.service.SocketService;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.chatmodel.TextMessageReg;
import com.brivaza.sellerbuyer.common.ImClient;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 *  群发消息
 */
@PageAnalytics
public class GroupMessageActivity extends BaseActivity {

	CustomerApi messageApi = null;
	ImClient imClient; // 用来发送聊天消息
	private final int sendType = 1; // 群发类型

	List<Customer> customers = null;
	EditText messageInput = null;
	TextView inputTipView = null;
	AppSession userSession = AppSession.getInstance();
	LinearLayout sendTipLayout = null;
	TextView sendButton = null;

	/**
	 * 拼接客户的用户ID并提交群发
	 */
	static void sendGroupMessage(GroupMessageActivity activity) {
		// Empty text sends nothing and falls through to the toast at the end.
		String message = activity.messageInput.getText().toString();
		if (!message.equals("")) {
			StringBuffer buffer = new StringBuffer();
			int size = activity.customers.size();
			// Customers with a user id of 0 or less are skipped; e.g. ids 5 and 7 give "5,7".
			for (int i = 0; i < size; i++) {
				int userId = activity.customers.get(i).getUserId();
				if (userId > 0) {
					if (i < size - 1) {
						buffer.append(userId).append(',');
					} else {
						buffer.append(userId);
					}
				}
			}
			String userIds = buffer.toString();
			LogUtil.d("test", "customerids:" + userIds);
			// If no customer has a positive id the joined text is empty, so a toast is shown and
			// no request is made.
			if (userIds.length() == 0) {
				activity.showToast("\u8bf7\u9009\u62e9\u8981\u7fa4\u53d1\u6d88\u606f\u7684\u5ba2\u6237!");
				return;
			}
			// The keyboard is hidden and the loading dialog shown before the request; the callback
			// receives both the dialog and the text.
			SoftInputUtils.hide(activity);
			LoadingDialog loadingDialog = LoadingDialog.create(activity, "",
					"\u6b63\u5728\u53d1\u9001\u4e2d,\u8bf7\u7a0d\u5019...");
			loadingDialog.show();
			activity.messageApi.sendMessages(activity.sendType, message, userIds, null,
					new GroupSendCallback(activity, message, loadingDialog));
			return;
		}
		activity.showToast("\u8bf7\u586b\u5199\u8981\u7fa4\u53d1\u7684\u6d88\u606f!");
	}

	/**
	 * 通过聊天通道逐个发送消息
	 */
	static void sendImMessages(GroupMessageActivity activity, String message) {
		// Requires imClient to be set. The sender is the uid of the current session.
		int size = activity.customers.size();
		if (size > 0) {
			int count = 0;
			for (int i = 0; i < size; i++) {
				int userId = activity.customers.get(i).getUserId();
				if (userId > 0) {
					TextMessageReg reg = new TextMessageReg(activity.userSession.getUserSession().getUid(),
							String.valueOf(userId), message);
					activity.imClient.send("SEND_MESSAGE_REQ", reg);
					count++;
				}
			}
			// The event is sent only when at least one message went out, with the number sent as
			// its value; e.g. customers with ids 5, 0 and 7 give 2.
			if (count > 0) {
				MobclickAgent.onEventValue(activity, "group_im_message", null, count);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_message);
		messageApi = new CustomerApi(this);
		// customers is an empty list unless the intent supplies "customerlist", so the send
		// methods do not get null from here.
		customers = new ArrayList<Customer>();

		Intent intent = getIntent();
		if (intent.getSerializableExtra("customerlist") != null) {
			customers = (List<Customer>)intent.getSerializableExtra("customerlist");
		}
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");
		
	    View rightView = View.inflate(this, R.layout.topbar_right_textview, null);
	    sendButton = (TextView) rightView.findViewById(R.id.topbar_right_textview);
	    sendButton.setText("");
	    sendButton.setOnClickListener(new SendClickListener(this));
	    titleBar.setRightView(rightView);
	    
		sendTipLayout = (LinearLayout) findViewById(R.id.group_message_send_tip_layout);
		inputTipView = (TextView) findViewById(R.id.group_message_input_word);
		messageInput = (EditText) findViewById(R.id.group_message);

		messageInput.requestFocus();
		messageInput.addTextChangedListener(new InputTextWatcher(this));

		// BIND_AUTO_CREATE starts SocketService if needed. socketConnection and dataReceiver are
		// field initializers, so they exist before this call.
		bindService(new Intent(GroupMessageActivity.this, SocketService.class), socketConnection, BIND_AUTO_CREATE);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brivaza.seller.revice.data");
		registerReceiver(dataReceiver, filter);
	}

	/**
	 *  释放资源
	 */
	@Override
	protected void onDestroy() {
		// Each resource opened in onCreate is released here, before super.onDestroy().
		messageApi.release();
		unbindService(socketConnection);
		unregisterReceiver(dataReceiver);
		super.onDestroy();
	}

	BroadcastReceiver dataReceiver = new MessageReceiver(this);
	private ServiceConnection socketConnection = new SocketConnection(this);

}
