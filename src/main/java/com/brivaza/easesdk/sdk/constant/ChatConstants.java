/*
 * Holds the seller and buyer identity values and the aliases that code reads for them, the sender
 * labels, and mutable statics for the signed-in user and the open chat. The statics are plain
 * public fields that any code reads and writes with no locking. This app's side always takes the
 * seller value and the other side the buyer value.
 */
package com.brivaza.easesdk.sdk.constant;

/**
 * Shared chat state and the values chat code passes around.
 * <p>
 * The identity of a chat side is "1" for a seller and "0" for a buyer: the same value goes into a
 * message's "isSeller" attribute, into the isSeller argument of the IM user-info request, into
 * ChatActivity's identity extra, and after the user id into the names of the local chat contact
 * table (t_user), so a contact stored as id + "0" is found again as id + "0".
 */
public class ChatConstants {

    /** Identity value of a seller. */
    public static final String sellerFlag = "1";
    /** Identity value of a buyer. */
    public static final String buyerFlag = "0";
    /**
     * Equal to the flags, so a name built with a suffix ends in the same digit as the identity
     * value: user "abc" stored as a buyer becomes "abc0".
     */
    public static final String sellerSuffix = sellerFlag;
    public static final String buyerSuffix = buyerFlag;

    /** The user of this app is a seller: the identity of this side of every chat. */
    public static final String chatType = sellerFlag;
    /**
     * Aliases of chatType under other names; all of them hold "1".
     */
    public static final String CHAT_TYPE = sellerFlag;
    public static final String APP_TYPE = sellerFlag;
    public static final String CHAT_SOURCE = sellerFlag;
    public static final String appKey = sellerFlag;
    public static final String IM_ACCOUNT_TYPE = sellerFlag;

    /** The other side, a buyer: its user-info requests and its contact names. */
    public static final String TARGET_TYPE = buyerFlag;
    /**
     * Aliases of TARGET_TYPE; all of them hold "0".
     */
    public static final String USER_SUFFIX = buyerFlag;
    public static final String APP_SUFFIX = buyerFlag;
    public static final String nameSuffix = buyerFlag;

    /** Labels shown for a message's sender side. */
    public static final String sellerLabel = "卖家";
    public static final String buyerLabel = "买家";

    /** The "nick" attribute of messages sent as seller or as buyer. */
    public static final String SELLER_NICK = sellerLabel;
    public static final String BUYER_NICK = buyerLabel;

    /** The "avatar" attribute of sent messages when no avatar is known. */
    public static final String DEFAULT_AVATAR = "";

    /** IM id of the signed-in user; "" when signed out. */
    public static String currentUserId = "";
    /** The signed-in user's chat name and portrait, from the IM user-info request. */
    public static String userChatName = "";
    public static String userPortrait = "";
    public static String ownAvatarUrl = "";

    /** Id of the chat on screen; "0" when none. */
    public static String currentChatId = "0";
    /** Nick of the last call invite received, in the chat and in the main screen. */
    public static String nick = "";
    public static String currentNick = "";
}
