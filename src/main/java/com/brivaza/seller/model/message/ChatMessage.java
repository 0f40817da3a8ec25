/*
 * Static helpers that turn received chat packets into stored records and build outgoing chat
 * request models. The save methods wrap a text, URL or offline packet in a MessageContent or
 * FriendMessageItem and hand it to ChatDatabase. The builder methods return a new
 * ReceiveOkPaceket, OffOnLineModel or ChatLogin filled from a packet or user id, each with device
 * code 3. No state is kept between calls.
 */
package com.brivaza.seller.model.message;

import com.brivaza.seller.db.ChatDatabase;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.chatmodel.OffOnLineModel;
import com.brivaza.sellerbuyer.chatmodel.ReceiveOffLinePacket$OnLineMessages;
import com.brivaza.sellerbuyer.chatmodel.ReceiveOkPaceket;
import com.brivaza.sellerbuyer.chatmodel.ReceiveTextPacket;
import com.brivaza.sellerbuyer.chatmodel.ReceiveUrlPacket;

import java.util.Date;

/**
 * 聊天用到一部分功能
 * 
 */

public final class ChatMessage {
    /**
     * 保存消息内容
     * 
     */
    public static void saveMessageContent(ReceiveTextPacket model) {
        ChatDatabase.saveMessageContent(new MessageContent(model));
    }

    /**
     * 保存消息Item
     * 
     * @param textPacket
     */
    public static void saveMessageItem(ReceiveTextPacket textPacket) {
        FriendMessageItem friendMessageItem = new FriendMessageItem();
        friendMessageItem.setContent(textPacket.getContent());
        // The packet timestamp is taken as milliseconds since the epoch, as the Date(long)
        // constructor expects.
        friendMessageItem.setDate(new Date(textPacket.getTimeStamp()));
        // The ids are crossed: the item's fid takes the packet's uid and its uid takes the
        // packet's fid, so the stored item is keyed the other way round from the packet.
        friendMessageItem.setFid(textPacket.getUid());
        friendMessageItem.setUid(textPacket.getFid());
        friendMessageItem.setMessageType(1);
        ChatDatabase.saveMessageItem(friendMessageItem, true);
    }

    /**
     * 发送收到消息成功的信享
     * 
     * @param textPacket
     * @return
     */
    public static ReceiveOkPaceket sendOkRecevieMessage(ReceiveTextPacket textPacket) {
        ReceiveOkPaceket model = new ReceiveOkPaceket();
        // The acknowledgement's uid is the packet's fid, while origFid and origUid copy the
        // packet's fid and uid unchanged, and msgId links it to the message being acknowledged.
        model.setUid(textPacket.getFid());
        model.setOrigFid(textPacket.getFid());
        model.setOrigUid(textPacket.getUid());
        model.setMsgId(textPacket.getMsgId());
        model.setDevice(3);
        return model;
    }

    /**
     * 获取到离线的消息模型
     * 
     * @return
     */
    public static OffOnLineModel loadOffMessage(String uid) {
        OffOnLineModel model = new OffOnLineModel();
        model.setDevice(3);
        model.setUid(uid);
        return model;
    }

    /**
     * 保存收到网址模型
     * 
     * @param urlPacket
     */
    public static void saveUrlMessage(ReceiveUrlPacket urlPacket) {
        ChatDatabase.saveMessageContent(new MessageContent(urlPacket));
    }

    /**
     * 保存离线消息
     * 
     * @param onLineMessages
     */
    public static void saveOffMessage(ReceiveOffLinePacket$OnLineMessages onLineMessages) {
        ChatDatabase.saveMessageContent(new MessageContent(onLineMessages));
    }

    /**
     * 保存离线消息Item
     * 
     * @param onLineMessages
     */
    public static void saveOffMessageBox(ReceiveOffLinePacket$OnLineMessages onLineMessages) {
        ChatDatabase.saveMessageItem(new FriendMessageItem(onLineMessages), true);
    }

    /**
     * 获取卖家端的信息登录模型
     * 
     * @return
     */
    public static ChatLogin getChatLogin(String uid) {
        ChatLogin chatLogin = new ChatLogin();
        chatLogin.setDevice(3);
        chatLogin.setUid(uid);
        // Both verMain and verMin carry the same fixed version text.
        chatLogin.setVerMain("seller_1.0");
        chatLogin.setVerMin("seller_1.0");
        return chatLogin;
    }
}
