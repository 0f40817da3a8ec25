/*
 * Static factories for chat protocol objects. Each one stamps device code 3 and builds one of four
 * things: a message id, the login packet, the offline-message request, or the receipt for a
 * received text packet.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 
 * @Description:封装聊天Bean
 */
public final class ChatTextUtil {

	/**
	 * 
	 * @Description:创建聊天的ID
	 * @param uid
	 * @param fid
	 * @return
	 */
	public static String creteMessageId(String uid, String fid) {
		int random_number = 0;
		// Math.random()*9000 lies in [0, 9000), so the suffix is a four-digit number from 1000 to
		// 9999. For uid "7" and fid "9" the id looks like "M-3-7-9-<millis>-4821".
		random_number = (int) (Math.random() * 9000) + 1000;
		return "M-3-" + uid + "-" + fid + "-" + System.currentTimeMillis() + "-" + random_number;
	}

	/**
	 * 
	 * @Description:登录消息包
	 * @param Uid
	 * @return
	 */
	public static ChatLogin getChatLogin(String Uid) {
		ChatLogin chatLogin = new ChatLogin();
		chatLogin.setDevice(3);
		chatLogin.setUid(Uid);
		chatLogin.setVerMain("buyer_1.0");
		chatLogin.setVerMin("buyer_1.0");
		return chatLogin;
	}

	/**
	 * @Description: 下载数据，接收数据。
	 * @return
	 */
	public static OffOnLineModel loadOffMessage(String uid) {
		OffOnLineModel model = new OffOnLineModel();
		model.setDevice(3);
		model.setUid(uid);
		return model;
	}

	/**
	 * 
	 * @Description:接受消息回执
	 * @param mReceiveTextPacket
	 * @return
	 */
	public static ReceiveOkPaceket sendOkRecevieMessage(ReceiveTextPacket mReceiveTextPacket) {
		ReceiveOkPaceket okPaceket = new ReceiveOkPaceket();
		// The receipt's uid and orig_fid both take the packet's fid (the recipient), and orig_uid
		// takes its uid (the sender).
		okPaceket.setUid(mReceiveTextPacket.getFid());
		okPaceket.setOrigFid(mReceiveTextPacket.getFid());
		okPaceket.setOrigUid(mReceiveTextPacket.getUid());
		okPaceket.setMsgId(mReceiveTextPacket.getMsgId());
		okPaceket.setDevice(3);
		return okPaceket;
	}
}
