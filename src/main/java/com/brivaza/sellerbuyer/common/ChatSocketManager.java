/*
 * Manages one socket.io chat connection for a signed-in user. Subclasses supply the user id,
 * broadcast action, database helper and notification details, and this class turns incoming socket
 * events into database writes, local broadcasts and notifications. Callers never write to the
 * socket directly: queuePacket puts NetPacket objects on mPacketQueue, and a MessageSendThread
 * started by startSendThread drains that queue, so nothing queued goes out until startSendThread
 * has run. Connecting is also a queued "connect_message", produced by ConnectThread. Once
 * connected, onConnect queues LOGIN_REQ, and a successful LOGIN_RESP queues the offline message
 * request. The socket callbacks, the send thread and the connect thread all read and write
 * mSocket, loggedIn and connectState.
 */
package com.brivaza.sellerbuyer.common;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.NetworkUtil;
import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.chatmodel.BaseMessage;
import com.brivaza.sellerbuyer.chatmodel.ChatLoginReg;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.GetFriendsResp;
import com.brivaza.sellerbuyer.chatmodel.HistoryMessageResp;
import com.brivaza.sellerbuyer.chatmodel.Jsonizable;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.NetPacket;
import com.brivaza.sellerbuyer.chatmodel.NetReceiverPacket;
import com.brivaza.sellerbuyer.chatmodel.OffMessageReq;
import com.brivaza.sellerbuyer.chatmodel.OffMessageResp;
import com.brivaza.sellerbuyer.chatmodel.OffMessageResp$OffMessage;
import com.brivaza.sellerbuyer.chatmodel.ReceiveMessageNotifyReq;
import com.brivaza.sellerbuyer.chatmodel.ReceiveTextResp;
import com.brivaza.sellerbuyer.chatmodel.ReceiveUrlResp;
import com.brivaza.sellerbuyer.chatmodel.SendMessageResp;
import com.brivaza.sellerbuyer.chatmodel.ServerInfo;
import com.brivaza.sellerbuyer.chatmodel.ServerInfoReq;
import com.brivaza.sellerbuyer.chatmodel.ServerInfoReq.ServerInfoResp;
import com.brivaza.sellerbuyer.chatmodel.StructMessage;
import com.brivaza.sellerbuyer.chatmodel.UserStateReq;
import com.brivaza.sellerbuyer.chatmodel.UserStateResp;
import com.brivaza.sellerbuyer.net.UrlBuilder;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class ChatSocketManager implements io.socket.IOCallback {

	/**
	 * Seeds mUrls with the base URL and starts an asynchronous request whose parser appends
	 * further server URLs to that same list; the send thread is not started here.
	 */
	public ChatSocketManager(Context context) {
		mContext = context;
		initServerUrls();
		startUpdateCheck();
		mGson = new Gson();
		mPacketQueue = new LinkedBlockingQueue<NetPacket>();
	}

	/**
	 * 获取当前用户id
	 */
	abstract public String getUserId();
	/**
	 * 获取用于广播消息的Action
	 */
	abstract public String getBroadcastAction();
	/**
	 * 获取数据库Helper对象
	 */
	abstract public OrmLiteSqliteOpenHelper getDatabaseHelper();
	/**
	 * 获取通知显示的小图标
	 */
	abstract public int getNotificationIcon();
	/**
	 * 获取点击通知后启动的Activity类型
	 */
	abstract public Class<?> getChatActivityClass();
	/**
	 * 请求更新联系人信息
	 */
	abstract public void requestFriendInfo(FriendMessageItem item);

	private Context mContext;

	/**
	 * Created by the send thread on the first "connect_message" and set back to null by shutdown,
	 * onError and "disconnect_message", which is why every use checks it for null.
	 */
	io.socket.SocketIO mSocket = null;
	UpdatePathRequest mUpdatePathRequest;
	/**
	 * Stops LOGIN_REQ from being queued or emitted twice; resetConnection clears it so the next
	 * connection logs in again.
	 */
	boolean loggedIn;
	private ConnectThread connectThread;
	/**
	 * 连接状态（1：已连接，2：断开连接，4：异常断开连接）
	 */
	int connectState;
	/**
	 * ConnectThread sets this to five per URL, and onConnect sets it back to zero.
	 */
	int connectAttempts = 0;

	/**
	 * 服务器信息
	 */
	ServerInfoResp mServerInfo;

	/**
	 * json转换工具类
	 */
	private Gson mGson = null;

	/**
	 * 待发消息队列
	 */
	BlockingQueue<NetPacket> mPacketQueue;

	private MessageSendThread mSendThread;

	/**
	 * Candidate server URLs, kept without duplicates; ConnectThread tries them in list order, so
	 * the base URL added by initServerUrls is always tried first.
	 */
	ArrayList<String> mUrls = new ArrayList<String>();

	/**
	 * Set by shutdown; the send thread checks it between packets and leaves its loop once it is
	 * true.
	 */
	boolean exiting;

	/**
	 * 服务器的地址列表
	 */
	private void initServerUrls() {
		// The chat hosts are the server setting in both environments.
		String url = UrlBuilder.getBaseUrl(mContext);
		// The contains check keeps the list free of duplicates when the same host is added again,
		// here or by UpdatePathParser.
		if (!mUrls.contains(url)) {
			mUrls.add(url);
		}
	}

	private void startUpdateCheck() {
		mUpdatePathRequest = new UpdatePathRequest(this, mContext);
		mUpdatePathRequest
				.requestUpdateList(new ServerListCallback(this));
	}

	/**
	 * Starts the consumer of mPacketQueue; until this runs, queued packets only pile up in the
	 * queue.
	 */
	public void startSendThread() {
		mSendThread = new MessageSendThread(this);
		mSendThread.setName("SendMessageThread");
		mSendThread.start();
	}

	/**
	 * 主动发起连接请求
	 */
	public void startConnect() {
		// connectState 1 means connected, so repeated calls from the receivers and the heartbeat
		// start a ConnectThread only while disconnected and while the device reports network
		// connectivity.
		if (connectState != 1
				&& NetworkUtil.isConnected(mContext)) {
			connectThread = new ConnectThread(this);
			connectThread.start();
		}
	}

	/**
	 * 向Socket服务加入消息请求
	 * 
	 * @param event
	 *            要发送请求的对应的事件
	 * @param data
	 */
	public void queuePacket(String event, Object data) {
		// The queue is an unbounded LinkedBlockingQueue, so add never blocks; the packet is
		// handled later on the send thread in FIFO order.
		mPacketQueue.add(new NetPacket(event, data));
	}

	/**
	 * 发送登陆消息
	 * 
	 * @param uid
	 */
	public void sendLogin(String uid) {
		// An empty uid or an existing login skips the request; the send thread checks loggedIn
		// again before it emits.
		if (!loggedIn && !TextUtils.isEmpty(uid)) {
			queuePacket("LOGIN_REQ", new ChatLoginReg(uid));
		}
	}

	/**
	 * 申请离线消息, 通过sendLogin完成消息接收后调用
	 */
	private void sendOffMessageRequest() {
		// Reached only after a LOGIN_RESP whose result is "0".
		if (!TextUtils.isEmpty(getUserId())) {
			queuePacket("OFF_MESSAGE_REQ", new OffMessageReq(getUserId()));
		}
	}

	/**
	 * 保存信息到本地缓存
	 * 
	 * @param item
	 */
	void storeMessageItem(FriendMessageItem item) {
		saveMessageItem(item, true);
	}

	private void handleSendResult(String event, SendMessageResp resp) {
		// A result of 0 maps to server success and any other value to server error; for example,
		// result 3 marks the row with that msgId as SEND_MESSAGE_STATUS_SERVER_ERROR before the
		// response is broadcast.
		int status = resp.getResult() == 0 ? MessageContent.SEND_MESSAGE_STATUS_SERVER_SUCCESS
				: MessageContent.SEND_MESSAGE_STATUS_SERVER_ERROR;
		MessageContent.updateSendStatus(getDatabaseHelper(), resp.getMsgId(), status);
		broadcast(event, resp);
	}

	private boolean isMessageStored(String uid, String msgId) {
		// A message counts as stored when a MessageContent row with the same msgId exists; the
		// receive branches use this to drop duplicate deliveries.
		return (MessageContent.findByMsgId(getDatabaseHelper(), msgId) != null);
	}

	/**
	 * 保存消息到本地数据库
	 * 
	 */
	private void saveMessageItem(FriendMessageItem item, boolean increment) {
		// The item returned by saveOrUpdate, not the argument, is checked for a missing image or
		// name, so requestFriendInfo sees the stored state.
		item = item.saveOrUpdate(getDatabaseHelper(), increment);
		// 没有头像/用户名时，需要查询一下
		if (TextUtils.isEmpty(item.getImgUrl())
				|| TextUtils.isEmpty(item.getName())) {
			requestFriendInfo(item);
		}
	}

	/**
	 * 重置登录状态和连接线程
	 */
	final void resetConnection() {
		// Clearing loggedIn lets the next connect send LOGIN_REQ again; dropping connectThread
		// only releases the reference and does not stop a ConnectThread that is still running.
		loggedIn = false;
		connectThread = null;
	}

	private void broadcast(String event, Object packet) {
		// Every event reaches the UI through the single action supplied by the subclass, with the
		// event name and payload wrapped in a NetReceiverPacket under "broad_message".
		Intent intent = new Intent(ChatSocketManager.this
				.getBroadcastAction());
		intent.putExtra("broad_message", new NetReceiverPacket(
				event, packet));
		mContext.sendBroadcast(intent);
	}

	/**
	 * 通知接受消息
	 */
	private void notifyReceiveMessage(ReceiveMessageNotifyReq notify) {
		// The acknowledgment goes through the queue, so it is emitted on the send thread in order
		// with other packets.
		queuePacket("RECEIVE_MESSAGE_NOTIFY", notify);
	}

	/**
	 * 联系人信息更新通知
	 * @param item
     */
	public void notifyFriendInfoUpdate(FriendMessageItem item) {
		broadcast("EVENT_FRIEND_INFO_UPDATE", item);
	}

	public void requestServerInfo(String uid) {
		queuePacket("GET_SERVER_INFO_REQ", new ServerInfoReq(uid));
	}

	/**
	 * 联系人状态变更请求
	 */
	public void requestFriendStatus(String uid) {
		// No packet is queued when the database holds no friends for this user.
		ArrayList<String> users = FriendMessageItem.getFriendList(getDatabaseHelper(), uid);
		if (!users.isEmpty()) {
			UserStateReq state = new UserStateReq();
			state.setFidList(users);
			state.setUid(uid);
			queuePacket("GET_STATUS_REQ", state);
		}
	}

	/**
	 * 发送消息到服务器
	 */
	@SuppressWarnings("unchecked")
	public void sendToServer(String event, Object packet) {
		// A null packet or an empty event name is dropped without any error.
		if (packet == null || TextUtils.isEmpty(event))
			return;
		JSONObject json = null;
		try {
			// Jsonizable packets build their own JSON, and anything else goes through Gson and is
			// then parsed into a JSONObject; if either step throws, json stays null and nothing is
			// emitted.
			if (packet instanceof Jsonizable) {
				json = ((Jsonizable) packet).toJSON(mGson);
			} else {
				String buffer = mGson.toJson(packet);
				json = new JSONObject(buffer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no socket the packet is lost, because nothing here puts it back on the queue.
		if (mSocket != null && json != null) {
			mSocket.emit(event, json);
		}
	}

	private void showNotification(String content, String from) {
		// The notification is built only when isNotifyEnabled returns true.
		if (DensityUtil2
				.isNotifyEnabled(mContext)) {
			Notification notification = new Notification();
			notification.icon = getNotificationIcon();
			notification.tickerText = content;
			Intent newintent = new Intent(mContext,
					getChatActivityClass());
			newintent.putExtra("chat_fid", from);
			// Tapping the notification opens the chat activity with the sender id under
			// "chat_fid", and SINGLE_TOP reuses the activity when it is already on top.
			newintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

			RemoteViews contentView = new RemoteViews(
					mContext.getPackageName(), LayoutRes.layout_brivaza_notification);
			contentView.setTextViewText(ViewIds.title,
					DensityUtil2.getAppName(mContext));
			contentView.setTextViewText(ViewIds.content, content);
			notification.contentView = contentView;

			// With request code 0 and FLAG_UPDATE_CURRENT, each new notification replaces the
			// extras in the earlier pending intent, so a tap opens the latest sender.
			PendingIntent contentIntent = PendingIntent.getActivity(mContext,
					0, newintent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = contentIntent;
			notification.defaults |= Notification.DEFAULT_VIBRATE;

			notification.vibrate = new long[] { 0, 0, 50, 0, };

			NotificationHelper helper = NotificationHelper
					.getInstance(mContext);
			// Every message is shown under the same id, NotificationHelper.FIRST_ID.
			helper.showNotification(NotificationHelper.FIRST_ID, notification);
		}
	}

	public void requestDisconnect() {
		// Queued rather than done at once, so the disconnect runs on the send thread after the
		// packets already waiting.
		queuePacket("disconnect_message", "");
	}

	/**
	 * 关闭连接并通知发送线程退出
	 */
	public void shutdown() {
		// The socket is closed right away on the calling thread. The send thread checks exiting
		// only between packets, so the "exit_app" packet is what wakes it when it is blocked in
		// take on an empty queue.
		if (mSocket != null) {
			mSocket.disconnect();
			mSocket = null;
		}
		exiting = true;
		if (mPacketQueue != null) {
			NetPacket packet = new NetPacket("exit_app");
			mPacketQueue.add(packet);
		}
	}

	@Override
	public void onConnect() {
		LogUtil.log("data", "onConnect");
		// Setting connectState to 1 makes ConnectThread return at its next check and stops
		// startConnect from starting another thread; the login is queued at once.
		connectState = 1;
		connectAttempts = 0;
		if (connectThread != null) {
			connectThread = null;
		}
		sendLogin(getUserId());
	}

	@Override
	public void onDisconnect() {
		LogUtil.log("data", "onDisconnect");
		// State 2 means a normal disconnect; resetConnection clears loggedIn so the next
		// connection logs in again.
		connectState = 2;
		resetConnection();
	}

	@Override
	public void onMessage(String n, io.socket.IOAcknowledge data) {

	}

	@Override
	@SuppressWarnings({ "unused" })
	public void on(String event, io.socket.IOAcknowledge ack, Object... args) {
		// Events with no arguments are ignored, and only the string form of the first argument,
		// the JSON text, is parsed.
		if (event == null || args == null || args.length == 0) {
			return;
		}
		String arg = args[0].toString();
		// Each receive branch follows the same order: drop duplicates, save the message, update
		// the conversation item, acknowledge through RECEIVE_MESSAGE_NOTIFY, broadcast, then
		// notify.
		if (event.equals("RECEIVE_MESSAGE_RESP")) {
			ReceiveTextResp resp = mGson.fromJson(arg,
					ReceiveTextResp.class);
			if (isMessageStored(resp.getUid(), resp.getMsgId())) {
				return;
			}
			MessageContent content = new MessageContent(resp, getUserId());
			FriendMessageItem item = new FriendMessageItem(resp, getUserId());
			content.save(getDatabaseHelper());
			storeMessageItem(item);
			notifyReceiveMessage(new ReceiveMessageNotifyReq(resp));
			broadcast(event, resp);
			showNotification(resp.getContent(), resp.getUid());
		} else if (event.equals("RECEIVE_URL_RESP")) {
			ReceiveUrlResp resp = mGson.fromJson(arg, ReceiveUrlResp.class);
			// The duplicate check runs before the ftype check, so a message already stored is
			// dropped whatever its ftype.
			if (isMessageStored(resp.getUid(), resp.getMsgId())) {
				return;
			}
			if (resp.getFtype() == 20000) { //点击卡片推送消息，不保存
				return;
			}
			MessageContent content = new MessageContent(resp, getUserId());
			FriendMessageItem item = new FriendMessageItem(resp, getUserId());
			content.save(getDatabaseHelper());
			storeMessageItem(item);
			notifyReceiveMessage(new ReceiveMessageNotifyReq(resp));
			broadcast(event, resp);
			// URL messages raise a notification only when they have a general type, which is shown
			// in angle brackets; for example, type "X" gives the text "<X>".
			String generalType = resp.getGeneralType();
			if (!TextUtils.isEmpty(generalType)) {
				showNotification("<" + generalType + ">", resp.getUid());
			}
		} else if (event.equals("LOGIN_RESP")) {
			try {
				JSONObject json = new JSONObject(arg);
				// Only the string "0" counts as success, which requests offline messages and sets
				// loggedIn; any other result or a parse error leaves loggedIn unchanged.
				String result = json.getString("result");
				if (result.equals("0")) {
					sendOffMessageRequest();
					loggedIn = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (event.equals("OFF_MESSAGE_RESP")) { // 这是离线消息通知
			OffMessageResp bean = mGson.fromJson(arg,
					OffMessageResp.class);
			if (bean != null && bean.getResult() == 0) {
				// Only the count decides whether the list is processed at all.
				if (bean.getCount() > 0) {
					ArrayList<OffMessageResp$OffMessage> messages = bean.getMessages();
					// 将离线消息列表反转后再逐条处理
					Collections.reverse(messages);
					int N = messages.size();
					for (int i = 0; i < N; i++) {
						OffMessageResp$OffMessage message = messages.get(i);
						MessageContent content = new MessageContent(message,
								getUserId());
						FriendMessageItem item = new FriendMessageItem(message,
								getUserId());
						// saveOnNotExist reports whether the row was new, and that flag becomes
						// the increment flag, so a duplicate still refreshes the conversation item
						// without incrementing; every message is broadcast, including duplicates.
						boolean result = content.saveOnNotExist(getDatabaseHelper());
						// 这里根据消息的保存结果来确定是否需要更新消息列表，避免了重复消息
						saveMessageItem(item, result);
						broadcast(event, message);
					}
				}
			}
		} else if (event.equals("RENDER_MESSAGE_NOTIFY")) {

		} else if (event.equals("RECEIVE_MESSAGE_NOTIFY")) {
			ReceiveMessageNotifyReq notify = mGson.fromJson(arg,
					ReceiveMessageNotifyReq.class);
			// A receipt marks the message as reaching the server, whatever else the notify
			// carries.
			MessageContent.updateSendStatus(getDatabaseHelper(), notify.getMsgId(),
					MessageContent.SEND_MESSAGE_STATUS_SERVER_SUCCESS);
			broadcast(event, notify);
		} else if (event.equals("SEND_MESSAGE_RESP")) {
			SendMessageResp resp = mGson.fromJson(arg,
					SendMessageResp.class);
			handleSendResult(event, resp);
		} else if (event.equals("SEND_URL_RESP")) {
			SendMessageResp resp = mGson.fromJson(arg, SendMessageResp.class);
			handleSendResult(event, resp);
		} else if (event.equals("GET_SERVER_INFO_RESP")) {
			ServerInfoResp resp = mGson.fromJson(arg, ServerInfoResp.class);
			// Only a successful response replaces mServerInfo; the send thread later stamps
			// outgoing messages with its timestamp.
			if (resp.getResult() == 0) {
				mServerInfo = resp;
				ServerInfo.getInstance().setTime(resp.getTimeStamp())
						.setLastMsgTime(resp.getLastMsgTime());
			}
		} else if (event.equals("GET_STATUS_RESP")) {
			UserStateResp resp = mGson.fromJson(arg,
					UserStateResp.class);
			if (resp.getResult() == 0) {
				FriendMessageItem.updateFriendStatus(getDatabaseHelper(), getUserId(), resp);
			}
		} else if (event.equals("GET_HISTORY_RESP")) {
			// Each history message is saved only if it is absent. The newest by time updates the
			// conversation item with increment false: with times 100, 300 and 200, the 300 message
			// is used. The broadcast happens only when the message list is not null.
			HistoryMessageResp resp = HistoryMessageResp.parse(arg, mGson);
			if (resp != null && resp.isSuccess()) {
				BaseMessage msg = null;
				if (resp.getMessages() != null) {
					for (BaseMessage item : resp.getMessages()) {
						new MessageContent(item, getUserId(), true)
								.saveOnNotExist(getDatabaseHelper());
						if (msg == null || msg.getTime() < item.getTime()) {
							msg = item;
						}
					}
					if (msg != null) {
						saveMessageItem(new FriendMessageItem(msg, getUserId()), false);
					}
					broadcast(event, resp);
				}
			}
		} else if (event.equals("SEND_STRUCT_MSG_RESP")) {
			SendMessageResp resp = mGson.fromJson(arg, SendMessageResp.class);
			handleSendResult(event, resp);
		} else if (event.equals("RECEIVE_STRUCT_MSG_RESP")) {
			BaseMessage msg = null;
			try {
				// A parse failure is logged and the event is dropped, so no acknowledgment is
				// sent.
				msg = StructMessage.parse(arg, mGson);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			if (isMessageStored(msg.getUid(), msg.getMsgId())) {
				return;
			}
			MessageContent content = new MessageContent(msg, getUserId());
			FriendMessageItem item = new FriendMessageItem(msg, getUserId());
			content.saveOnNotExist(getDatabaseHelper());
			storeMessageItem(item);
			notifyReceiveMessage(new ReceiveMessageNotifyReq(msg));
			broadcast(event, msg);
			showNotification(msg.toString(), msg.getUid());
		} else if (event.equals("GET_FRIENDS_RESP")) {
			// The friend list is only broadcast and is not written to the database here.
			GetFriendsResp resp = mGson.fromJson(arg, GetFriendsResp.class);
			broadcast(event, resp);
		}
	}

	@Override
	public void onMessage(JSONObject data, io.socket.IOAcknowledge ack) {

	}

	@Override
	public void onError(io.socket.SocketIOException e) {
		LogUtil.log("data", "onError");
		// State 4 marks an error disconnect; the socket is dropped so that the next
		// "connect_message" builds a new SocketIO.
		connectState = 4;
		resetConnection();
		if (mSocket != null) {
			mSocket.disconnect();
			mSocket = null;
		}
	}

}
