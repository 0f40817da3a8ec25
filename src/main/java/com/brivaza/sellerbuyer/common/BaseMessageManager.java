/*
 * Runs one chat conversation on top of the bound socket service. Text and structured messages go
 * out as packets and wait in pendingMessages until a send response arrives or 30 seconds pass;
 * images, voice and files go through an upload task instead. Incoming broadcast events become
 * MessageContent objects or status changes, which are reported to the MessageListener. History is
 * requested once the service connects, and voice work is handed to a VoicePlayer that may be
 * absent.
 */
package com.brivaza.sellerbuyer.common;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.adapter.ChatActionListener;
import com.brivaza.sellerbuyer.chatmodel.BaseMessage;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.HistoryMessageReq;
import com.brivaza.sellerbuyer.chatmodel.MediaType;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.ReceiveTextResp;
import com.brivaza.sellerbuyer.chatmodel.ReceiveUrlResp;
import com.brivaza.sellerbuyer.chatmodel.SendMessageResp;
import com.brivaza.sellerbuyer.chatmodel.TextMessageReg;
import com.brivaza.sellerbuyer.chatmodel.UrlMessageReq;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.net.UrlBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.BrivazaBaseActivity;
import com.brivaza.sellerbuyer.ui.activity.view.ChatToolListener;
import com.brivaza.sellerbuyer.ui.activity.view.OnTextListener;
import com.brivaza.sellerbuyer.util.FileDownloader;
import com.google.gson.Gson;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseMessageManager extends BaseIMBinder implements ChatActionListener,
		OnTextListener, ChatToolListener {

	/**
	 * Keyed by message id. The concurrent map lets checkTimeouts remove entries through its
	 * iterator even while entries are added or removed concurrently, without
	 * ConcurrentModificationException.
	 */
	protected ConcurrentHashMap<String, PendingEntry> pendingMessages = new ConcurrentHashMap<String, PendingEntry>();

	protected Timer retryTimer = new Timer();

	protected MessageAdapter timeoutChecker = new MessageAdapter(this);

	protected MessageListener listener;

	protected VoicePlayer voicePlayer;

	protected FileDownloader downloader;

	protected String userId;

	protected FriendMessageItem friend;

	public BaseMessageManager(BrivazaBaseActivity activity, FriendMessageItem friend,
			MessageListener listener) {
		// super has already bound the service before friend and listener are checked. The
		// connection callback arrives on the main thread, so when this runs on that thread,
		// loadHistory finds friend already set.
		super(activity);
		if (null == friend || null == listener) {
			throw new IllegalArgumentException("Null arguments.");
		}
		this.friend = friend;
		this.listener = listener;
		try {
			voicePlayer = new VoicePlayer(this.activity);
		} catch (Exception e) {
			voicePlayer = null;
		}

		downloader = new FileDownloader(this.activity);

		// Runs ReconnectTask on the timer's own thread, first immediately and then every 1000 ms.
		retryTimer.schedule(new ReconnectTask(this), 0, 1000);

		this.activity.addListener(new ConnectCallback(this));
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		loadHistory(0);
	}

	public void loadHistory(long beforeTime) {
		HistoryMessageReq req = new HistoryMessageReq(friend.getUid(), friend.getFid(), 1);
		// The request carries seconds: integer division of the millisecond value drops the
		// remainder, so 5500 becomes 5, and the first call's 0 stays 0.
		req.setBeforeTime(beforeTime / 1000);
		socketService.onPacket("GET_HISTORY_REQ", req);
	}

	@Override
	public void playVoice(MessageContent message, PlaybackCallback callback) {
		if (null == voicePlayer) {
			return;
		}
		// A local copy that exists is played directly. Otherwise playback stops and the message
		// body goes to the downloader, with MessageCallback wrapping the caller's callback.
		String path = message.getFilePath();
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				voicePlayer.stopPlaying();
				voicePlayer.startPlaying(file, callback);
				return;
			}
		}

		voicePlayer.stopPlaying();
		downloader.enqueue(message.getMessage(), new MessageCallback(this,callback));
	}

	@Override
	public void startVoiceRecord(RecordCallback callback) {
		if (null == voicePlayer) {
			return;
		}
		voicePlayer.setRecording(true);
		voicePlayer.startRecording(new VoiceCallbackImpl(this, callback));
	}

	@Override
	public void stopVoiceRecord() {
		if (null != voicePlayer) {
			voicePlayer.stopRecording();
		}
	}

	public void sendImage(File file) {
		UrlMessageReq urlReq = UrlMessageReq.createImageUrlMessage(friend, file.getName(), "");
		uploadFile(file, urlReq, false);
	}

	protected void sendVoice(File file, long duration) {
		UrlMessageReq urlReq = UrlMessageReq.createVoiceUrlMessage(friend, file.getName(), "",
				duration);
		uploadFile(file, urlReq, true);
	}

	protected void uploadFile(File file, UrlMessageReq urlReq, boolean voice) {
		String url = UrlBuilder.getUploadUrl(activity);
		MessageContent msg = MessageContent
				.createUrlMessageContent(urlReq);
		// SendCallback receives the request, a MessageContent built from it, the file and the
		// voice flag; nothing is added to pendingMessages here.
		UploadTask task = new UploadTask(url, file.getName(),file, new SendCallback(this, urlReq,
				msg, file, voice));

		task.execute();
	}

	@Override
	protected void onMessage(String event, Object data) {

		// Send responses are matched by message id. A tracked entry is marked successful in place
		// and the list is refreshed. An id not in the map, because it expired or was never
		// tracked, is reported through onSendStatusChanged instead.
		if ("SEND_MESSAGE_RESP".equals(event) || "SEND_URL_RESP".equals(event)
				|| "SEND_STRUCT_MSG_RESP".equals(event)) {
			SendMessageResp resp = (SendMessageResp) data;
			PendingEntry pending = pendingMessages.remove(resp.getMsgId());
			if (null != pending) {
				pending.content.setSendStatus(MessageContent.SEND_MESSAGE_STATUS_SERVER_SUCCESS);
				listener.onMessageUpdated();
			} else {
				listener.onSendStatusChanged(resp.getMsgId(), MessageContent.SEND_MESSAGE_STATUS_SERVER_SUCCESS);
			}
		} else if ("RECEIVE_MESSAGE_RESP".equals(event)) {
			ReceiveTextResp resp = (ReceiveTextResp) data;
			MessageContent msg = new MessageContent(resp, friend.getUid());

			listener.onMessageAdded(msg);

		} else if ("RECEIVE_URL_RESP".equals(event)) {
			ReceiveUrlResp resp = (ReceiveUrlResp) data;
			MessageContent msg = new MessageContent(resp, friend.getUid());
			listener.onMessageAdded(msg);

		} else if ("RECEIVE_STRUCT_MSG_RESP".equals(event)) {
			BaseMessage resp = (BaseMessage) data;
			MessageContent msg = new MessageContent(resp, friend.getUid());
			listener.onMessageAdded(msg);

		} else if ("GET_HISTORY_RESP".equals(event)) {

			listener.onMessagesLoaded();
		}
	}

	protected void trackPendingMessage(MessageContent msg) {
		// Marks the message as sending, registers it so checkTimeouts can expire it, and shows it
		// through onMessageAdded.
		msg.setSendStatus(MessageContent.SEND_MESSAGE_STATUS_SENDING);
		PendingEntry pending = new PendingEntry(msg);
		pendingMessages.put(msg.getMsgId(), pending);
		listener.onMessageAdded(msg);
	}

	public void setUserId(String uid) {
		this.userId = uid;
	}

	public void sendMessageContent(MessageContent msg) {

		// Resends an existing message under its own id so the response can be matched. Type 1 is
		// resent as text, 10001 as a structured message rebuilt from its JSON, and any other type
		// with a known MediaType is uploaded again from its local file.
		int msgType = msg.getMsg_type();
		if (1 == msgType) {
			TextMessageReg req = new TextMessageReg(friend, msg.getMessage());
			req.setMsgId(msg.getMsgId());
			socketService.onPacket("SEND_MESSAGE_REQ", req);
			trackPendingMessage(msg);
		} else if (10001 == msgType) {
			try {
				BaseMessage req = BaseMessage.parse(msg.getJson(), new Gson());
				socketService.onPacket("SEND_STRUCT_MSG_REQ", req);
				trackPendingMessage(msg);
			} catch (Exception e) {
			}
		} else {
			MediaType type = MediaType.getMediaType(msgType);
			if (null != type) {
				File file = new File(msg.getFilePath());
                if (null == file || !file.exists()) {
                    return;
                }
				boolean voice = false;
				UrlMessageReq req = null;
				if (type.getGeneralType() == 2) {
					req = UrlMessageReq.createImageUrlMessage(friend, file.getName(), "");
				} else if (102 == msgType) {
					req = UrlMessageReq.createVoiceUrlMessage(friend, file.getName(), "",
							Integer.parseInt(msg.getExt0()) * 1000);
					voice = true;
				} else {
					req = UrlMessageReq.createFileUrlMessage(friend, file.getName(), "");
				}
				req.setMsgId(msg.getMsgId());
				uploadFile(file, req, voice);
			}
		}
	}

	@Override
	public void onTextSent(String content) {

		// An empty string shows a prompt instead of sending.
		if (content.length() == 0) {
            ToastUtil.show(activity, "请输入要发送的文字");
			return;
		}

		sendTextMessage(content);
	}

	protected void sendTextMessage(String content) {
		TextMessageReg reg = new TextMessageReg(friend, content);
		socketService.onPacket("SEND_MESSAGE_REQ", reg);

		trackPendingMessage(new MessageContent(reg));

	}

	protected void checkTimeouts() {
		if (pendingMessages.isEmpty()) {
			return;
		}
		long now = System.currentTimeMillis();
		boolean refresh = false;
		Iterator<Map.Entry<String, PendingEntry>> it = pendingMessages.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, PendingEntry> e = it.next();
			MessageContent msg = e.getValue().content;
			// An entry expires when more than 30000 ms have passed since its stored timestamp. For
			// example, stored at 1000 and checked at 32000 gives 31000, so it is removed, marked
			// as a server error and saved; a gap of exactly 30000 keeps it.
			if (now - e.getValue().timestamp > 30000) {
				// message expired
				it.remove();
				refresh = true;
				msg.setSendStatus(MessageContent.SEND_MESSAGE_STATUS_SERVER_ERROR);
				msg.save(socketService.createSocketManager().getDatabaseHelper());
			}
		}

		// The listener is refreshed once per pass, and only when at least one entry expired.
		if (refresh) {
			listener.onMessageUpdated();
		}

	}

	@Override
	public void onPhoneSelected() {
		// The call intent is built from the userId given to setUserId. When no intent can be
		// built, a toast is shown instead.
		Intent intent = ApkIntents.createCallIntent(activity, userId, false);
		if (intent == null) {
			ToastUtil.show(activity, "您的设备不支持打电话功能!");
		} else {
			activity.startActivity(intent);
		}
	}
}
