package com.brivaza.easesdk.IM.chatrow;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.easesdk.LayoutIds;
import com.brivaza.easesdk.IM.adapter.BaseListAdapter;
import com.brivaza.easesdk.IM.common.EmojiData;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.db.IMDatabaseHelper;
import com.brivaza.easesdk.sdk.media.CommonUtils;
import com.brivaza.easesdk.ViewIdResources;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Date;

/**
 * 会话列表
 */
public class ConversationRow extends BaseRow<EMConversation> {

    private TextView usernameView;
    private TextView unreadCountView;
    private TextView messageView;
    private TextView timeView;
    private ImageView avatarView;
    private View stateView;

    private LinearLayout listLayout;
    /**父类Adapter**/
    BaseListAdapter listAdapter;

    public ConversationRow(Context context, ViewGroup parent, BaseListAdapter adapter) {
        super(context, parent, adapter);
        this.listAdapter = adapter;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // inflates with the row's own inflater, not the passed one
        return this.inflater.inflate(LayoutIds.item_conversation, parent, false);
    }


    /**
     * 初始化控件
     *
     * @param view
     */
    @Override
    protected void bindViews(View view) {
        usernameView = (TextView) view.findViewById(ViewIdResources.tv_username);
        unreadCountView = (TextView) view.findViewById(ViewIdResources.tv_unread_msg_number);
        messageView = (TextView) view.findViewById(ViewIdResources.tv_message);
        timeView = (TextView) view.findViewById(ViewIdResources.tv_time);
        avatarView = (ImageView) view.findViewById(ViewIdResources.iv_avatar);
        stateView = view.findViewById(ViewIdResources.msg_state);
        listLayout = (LinearLayout) view.findViewById(ViewIdResources.list_itlayout);
    }


    /**
     * 给控件设置值
     *
     * @param object 公共的聊天会话
     * @param position
     */
    @Override
    public void bindData(EMConversation object, int position) {

        EMMessage lastMessage = object.getLastMessage();

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));


        //未读消息
        if (object.getUnreadMsgCount() > 0) {
            unreadCountView.setText(String.valueOf(object.getUnreadMsgCount()));
            unreadCountView.setVisibility(View.VISIBLE);
        } else {
            unreadCountView.setVisibility(View.INVISIBLE);
        }

        String userName = "";
        String avatar = "";
        String from_id = "";
        String to_id = "";
        String identity = "";
        //获取最后一个会话记录
        if (object.getAllMsgCount() != 0) {
            try {
                // Orders the pair so from_id is always the current user and to_id the peer,
                // whichever way the last message went.
                if (ChatConstants.currentUserId.equals(lastMessage.getStringAttribute("from_id"))) {
                    from_id = lastMessage.getStringAttribute("from_id");// 发送者
                    to_id = lastMessage.getStringAttribute("to_id");  // 接受者
                } else if (ChatConstants.currentUserId.equals(lastMessage.getStringAttribute("to_id"))) {
                    from_id = lastMessage.getStringAttribute("to_id");
                    to_id = lastMessage.getStringAttribute("from_id");
                }

                // The name is cleared here. It is set again below only when isSeller matches one
                // of the two suffixes.
                usernameView.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }

            //最新消息内容
            String latestMessageContent = CommonUtils.getMessageDigest(lastMessage, this.context);
            EmojiData.showEmojiText(this.context, messageView, latestMessageContent);

            //消息时间
            String messageTime = DateUtils.getTimestampString(new Date(lastMessage.getMsgTime()));
            timeView.setText(messageTime);
        }

        // Compares the enum by its name, so the text must stay exactly "RECEIVE".
        if (!lastMessage.direct().name().equals("RECEIVE")) {//发送
            //判断isSeller
            String isSeller = "";
            try {
                isSeller = lastMessage.getStringAttribute("isSeller");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // identity per branch: a sent seller message gives sellerSuffix, a sent buyer message
            // gives "1", a received buyer message gives "0" and a received seller message gives
            // "1".
            if (isSeller.equals(ChatConstants.sellerSuffix)) {//卖家发数据
                identity = ChatConstants.sellerSuffix;
                IMDatabaseHelper imDatabaseHelper = new IMDatabaseHelper(this.context);
                // Looks up the peer in the local t_user table, where name is to_id followed by a
                // role suffix. Column 2 is read as the avatar and column 3 as the display name.
                // When several rows match, the last one wins; when none match, both stay "".
                Cursor cursor = imDatabaseHelper.getReadableDatabase().query(
                        "t_user", null, "name=?",
                        new String[]{(to_id + ChatConstants.buyerSuffix)}, null, null, null);

                while (cursor.moveToNext()) {
                    avatar = cursor.getString(2);
                    userName = cursor.getString(3);
                }
                cursor.close();
                imDatabaseHelper.close();
                usernameView.setText(userName);
                ImageLoader2.displayImage(avatar, avatarView);
            } else if (isSeller.equals(ChatConstants.buyerSuffix)) {//买家发数据
                IMDatabaseHelper imDatabaseHelper = new IMDatabaseHelper(this.context);
                Cursor cursor = imDatabaseHelper.getReadableDatabase().query(
                        "t_user", null, "name=?",
                        new String[]{(to_id + ChatConstants.sellerSuffix)}, null, null, null);
                while (cursor.moveToNext()) {
                    avatar = cursor.getString(2);
                    userName = cursor.getString(3);
                }
                cursor.close();
                imDatabaseHelper.close();
                usernameView.setText(userName);
                ImageLoader2.displayImage(avatar, avatarView);
                identity = "1";
            }

        } else {//接受
            String isSeller = "";
            try {
                isSeller = lastMessage.getStringAttribute("isSeller");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            if (isSeller.equals(ChatConstants.buyerSuffix)) {//买家接收到数据
                identity = "0";
                IMDatabaseHelper imDatabaseHelper = new IMDatabaseHelper(this.context);
                Cursor cursor = imDatabaseHelper.getReadableDatabase().query(
                        "t_user", null, "name=?",
                        new String[]{(to_id + ChatConstants.buyerSuffix)}, null, null, null);
                while (cursor.moveToNext()) {
                    avatar = cursor.getString(2);
                    userName = cursor.getString(3);
                }
                cursor.close();
                imDatabaseHelper.close();
                usernameView.setText(userName);
                ImageLoader2.displayImage(avatar, avatarView);
            } else if (isSeller.equals(ChatConstants.sellerSuffix)) {//卖家接收到数据
                identity = "1";
                IMDatabaseHelper imDatabaseHelper = new IMDatabaseHelper(this.context);
                Cursor cursor = imDatabaseHelper.getReadableDatabase().query(
                        "t_user", null, "name=?",
                        new String[]{(to_id + ChatConstants.sellerSuffix)}, null, null, null);
                while (cursor.moveToNext()) {
                    avatar = cursor.getString(2);
                    userName = cursor.getString(3);
                }
                cursor.close();
                imDatabaseHelper.close();
                usernameView.setText(userName);
                ImageLoader2.displayImage(avatar, avatarView);
            }
        }
        // A new listener is set on every bind, so a reused row always opens the conversation it
        // currently shows, with the ids worked out above.
        EMConversation finalObject = object;
        final String finalFrom_id = from_id;
        final String finalTo_id = to_id;
        final String finalIdentity = identity;
        listLayout.setOnClickListener(new ConversationClickListener(this, finalObject, finalFrom_id,finalTo_id,finalIdentity));
    }
}
