/*
 * A chat message row in the e_messagecontent table, built from request, response and message
 * objects and read back by conversation. Each receiving constructor compares the sender id with
 * the local user's id; when they differ it swaps the pair so the sender's id lands in fid, and
 * status records which side sent the message. The static finders page rows by the (uid, fid) pair,
 * newest first. save and saveOnNotExist treat an existing msg_id in different ways, and
 * updateSendStatus changes the delivery state by msg_id. messageType, ftype and msg_type are three
 * type codes, and each constructor derives them differently.
 */
package com.brivaza.sellerbuyer.chatmodel;

import android.text.TextUtils;

import com.brivaza.framework.util.DateFormatUtil;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "e_messagecontent")
public class MessageContent implements Serializable {
    /**
     * create assigns this id. save deletes the old row and inserts again, so a replaced message
     * gets a new id.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(canBeNull=true)
    private String uid;
    @DatabaseField(canBeNull=true)
    private String fid;
    @DatabaseField
    private int status;//0是发送的,1为接收的
    @DatabaseField
    private String msg_id;
    @DatabaseField
    private String json;

    /**
     * Milliseconds, since getTimeString passes it to new Date. The response-based constructors
     * receive it already multiplied by 1000 from getTimeStamp.
     */
    @DatabaseField
    private long time;//时间戳
    @DatabaseField
    private int ftype;//媒体文件类型，音频文件 101 MP3,102 SPEEX
    @DatabaseField
    private String fname;//文件名
    @DatabaseField
    private int device;//设备
    @DatabaseField
    private String ext0;//扩展信息
    /**
     * 消息类型： 1文本 2音频大文件 3 图片 4URL 
     */
    @DatabaseField
    private int messageType;
    /**
     * Holds the SEND_MESSAGE_STATUS_ values 4 to 6. It stays 0 unless the history path or
     * updateSendStatus sets it.
     */
    @DatabaseField
    private int sendStatus;
    @DatabaseField(columnName = "message")
    private String message;//消息

    @DatabaseField
    private String filePath;
    
    /**
     * Raw type code from the source. Only some constructors set it; the URL-based ones leave it at
     * 0.
     */
    @DatabaseField
    private int msg_type;

    public static final int MESSAGE_TYPE_UNKNOWN = 0;
    public static final int MESSAGE_TYPE_TEXT = 1;
    public static final int MESSAGE_TYPE_BIG_VOICE = 2;
    public static final int MESSAGE_TYPE_IMAGE = 3;
    public static final int MESSAGE_TYPE_URL = 4;
    /**消息已经发送成功*/
    public static final int MESSAGE_STATUS_SEND_SUCCESS = 0;
    /**消息接收成功*/
    public static final int MESSAGE_STATUS_RECEIVE_SUCCESS = 1;

    /**发送消息状态*/
    /**消息发送中*/
    public static final int SEND_MESSAGE_STATUS_SENDING = 4;
    /**消息发送失败*/
    public static final int SEND_MESSAGE_STATUS_SERVER_ERROR = 5;
    /**消息发送成功*/
    public static final int SEND_MESSAGE_STATUS_SERVER_SUCCESS = 6;
    
    public static final int MESSAGE_TYPE_RICH = 10000;
    public static final int MESSAGE_TYPE_STRUCT = 10001;

    /**
     * These media codes share values with the MediaType codes and with the messageType kinds 1 to
     * 4. For example, JPG (3) equals IMAGE and PNG (4) equals URL, so only the field a value sits
     * in tells which meaning it has.
     */
    public static final int MESSAGE_TYPE_BMP = 2;
    public static final int MESSAGE_TYPE_JPG = 3;
    public static final int MESSAGE_TYPE_PNG = 4;
    public static final int MESSAGE_TYPE_GIF = 5;
    public static final int MESSAGE_TYPE_JPEG = 6;
    public static final int MESSAGE_TYPE_MP3 = 101;
    public static final int MESSAGE_TYPE_VOICE = 102;
    public static final int MESSAGE_TYPE_FILE = 20000;
    /**
     * ORMLite needs a no-arg constructor to build rows read from the table, and
     * createUrlMessageContent starts from it.
     */
    public MessageContent() {
    }
    
    /**
     * Outgoing text marked as sent, with the local clock as its time. msg_id stays null, so save
     * inserts without deleting anything and equals never matches this object.
     */
    public MessageContent(FriendMessageItem messageItem,String messageInfo){
    	fid = messageItem.getFid();
    	uid = messageItem.getUid();
    	message = messageInfo;
    	time = System.currentTimeMillis();
    	status = MESSAGE_STATUS_SEND_SUCCESS;
    	messageType = MESSAGE_TYPE_TEXT;
    	msg_type = 1;
    }
    
    @Deprecated
    public MessageContent(UrlMessageReq urlMessageReq) {
        this.uid = urlMessageReq.getUid();
        this.fid = urlMessageReq.getFid();
        this.ext0 = urlMessageReq.getExt0();
        this.messageType = urlMessageReq.getFtype();
        this.message = urlMessageReq.getUrl();
        this.fname = urlMessageReq.getFname();
        this.time = System.currentTimeMillis();
        this.ftype = urlMessageReq.getFtype();
        this.status = MESSAGE_STATUS_SEND_SUCCESS;
        this.device = urlMessageReq.getDevice();
        this.msg_id = urlMessageReq.getMsgId();
        if (urlMessageReq.getSendVoiceFile() != null) {
            this.filePath = urlMessageReq.getSendVoiceFile().getAbsolutePath();
        }
    }

    /**
     * Maps the file code to a kind: 102 becomes BIG_VOICE (2), 2 to 6 become IMAGE (3), and 101
     * stays 101. Any other code, such as 20000, leaves messageType at 0 (UNKNOWN), and msg_type
     * stays 0.
     */
    public static MessageContent createUrlMessageContent(UrlMessageReq urlMessageReq) {
        MessageContent messageContent = new MessageContent();
        messageContent.uid = urlMessageReq.getUid();
        messageContent.fid = urlMessageReq.getFid();
        if(urlMessageReq.getExt0() != null){
            messageContent.ext0 = urlMessageReq.getExt0();
        }
        messageContent.ftype = urlMessageReq.getFtype();
        if(messageContent.ftype == MESSAGE_TYPE_VOICE){
            messageContent.messageType= MESSAGE_TYPE_BIG_VOICE;
        }else if(messageContent.ftype == MESSAGE_TYPE_BMP || messageContent.ftype == MESSAGE_TYPE_JPG
                || messageContent.ftype == MESSAGE_TYPE_PNG || messageContent.ftype == MESSAGE_TYPE_GIF
                || messageContent.ftype == MESSAGE_TYPE_JPEG){
            messageContent.messageType = MESSAGE_TYPE_IMAGE;
        }else if(messageContent.ftype == MESSAGE_TYPE_MP3){
            messageContent.messageType = MESSAGE_TYPE_MP3;
        }
        messageContent.message = urlMessageReq.getUrl();
        messageContent.fname = urlMessageReq.getFname();
        messageContent.time = System.currentTimeMillis();
        messageContent.status = MESSAGE_STATUS_SEND_SUCCESS;
        messageContent.device = urlMessageReq.getDevice();
        messageContent.msg_id = urlMessageReq.getMsgId();
        // filePath is set only when a local file is attached; otherwise it stays null.
        if (urlMessageReq.getSendVoiceFile() != null) {
            messageContent.filePath = urlMessageReq.getSendVoiceFile().getAbsolutePath();
        }
        return messageContent;
    }

    /**
     * Returns one page of the conversation with times before earilest, newest first. An earilest
     * of 0 or less drops the time bound and returns the latest rows. Unlike findByUidAndFid, the
     * page is not reversed, and the method returns null when the query fails.
     */
    public static List<MessageContent> findBeforeTime(OrmLiteSqliteOpenHelper helper,String uid, String fid,long earilest, long pageSize) {

        List<MessageContent> tempList = null;
        try {
            Dao<MessageContent, Integer> daoInstance = helper.getDao(MessageContent.class);
            QueryBuilder<MessageContent, Integer> queryBuilder = daoInstance.queryBuilder();
            Where<MessageContent, Integer> where = queryBuilder.where();

            where.eq("fid", fid).and().eq("uid", uid);
            if (earilest > 0) {
                where.and().lt("time", earilest);
            }
            queryBuilder.setWhere(where);
            queryBuilder.orderBy("time", false);
            queryBuilder.limit(Long.valueOf(pageSize));
            PreparedQuery<MessageContent> preparedQuery = queryBuilder.prepare();
            tempList = daoInstance.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return tempList;
    }

    /**
     * Returns the first row with this msg_id. It returns null when no row matches or when the
     * query fails.
     */
    public static MessageContent findByMsgId(OrmLiteSqliteOpenHelper helper, String msgId) {
        try {
            Dao<MessageContent, Integer> daoInstance = helper.getDao(MessageContent.class);
            QueryBuilder<MessageContent, Integer> queryBuilder = daoInstance.queryBuilder();

            Where<MessageContent, Integer> where = queryBuilder.where();
            where.eq("msg_id", msgId);
            queryBuilder.setWhere(where);

            PreparedQuery<MessageContent> preparedQuery = queryBuilder.prepare();
            List<MessageContent> messageContentList = daoInstance.query(preparedQuery);
            if (messageContentList != null && messageContentList.size() > 0) {
                return messageContentList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Offset paging with a zero-based currPage: currPage 2 with pageSize 20 skips 40 rows and
     * takes rows 41 to 60 in newest-first order.
     */
    public static List<MessageContent> findByUidAndFid(OrmLiteSqliteOpenHelper helper, String uid, String fid, long currPage, long pageSize) {

        List<MessageContent> tempList = null;
        try {
        	Dao<MessageContent, Integer> daoInstance = helper.getDao(MessageContent.class);
            QueryBuilder<MessageContent, Integer> queryBuilder = daoInstance.queryBuilder();
            Where<MessageContent, Integer> where = queryBuilder.where();

            where.eq("fid", fid).and().eq("uid", uid);
            queryBuilder.setWhere(where);
            queryBuilder.orderBy("time", false);
            queryBuilder.offset(Long.valueOf(currPage * pageSize));
            queryBuilder.limit(Long.valueOf(pageSize));
            PreparedQuery<MessageContent> preparedQuery = queryBuilder.prepare();
            tempList = daoInstance.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Reversing makes the returned page run oldest to newest. The null check covers a failed
        // query, which returns null.
        if(tempList != null){
            Collections.reverse(tempList);
        }
        return tempList;
    }
    
    /**
     * Counts the rows for the same uid/fid pair and returns 0 if the query fails. count(*) always
     * yields one row, so res.get(0) exists.
     */
    public static int getTotalCount(OrmLiteSqliteOpenHelper helper, String uid,
            String fid) {
        int count = 0;
        try {
            Dao<MessageContent, Integer> daoInstance = helper
                    .getDao(MessageContent.class);
            GenericRawResults<String[]> result = daoInstance
                    .queryRaw(
                            "select count(*) from e_messagecontent where uid = ? and fid = ?",
                            uid, fid);
            List<String[]> res = result.getResults();
            count = Integer.parseInt(res.get(0)[0]);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Sets sendStatus on every row with this msg_id. A msg_id with no matching row changes
     * nothing, and a failure is only printed.
     */
    public static void updateSendStatus(OrmLiteSqliteOpenHelper helper, String msgId, int newStatus) {
        try {
            Dao<MessageContent, Integer> daoInstance = helper.getDao(MessageContent.class);
            UpdateBuilder<MessageContent, Integer> updateBuilder = daoInstance.updateBuilder();
            updateBuilder.updateColumnValue("sendStatus", newStatus);
            Where<MessageContent, Integer> where = updateBuilder.where();
            where.eq("msg_id", msgId);
            updateBuilder.setWhere(where);
            daoInstance.update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the local user sent the message, uid and fid keep their order; otherwise they are
     * swapped. messageType is set only for text (1), so msg_type 3 gives messageType 0 while
     * msg_type keeps 3.
     */
    public MessageContent(ReceiveTextResp receiveTextResp, String myUid) {
        if (myUid.equals(receiveTextResp.getUid())) {
            this.status = MESSAGE_STATUS_SEND_SUCCESS;
            this.uid = receiveTextResp.getUid();
            this.fid = receiveTextResp.getFid();
        } else {
            this.status = MESSAGE_STATUS_RECEIVE_SUCCESS;
            this.uid = receiveTextResp.getFid();
            this.fid = receiveTextResp.getUid();
        }
        this.msg_id = receiveTextResp.getMsgId();
        this.device = receiveTextResp.getDevice();
        this.message = receiveTextResp.getContent();
        if (receiveTextResp.getMsgType() == MESSAGE_TYPE_TEXT) {
            this.messageType = receiveTextResp.getMsgType();
        }
        this.msg_type = receiveTextResp.getMsgType();
        // getTimeStamp has already multiplied the wire value by 1000.
        this.time = receiveTextResp.getTimeStamp();
    }

    /**
     * Delegates with fromHistory false, so sendStatus stays 0.
     */
    public MessageContent(BaseMessage msg, String myUid) {
        this(msg, myUid, false);
    }

    /**
     * An empty json is generated from the message first, so the json column is always filled from
     * msg. fromHistory marks only the local user's own messages as server-success; received
     * ones keep sendStatus 0.
     */
    public MessageContent(BaseMessage msg, String myUid, boolean fromHistory) {
        if (TextUtils.isEmpty(msg.getJson())) {
            msg.setJson(new Gson());
        }
        this.msg_id = msg.getMsgId();
        if (myUid.equals(msg.getUid())) {
            this.status = MESSAGE_STATUS_SEND_SUCCESS;
            uid = msg.getUid();
            fid = msg.getFid();
            if (fromHistory) {
                this.sendStatus = SEND_MESSAGE_STATUS_SERVER_SUCCESS;
            }
        } else {
            this.status = MESSAGE_STATUS_RECEIVE_SUCCESS;
            uid = msg.getFid();
            fid = msg.getUid();
        }

        // All three type fields start from the raw type. The instanceof chain below may replace
        // messageType only.
        this.device = msg.getDevice();
        this.time = msg.getTime();
        this.ftype = msg.getType();
        this.messageType = this.ftype;
        this.msg_type = this.ftype;

        if (msg instanceof TextMessage) {
            this.message = ((TextMessage) msg).getText();
            this.messageType = MESSAGE_TYPE_TEXT;
        } else if (msg instanceof UrlMessage) {
            UrlMessage urlMessage = (UrlMessage) msg;
            fname = urlMessage.getFileName();
            this.message = urlMessage.getUrl();
            ext0 = urlMessage.getExt0();
            // Only SPEEX counts as voice here. Every other media type, MP3 and FILE included, is
            // stored as IMAGE.
            if (((UrlMessage) msg).getMediaType() == MediaType.SPEEX) {
                this.messageType= MESSAGE_TYPE_BIG_VOICE;
            } else {
                this.messageType = MESSAGE_TYPE_IMAGE;
            }
        }else if(msg instanceof StructMessage){
            this.message = msg.toString();
            if(msg instanceof GoodsMessage){
                this.messageType = MESSAGE_TYPE_URL;
            }
        }else if(msg instanceof RichMessage){
            this.message = msg.toString();
            this.messageType = MESSAGE_TYPE_IMAGE;
        }
        this.json = msg.getJson();
    }
    
    /**
     * Outgoing text from a request, marked as sent without swapping the ids. The time comes from
     * the request, not the local clock.
     */
    public MessageContent(TextMessageReg textMessageReg){
        this.msg_id = textMessageReg.getMsgId();
        this.fid = textMessageReg.getFid();
        this.uid = textMessageReg.getUid();
        // ftype ends up as 1, the same value as MESSAGE_TYPE_TEXT.
        this.ftype = MediaType.GENERAL_TYPE_FILE;
        this.device = textMessageReg.getDevice();
        this.msg_id = textMessageReg.getMsgId();
        this.message = textMessageReg.getContent();
        this.time = textMessageReg.getTime();
        this.status = MESSAGE_STATUS_SEND_SUCCESS;//区分是接收还是发送
        this.messageType = MESSAGE_TYPE_TEXT;
        this.msg_type = 1;
    }

    /**
     * Offline message. messageType holds the wire code itself, so image codes 2 to 6 stay as they
     * are: BMP (2) equals BIG_VOICE in value. msg_type is set only for text. Image and MP3 codes
     * take fname, url and ext0 (empty for an image) from the content as voice does.
     */
    public MessageContent(OffMessageResp$OffMessage offMessage, String myUid) {
        if (myUid.equals(offMessage.getUid())) {
            this.status = MESSAGE_STATUS_SEND_SUCCESS;
            this.uid = offMessage.getUid();
            this.fid = offMessage.getFid();
        } else {
            this.status = MESSAGE_STATUS_RECEIVE_SUCCESS;
            this.uid = offMessage.getFid();
            this.fid = offMessage.getUid();
        }
        this.msg_id = offMessage.getMsgId();
        this.device = offMessage.getDevice();
        this.time = offMessage.getTimeStamp();

        // messageType starts as the wire msg_type, and ftype copies it. Codes not listed below
        // reset both fields to 0 and leave message null.
        this.messageType = offMessage.getMsgType();
        this.ftype = this.messageType;
        switch (this.messageType) {
            case MESSAGE_TYPE_TEXT:
                msg_type = messageType;
                this.message = offMessage.getContent();
                break;
            case MESSAGE_TYPE_BMP:
            case MESSAGE_TYPE_JPG:
            case MESSAGE_TYPE_PNG:
            case MESSAGE_TYPE_GIF:
            case MESSAGE_TYPE_JPEG:
            case MESSAGE_TYPE_MP3:
            case MESSAGE_TYPE_VOICE:
                // 内容格式：文件名@@@地址@@@扩展信息
                String[] params = offMessage.getContent().split("@@@", -1);
                if (params.length == 3) {
                    fname = params[0];
                    message = params[1];
                    ext0 = params[2];
                }
                break;
            default:
                this.messageType = this.ftype = MESSAGE_TYPE_UNKNOWN;
                break;
        }
    }

    /**
     * Orients uid and fid like the other receiving constructors and maps ftype as
     * createUrlMessageContent does: unmapped codes leave messageType at 0, and msg_type stays 0.
     */
    public MessageContent(ReceiveUrlResp receiveUrlResp, String myUid) {
        if (myUid.equals(receiveUrlResp.getUid())) {
            this.status = MESSAGE_STATUS_SEND_SUCCESS;
            this.uid = receiveUrlResp.getUid();
            this.fid = receiveUrlResp.getFid();
        } else {
            this.status = MESSAGE_STATUS_RECEIVE_SUCCESS;
            this.uid = receiveUrlResp.getFid();
            this.fid = receiveUrlResp.getUid();
        }

        this.msg_id = receiveUrlResp.getMsgId();
        this.message = receiveUrlResp.getUrl();
        this.ftype = receiveUrlResp.getFtype();
        this.fname = receiveUrlResp.getFname();
        this.time = receiveUrlResp.getTimeStamp();
        this.ext0 = receiveUrlResp.getExt0();
        this.filePath = receiveUrlResp.getFilePath();
        if(ftype == MESSAGE_TYPE_VOICE){
            this.messageType = MESSAGE_TYPE_BIG_VOICE;
        }else if(ftype == MESSAGE_TYPE_BMP || ftype == MESSAGE_TYPE_JPG || ftype == MESSAGE_TYPE_PNG ||
                ftype == MESSAGE_TYPE_GIF || ftype == MESSAGE_TYPE_JPEG){
            this.messageType = MESSAGE_TYPE_IMAGE ;
        }else if(ftype == MESSAGE_TYPE_MP3){
            this.messageType = MESSAGE_TYPE_MP3;
        }
        this.device = receiveUrlResp.getDevice();
    }
    
    public String getJson() {
        return json;
    }
    
    public void setJson(String json) {
        this.json = json;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgId() {
        return msg_id;
    }

    public void setMsgId(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getFtype() {
        return ftype;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getExt0() {
        return ext0;
    }

    public void setExt0(String ext0) {
        this.ext0 = ext0;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }


    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * isSend has no DatabaseField, so it is not stored. It defaults to true and is independent of
     * status.
     */
    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean isSend) {
        this.isSend = isSend;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Replaces by msg_id: rows with the same msg_id are deleted first, then this object is
     * inserted under a newly generated id. A null msg_id only inserts. Returns true only when
     * create reports a row.
     */
    public boolean save(OrmLiteSqliteOpenHelper helper) {
        boolean isSuccess = false;

        try {
            Dao<MessageContent, Integer> messageDao = helper.getDao(MessageContent.class);
            if (getMsgId() != null) {
                DeleteBuilder<MessageContent, Integer> deleteBuilder = messageDao.deleteBuilder();
                Where<MessageContent, Integer> where = deleteBuilder.where();
                where.eq("msg_id", getMsgId());
                deleteBuilder.setWhere(where);
                deleteBuilder.delete();
            }
            int rowNum = messageDao.create(this);
            if (rowNum > 0) {
                isSuccess = true;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * Inserts only when findByMsgId finds nothing. An existing row is left unchanged and the
     * method returns false, the same result as a failed insert.
     */
    public boolean saveOnNotExist(OrmLiteSqliteOpenHelper helper) {
        boolean isSuccess = false;
        MessageContent tempMessageContent = findByMsgId(helper, getMsgId());
        try {
            Dao<MessageContent, Integer> messageDao = helper.getDao(MessageContent.class);
            if(tempMessageContent == null) {
                int rowNum = messageDao.create(this);
                if (rowNum > 0) {
                    isSuccess = true;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * Reads time as milliseconds and formats it to minute precision.
     */
    public String getTimeString() {
        return DateFormatUtil.format(new Date(time), "yyyy.MM.dd HH:mm");
    }
    
    /**
     * True only when the argument has a non-null msg_id equal to this one's. With a null msg_id,
     * not even the same object is equal to itself, so List contains and indexOf match by msg_id
     * alone.
     */
    @Override //通过msg_id判断
    public boolean equals(Object o) {
        if(o == null || !(o instanceof MessageContent)){
            return false;
        }
        MessageContent messageContent = (MessageContent)o;
        if(messageContent.msg_id != null){
            return messageContent.msg_id.equals(msg_id);
        }
        return false ;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * Only status 1 counts as received. Every other value, 0 included, counts as sent.
     */
    public boolean isReceive() {
        return status == MESSAGE_STATUS_RECEIVE_SUCCESS;
    }

    /**
     * Public and not a column, so it is not persisted.
     */
    public int position;
    private boolean isSend = true;

    private static final long serialVersionUID = 1L;
}
