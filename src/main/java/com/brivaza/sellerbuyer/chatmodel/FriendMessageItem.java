/*
 * ORMLite entity for the e_messagebox table, holding one summary row per conversation pair: the
 * latest preview text, its time and direction, a message counter, and the friend's name, avatar
 * URL and online flag. Static helpers open the DAO from the given OrmLiteSqliteOpenHelper and
 * query or update rows by uid and fid. The constructors turn several message shapes into rows
 * whose uid is the local user and whose fid is the other party, setting receive from which side
 * sent the message. saveOrUpdate then merges a new row into the stored one. SQLExceptions are
 * printed and swallowed, so callers see null, 0 or an unsaved object instead.
 */
package com.brivaza.sellerbuyer.chatmodel;

import android.text.TextUtils;

import com.brivaza.sellerbuyer.chatmodel.OffMessageResp$OffMessage;
import com.brivaza.sellerbuyer.chatmodel.UserStateResp.UserState;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "e_messagebox")
public class FriendMessageItem implements Serializable
{

    private static final long serialVersionUID = -8458438599287685879L;

    /**
     * Matches on fid alone, so with several local users it returns whichever row comes first; null
     * when none match or any exception occurs.
     */
    public static FriendMessageItem checkUserImageUrlOrName(OrmLiteSqliteOpenHelper mDatabaseHelper, String fid)
    {
        FriendMessageItem messageBox = null;
        try
        {
            List<FriendMessageItem> messageItems = mDatabaseHelper.getDao(FriendMessageItem.class).queryForEq("fid", fid);
            if (messageItems.size() > 0)
            {
                messageBox = messageItems.get(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return messageBox;
    }

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String name;

    /**
     * uid and fid together carry a unique constraint, which is why saveOrUpdate merges into an
     * existing pair instead of inserting again.
     */
    @DatabaseField(uniqueCombo = true)
    private String uid;

    @DatabaseField(uniqueCombo = true)
    private String fid;

    @DatabaseField
    private String content;

    /**
     * Milliseconds when built from a BaseMessage; the other constructors copy the source's
     * timestamp as it comes.
     */
    @DatabaseField
    private long date;

    @DatabaseField(dataType = DataType.BOOLEAN)
    private boolean receive;

    /**
     * Counter set to 1 when a row is first created, raised by saveOrUpdate, overwritten by
     * updateMessageNum and summed by getMessageNum.
     */
    @DatabaseField(dataType = DataType.INTEGER)
    private int messageNum;

    /**
     * Category, MESSAGE_TYPE_TEXT or MESSAGE_TYPE_FILE, while fileType keeps the raw type code of
     * the source message.
     */
    @DatabaseField
    private int messageType;

    @DatabaseField
    private String imgUrl;

    @DatabaseField
    private int fileType;

    public static final int MESSAGE_TYPE_TEXT = 1;

    public static final int MESSAGE_TYPE_FILE = 2;

    @DatabaseField(dataType = DataType.BOOLEAN)
    private boolean userStatus = false;

    /**
     * Rows of the local user sorted by date descending, newest first; null on SQLException, an
     * empty list when none match.
     */
    public static ArrayList<FriendMessageItem> findAllMessageBox(OrmLiteSqliteOpenHelper database, String uId)
    {
        ArrayList<FriendMessageItem> messageList = null;
        try
        {
            Dao<FriendMessageItem, Integer> messageBoxDao = database.getDao(FriendMessageItem.class);
            QueryBuilder<FriendMessageItem, Integer> queryBuilder = messageBoxDao.queryBuilder();
            Where<FriendMessageItem, Integer> where = queryBuilder.where();
            where.eq("uid", uId);
            queryBuilder.setWhere(where);
            queryBuilder.orderBy("date", false);
            messageList = (ArrayList<FriendMessageItem>) messageBoxDao.query(queryBuilder.prepare());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return messageList;
    }

    /**
     * Same filter and order as findAllMessageBox but returns only the latest row, or null.
     */
    public static FriendMessageItem findNewestMessage(OrmLiteSqliteOpenHelper database, String uId)
    {
        FriendMessageItem messageBox = null;
        try
        {
            QueryBuilder<FriendMessageItem, Integer> queryBuilder = database.<Dao<FriendMessageItem, Integer>, FriendMessageItem>getDao(FriendMessageItem.class).queryBuilder();
            Where<FriendMessageItem, Integer> where = queryBuilder.where();
            where.eq("uid", uId);
            queryBuilder.orderBy("date", false);
            queryBuilder.setWhere(where);
            messageBox = queryBuilder.queryForFirst();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return messageBox;
    }

    /**
     * The fid of every conversation of uId, in query order; null if the query fails.
     */
    public static ArrayList<String> getFriendList(OrmLiteSqliteOpenHelper database, String uId)
    {
        List<FriendMessageItem> friendsList = null;
        ArrayList<String> fIdList = null;
        try
        {
            Dao<FriendMessageItem, Integer> messageBoxDao = database.getDao(FriendMessageItem.class);
            friendsList = messageBoxDao.queryForEq("uid", uId);
            if (friendsList != null)
            {
                fIdList = new ArrayList<String>();
                for (int i = 0, length = friendsList.size(); i < length; ++i)
                {
                    fIdList.add(friendsList.get(i).getFid());
                }
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return fIdList;
    }

    public static FriendMessageItem getMessageBox(OrmLiteSqliteOpenHelper mDatabaseHelper, String uId, String fid)
    {
        FriendMessageItem messageBox = null;
        try
        {
            Dao<FriendMessageItem, Integer> messageBoxDao = mDatabaseHelper.getDao(FriendMessageItem.class);
            QueryBuilder<FriendMessageItem, Integer> queryBuilder = messageBoxDao.queryBuilder();
            Where<FriendMessageItem, Integer> where = queryBuilder.where();
            where.eq("fid", fid).and().eq("uid", uId);
            queryBuilder.setWhere(where);
            messageBox = messageBoxDao.queryForFirst(queryBuilder.prepare());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return messageBox;
    }

    /**
     * SUM over no rows yields SQL NULL, which the null check turns into 0; rows with counts 2 and
     * 3 give the string 5 and so the integer 5.
     */
    public static int getMessageNum(OrmLiteSqliteOpenHelper database, String userId)
    {
        try
        {
            Dao<FriendMessageItem, Integer> messageBoxDao = database.getDao(FriendMessageItem.class);
            GenericRawResults<String[]> rawResults = messageBoxDao.queryRaw("SELECT SUM(messageNum) FROM e_messagebox WHERE uid = ? ", userId);
            List<String[]> results = rawResults.getResults();
            if (results.get(0)[0] != null)
            {
                return Integer.valueOf(results.get(0)[0]);
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Applies each reported state to every row with that fid, whatever its uid. One UpdateBuilder
     * is reused, so each pass overwrites the column value and where clause before preparing.
     * Locking on the helper keeps two calls that share it from interleaving these steps.
     */
    public static void updateFriendStatus(OrmLiteSqliteOpenHelper database, String userId, UserStateResp resp)
    {
        try
        {
            Dao<FriendMessageItem, Integer> messageBoxDao = database.getDao(FriendMessageItem.class);
            UpdateBuilder<FriendMessageItem, Integer> updateBuilder = messageBoxDao.updateBuilder();
            ArrayList<UserState> states = resp.getStates();
            synchronized (database)
            {
                for (UserState userState : states)
                {
                    // 先设置要更新的列，再设置where条件
                    updateBuilder.updateColumnValue("userStatus", userState.isState());
                    updateBuilder.setWhere(updateBuilder.where().eq("fid", userState.getFid()));
                    messageBoxDao.update(updateBuilder.prepare());
                }
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the counter of one pair; returns 0 whether or not the update succeeds.
     */
    public static int updateMessageNum(OrmLiteSqliteOpenHelper database, String uId, String fId, int messageNum)
    {
        try
        {
            UpdateBuilder<FriendMessageItem, Integer> updateBuilder = database.<Dao<FriendMessageItem, Integer>, FriendMessageItem>getDao(FriendMessageItem.class).updateBuilder();
            updateBuilder.updateColumnValue("messageNum", messageNum);
            Where<FriendMessageItem, Integer> where = updateBuilder.where();
            updateBuilder.setWhere(where.eq("uid", uId).and().eq("fid", fId));
            updateBuilder.update();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public FriendMessageItem()
    {
    }

    /**
     * When userId sent the message the pair is kept as is and the row is outgoing; otherwise uid
     * and fid are swapped so uid is still the local user and the row is marked received.
     */
    public FriendMessageItem(BaseMessage message, String userId)
    {
        if (userId.equals(message.getUid()))
        {
            uid = message.getUid();
            fid = message.getFid();
            receive = false;
        }
        else
        {
            uid = message.getFid();
            fid = message.getUid();
            receive = true;
        }
        date = message.getTime();
        // BaseMessage.toString gives the JSON text of content, so plain strings are stored with
        // quotes; only a UrlMessage counts as a file.
        content = message.toString();
        fileType = message.getType();
        messageType = message instanceof UrlMessage ? MESSAGE_TYPE_FILE : MESSAGE_TYPE_TEXT;
    }

    /**
     * Unlike the other constructors, takes uid, fid and direction from content without swapping. A
     * type code known to MediaType stores that type's general string instead of the message text.
     */
    public FriendMessageItem(MessageContent content, int messageType)
    {
        date = content.getTime();
        fid = content.getFid();
        uid = content.getUid();
        fileType = content.getFtype();
        this.messageType = messageType;
        receive = content.isReceive();
        MediaType messageContent = MediaType.getMediaType(content.getFtype());
        if (null != messageContent)
        {
            this.content = messageContent.getGeneralString();
        }
        else
        {
            this.content = content.getMessage();
        }
    }

    public FriendMessageItem(OffMessageResp$OffMessage message, String userId)
    {
        if (userId.equals(message.getUid()))
        {
            uid = message.getUid();
            fid = message.getFid();
            receive = false;
        }
        else
        {
            uid = message.getFid();
            fid = message.getUid();
            receive = true;
        }
        date = message.getTimeStamp();
        fileType = message.getMsgType();
        // Type code 1 is the only one treated as text; for other codes content stays null when
        // MediaType has no entry.
        if (fileType == 1)
        {
            messageType = MESSAGE_TYPE_TEXT;
            content = message.getContent();
        }
        else
        {
            messageType = MESSAGE_TYPE_FILE;
            MediaType messageContent = MediaType.getMediaType(message.getMsgType());
            if (null != messageContent)
            {
                content = messageContent.getGeneralString();
            }
        }
    }

    /**
     * Always produces a text row with fileType 1.
     */
    public FriendMessageItem(ReceiveTextResp receiveTextResp, String userId)
    {
        if (userId.equals(receiveTextResp.getUid()))
        {
            uid = receiveTextResp.getUid();
            fid = receiveTextResp.getFid();
            receive = false;
        }
        else
        {
            uid = receiveTextResp.getFid();
            fid = receiveTextResp.getUid();
            receive = true;
        }
        content = receiveTextResp.getContent();
        date = receiveTextResp.getTimeStamp();
        messageType = MESSAGE_TYPE_TEXT;
        fileType = 1;
    }

    public FriendMessageItem(ReceiveUrlResp receiveUrlResp, String userId)
    {
        if (userId.equals(receiveUrlResp.getUid()))
        {
            uid = receiveUrlResp.getUid();
            fid = receiveUrlResp.getFid();
            receive = false;
        }
        else
        {
            uid = receiveUrlResp.getFid();
            fid = receiveUrlResp.getUid();
            receive = true;
        }
        // content stays null when the type code is unknown to MediaType.
        MediaType messageContent = MediaType.getMediaType(receiveUrlResp.getFtype());
        if (null != messageContent)
        {
            content = messageContent.getGeneralString();
        }
        date = receiveUrlResp.getTimeStamp();
        messageType = MESSAGE_TYPE_FILE;
        fileType = receiveUrlResp.getFtype();
    }

    @Override
    public boolean equals(Object o)
    {
        // Equality uses fid only, so rows of different local users with the same friend compare
        // equal; o must be a FriendMessageItem.
        return o != null && ((FriendMessageItem)o).fid.equals(fid);
    }

    /**
     * 返回发送内容
     */
    public String getContent()
    {
        return content;
    }

    /**
     * 获取消息的发送时间
     */
    public long getDate()
    {
        return date;
    }

    public String getFid()
    {
        return fid;
    }

    public int getFileType()
    {
        return fileType;
    }

    public int getId()
    {
        return id;
    }

    public final String getImgUrl()
    {
        return imgUrl;
    }

    public int getMessageNum()
    {
        return messageNum;
    }

    public int getMessageType()
    {
        return messageType;
    }

    public String getName()
    {
        return name;
    }

    /**
     * 获取消息发送者的名字
     */
    public String getSenderName()
    {
        // Received rows show the friend's stored name; outgoing rows show the fixed Chinese
        // literal meaning me.
        return receive ? name : "我";
    }

    public String getUid()
    {
        return uid;
    }

    /**
     * 获取消息发送者状态
     */
    public boolean getUserStatus()
    {
        return userStatus;
    }

    /**
     * 获取消息方向
     */
    public boolean isReceive()
    {
        return receive;
    }

    /**
     * 获取消息发送者状态
     */
    public boolean isUserStatus()
    {
        return userStatus;
    }

    /**
     * Looks up the stored row for this uid and fid. If none exists, this object is inserted with a
     * counter of 1 and returned, with ORMLite filling its generated id. If one exists, its
     * preview, date and direction are overwritten, the counter rises only when isMessageNum is
     * true, and the stored row is returned. On SQLException this unsaved object comes back.
     */
    public FriendMessageItem saveOrUpdate(OrmLiteSqliteOpenHelper mDatabaseHelper,
            boolean isMessageNum)
    {
        try
        {
            Dao<FriendMessageItem, Integer> dao = mDatabaseHelper.getDao(FriendMessageItem.class);
            Where<FriendMessageItem, Integer> eq = dao.queryBuilder().where().eq("fid", this.getFid()).and().eq("uid", this.getUid());
            FriendMessageItem first = eq.queryForFirst();
            if (first == null)
            {
                // A new row starts at 1 even when isMessageNum is false.
                setMessageNum(1);
                dao.create(this);
            }
            else
            {
                // fileType and userStatus of the stored row are left untouched.
                first.setContent(getContent());
                first.setDate(getDate());
                first.setReceive(isReceive());
                if (isMessageNum)
                {
                    first.setMessageNum(first.getMessageNum() + 1);
                }
                // 只有非空的name和imgUrl才覆盖已保存的值
                if (!TextUtils.isEmpty(getName()))
                {
                    first.setName(getName());
                }
                if (!TextUtils.isEmpty(getImgUrl()))
                {
                    first.setImgUrl(getImgUrl());
                }
                // A messageType of -1 keeps the stored category; the constructors here never set
                // -1.
                if (getMessageType() != -1)
                {
                    first.setMessageType(getMessageType());
                }
                dao.update(first);
                return first;
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 设置消息发送内容
     * 
     * @param content
     */
    public void setContent(String content)
    {
        this.content = content;
    }

    public void setDate(long date)
    {
        this.date = date;
    }

    public void setFid(String fid)
    {
        this.fid = fid;
    }

    public void setFileType(int fileType)
    {
        this.fileType = fileType;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setMessageNum(int messageNum)
    {
        this.messageNum = messageNum;
    }

    public void setMessageType(int messageType)
    {
        this.messageType = messageType;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setReceive(boolean receive)
    {
        this.receive = receive;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setUserStatus(boolean userStatus)
    {
        this.userStatus = userStatus;
    }
}
