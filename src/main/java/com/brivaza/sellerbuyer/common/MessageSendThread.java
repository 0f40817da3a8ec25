/*
 * Consumer of the manager's packet queue. It takes packets one at a time on its own thread and
 * dispatches on the event name, emitting queued work to the socket, creating the SocketIO on
 * "connect_message" and closing it on "disconnect_message". Outgoing chat messages are written to
 * the database and the conversation list before any emit, so they exist locally even while the
 * socket is down. The loop ends when exiting is set or on an "exit_app" packet, and unknown events
 * are dropped.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.NetPacket;
import com.brivaza.sellerbuyer.chatmodel.TextMessageReg;
import com.brivaza.sellerbuyer.chatmodel.UrlMessageReq;
import com.brivaza.sellerbuyer.chatmodel.UserStateReq;

import java.util.ArrayList;

class MessageSendThread extends Thread {

	MessageSendThread(ChatSocketManager owner) {
		this.owner = owner;
	}

	final ChatSocketManager owner;

	@Override
	public void run() {
		while (!owner.exiting) {
			try {
				// take blocks until a packet arrives; an interruption is logged and the loop goes
				// on.
				NetPacket packet = owner.mPacketQueue.take();
				String event = packet.getEvent();
				if (event.equals("LOGIN_REQ")) {
					// Emitted only while connected and not logged in; loggedIn is set as soon as
					// it is emitted, before any LOGIN_RESP arrives.
					if (owner.mSocket != null && owner.mSocket.isConnected()
							&& !owner.loggedIn) {
						owner.sendToServer(event, packet.getData());
						owner.loggedIn = true;
					}
				} else if (event.equals("SEND_MESSAGE_REQ")) {
					TextMessageReg msg = (TextMessageReg) packet.getData();
					// When server info has been received, its timestamp replaces the message time.
					if (owner.mServerInfo != null) {
						msg.setTime(owner.mServerInfo.getTimeStamp());
					}
					MessageContent content = new MessageContent(msg);
					// A resend does not save a new MessageContent row, but the conversation item
					// is still updated.
					if (!msg.isResend()) {
						content.save(owner.getDatabaseHelper());
					}
					FriendMessageItem item = new FriendMessageItem(content, FriendMessageItem.MESSAGE_TYPE_TEXT);
					owner.storeMessageItem(item);
					// While disconnected the message stays saved locally and is not emitted.
					if (owner.mSocket != null && owner.mSocket.isConnected()) {
						owner.sendToServer(event, msg);
					}
				} else if (event.equals("SEND_URL_REQ")) {
					UrlMessageReq msg = (UrlMessageReq) packet.getData();
					if (owner.mServerInfo != null) {
						msg.setTime_stamp(owner.mServerInfo.getTimeStamp());
					}
					MessageContent content = MessageContent.createUrlMessageContent(msg);
					content.save(owner.getDatabaseHelper());
					FriendMessageItem item = new FriendMessageItem(content, FriendMessageItem.MESSAGE_TYPE_FILE);
					owner.storeMessageItem(item);
					// URL messages are emitted only when isSend is true, and sendToServer still
					// needs a socket.
					if (msg.isSend()) {
						owner.sendToServer(event, msg);
					}
				} else if (event.equals("RECEIVE_MESSAGE_NOTIFY")) {
					owner.sendToServer(event, packet.getData());
				} else if (event.equals("connect_message")) {
					// A socket is created only when none exists, and connectState becomes 1 right
					// after connect is called. The two-second sleep holds up every other queued
					// packet before the login check. Any exception is logged and drops this
					// attempt.
					if (owner.connectState != 1) {
						try {
							String url = (String) packet.getData();
							if (owner.mSocket == null) {
								owner.mSocket = new io.socket.SocketIO(url);
								owner.mSocket.connect(owner);
								owner.connectState = 1;
							}
							Thread.sleep(2 * 1000);
							if (!owner.loggedIn) {
								owner.sendLogin(owner.getUserId());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if (event.equals("disconnect_message")) {
					// resetConnection runs only when a socket was present.
					if (owner.mSocket != null) {
						owner.mSocket.disconnect();
						owner.mSocket = null;
						owner.resetConnection();
					}
				} else if (event.equals("OFF_MESSAGE_REQ")) {
					owner.sendToServer(event, packet.getData());
				} else if (event.equals("GET_SERVER_INFO_REQ")) {
					owner.sendToServer(event, packet.getData());
				} else if (event.equals("GET_STATUS_REQ")) {
					UserStateReq req = (UserStateReq) packet.getData();
					ArrayList<String> users = req.getFidList();
					// A request with no friend ids is dropped.
					if (users != null && users.size() > 0) {
						owner.sendToServer(event, req);
					}
				} else if (event.equals("GET_HISTORY_REQ")) {
					owner.sendToServer(event, packet.getData());
				} else if (event.equals("GET_FRIENDS_REQ")) {
					owner.sendToServer(event, packet.getData());
				} else if (event.equals("SEND_STRUCT_MSG_REQ")) {
					owner.sendToServer(event, packet.getData());
				} else if (event.equals("exit_app")) {
					break;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
