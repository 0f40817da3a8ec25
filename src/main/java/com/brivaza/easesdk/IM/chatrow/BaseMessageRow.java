/*
 * Base list row for one chat message. It finds the shared views (timestamp, avatar, name, bubble,
 * status icon, receipts, progress) and fills them from an EMMessage, and it connects SDK status
 * callbacks back to the UI. Subclasses inflate their own layout and call super.bindViews and
 * super.bindData before handling their own parts. Once SendCallback or ReceiveCallback is
 * registered on the message, it posts a StatusRefreshRunnable to the UI thread, which shows a
 * toast on failure and refreshes the whole adapter so rows are bound again. Sent rows take the
 * sender label from message attributes and constants, and received rows look the other party up in
 * a local user table.
 */
package com.brivaza.easesdk.IM.chatrow;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.easesdk.ViewIdResources;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.constant.UiHelper;
import com.brivaza.easesdk.sdk.db.IMDatabaseHelper;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Date;

public abstract class BaseMessageRow extends BaseRow<EMMessage> {

    protected TextView timestampView;
    protected ImageView avatarView;
    protected TextView userIdView;
    protected TextView nameView;
    protected TextView percentView;
    protected RelativeLayout bubbleView;
    protected TextView ackView;
    protected TextView deliveredView;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    /**
     * Set once by the constructor; subclasses read it in createView to choose the received or the
     * sent layout.
     */
    protected EMMessage.Direct direction;

    /**
     * Both callbacks are created on first use and then reused, so repeated binds register the same
     * object instead of a new one each time.
     */
    protected EMCallBack sendCallback;
    protected EMCallBack receiveCallback;

    public BaseMessageRow(Context context, ViewGroup parent, BaseAdapter adapter, EMMessage.Direct direction) {
        super(context, parent, adapter);
        this.direction = direction;
    }

    /**
     * May be called from SDK callback threads, so it moves to the UI thread before touching any
     * view or the adapter.
     */
    void postStatusUpdate() {
        UiHelper.runOnUiThread(new StatusRefreshRunnable(this));
    }

    /**
     * Runs on the UI thread. It does not update this row's views itself; it notifies the adapter
     * so the list binds visible rows again from the current message status.
     */
    void handleStatusUpdate() {
        EMMessage message = getItem();
        if (message.status() == EMMessage.Status.FAIL) {
            UiHelper.showToast("消息发送失败了");
        }
        refreshAdapter();
    }

    /**
     * Attaches to the currently bound item, so it must run after setItem; item is null before the
     * first bind.
     */
    protected void registerSendCallback() {
        if (sendCallback == null) {
            sendCallback = new SendCallback(this);
        }
        item.setMessageStatusCallback(sendCallback);
    }

    @Override
    public void bindViews(View view) {
        // statusView, deliveredView, ackView and progressBar are null-checked later because a
        // layout may lack them, but bubbleView is used unchecked below, so every row layout needs
        // a bubble.
        progressBar = (ProgressBar) view.findViewById(ViewIdResources.progress_bar);
        statusView = (ImageView) view.findViewById(ViewIdResources.msg_status);
        bubbleView = (RelativeLayout) view.findViewById(ViewIdResources.bubble);
        avatarView = (ImageView) view.findViewById(ViewIdResources.iv_userhead);
        timestampView = (TextView) view.findViewById(ViewIdResources.timestamp);
        nameView = (TextView) view.findViewById(ViewIdResources.tv_name);
        userIdView = (TextView) view.findViewById(ViewIdResources.tv_userid);
        ackView = (TextView) view.findViewById(ViewIdResources.tv_ack);
        deliveredView = (TextView) view.findViewById(ViewIdResources.tv_delivered);

        // Bubble taps reach onMessageBound, which does nothing here and is overridden by
        // subclasses.
        bubbleView.setOnClickListener(new BubbleClickListener(this));

        // The status icon also serves as the retry control for a failed message.
        if (statusView != null) {
            statusView.setOnClickListener(new ResendClickListener(this));
        }
    }

    // Called when the message bubble is clicked.
    protected void onMessageBound(EMMessage message) {
    }

    private IMDatabaseHelper dbHelper;
    String emptyText = "";



    /**
     * Same lazy pattern as registerSendCallback, but it listens to the bound message for
     * receive-side progress.
     */
    protected void registerReceiveCallback() {
        if (receiveCallback == null) {
            receiveCallback = new ReceiveCallback(this);
        }
        getItem().setMessageStatusCallback(receiveCallback);
    }

    @Override
    public void bindData(EMMessage message, int position){

        // Reads the field, not the parameter; BaseRow.setItem assigns item before calling
        // bindData, so both are the same message.
        EMMessage curMessage = item;

        // A time header shows on the first row and whenever this message comes at least 60000 ms
        // after the previous one. Example: previous 1,000,000 and current 1,059,999 differ by
        // 59,999, so the header is hidden; at 1,060,000 it is shown.
        if (position > 0) {
            // Assumes every adapter item is an EMMessage.
            EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
            LogUtil.log("bbb", curMessage.getMsgTime() + "     " + prevMessage.getMsgTime());
            if (curMessage.getMsgTime() - prevMessage.getMsgTime() < 60000) {
                timestampView.setVisibility(View.GONE);
            } else {
                String timeString = DateUtils.getTimestampString(new Date(curMessage.getMsgTime()));
                timestampView.setText(timeString);
                timestampView.setVisibility(View.VISIBLE);
            }
        } else {
            String timeString = DateUtils.getTimestampString(new Date(curMessage.getMsgTime()));
            timestampView.setText(timeString);
            timestampView.setVisibility(View.VISIBLE);
        }

        // Enum constant name, so the checks below compare against "SEND" and names ending in
        // "RECEIVE".
        String direct = message.direct().name();

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));

        // After this block, who holds the other party's id from the from_id/to_id attributes,
        // chosen by which one equals the current user; it stays empty if neither matches or an
        // attribute read throws.
        String who = "";
        try {
            if(ChatConstants.currentUserId.equals(curMessage.getStringAttribute("from_id"))){     //从服务器获取从自己发送的消息
                who = curMessage.getStringAttribute("from_id");    //自己的id
                who = curMessage.getStringAttribute("to_id");      //对方的id
            }else if(ChatConstants.currentUserId.equals(curMessage.getStringAttribute("to_id"))){  //自己收到的消息
                who = curMessage.getStringAttribute("to_id");      //自己的id
                who = curMessage.getStringAttribute("from_id");    //对方的id
            }

        } catch (HyphenateException e) {
            e.printStackTrace();
            who = "";
        }
        Cursor cursor = null;
        // Sent messages: the label comes from the isSeller attribute, the avatar is the user's
        // own, and the database is not touched.
        if(direct.equals("SEND")){
            try {
                String isSelIdentity = curMessage.getStringAttribute("isSeller");
                if(isSelIdentity.equals(ChatConstants.sellerFlag)){     //发送端的id   聊天内容
                    userIdView.setText(ChatConstants.sellerLabel);
                }else if(isSelIdentity.equals(ChatConstants.buyerFlag)){
                    userIdView.setText(ChatConstants.buyerLabel);
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            ImageLoader2.displayImage(ChatConstants.ownAvatarUrl, avatarView);
        }else if(direct.endsWith("RECEIVE")){
            // Received messages: the other party is looked up in the local t_user table by name,
            // where the stored name is the party id with the seller or buyer flag appended.
            dbHelper = new IMDatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String isSelIdentity = "";
            try {
                isSelIdentity = curMessage.getStringAttribute("isSeller");
                if(isSelIdentity.equals(ChatConstants.sellerFlag)){
                    cursor = db.query("t_user",null,"name=?",new String[]{who+ChatConstants.sellerFlag},null,null,null);
                }else if(isSelIdentity.equals(ChatConstants.buyerFlag)){
                    cursor = db.query("t_user",null,"name=?",new String[]{who+ChatConstants.buyerFlag},null,null,null);
                }else{
                    // If isSeller matches neither flag, no query runs: the name is cleared, a
                    // fixed avatar is shown, and binding returns early, leaving the receipt and
                    // progress views below as they were.
                    if(cursor==null){
                        userIdView.setText("");
                        ImageLoader2.displayImage("http://avatar.example/avatar.php?uid=2023232&size=small", avatarView);
                        dbHelper.close();
                        return;
                    }
                }

            } catch (HyphenateException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
            // If the attribute read or the query threw, cursor is null and the row shows an empty
            // name and an empty avatar URL.
            String avatarUrl = "";
            String name = "";
            // Columns 2 and 3 are read by position as avatar URL and name; when several rows
            // match, the last one wins.
            while (cursor != null && cursor.moveToNext()) {

                avatarUrl = cursor.getString(2);
                name = cursor.getString(3);
            }
            if (cursor != null) {
                cursor.close();
            }
            dbHelper.close();
            userIdView.setText(name);
            ImageLoader2.displayImage(avatarUrl, avatarView);    //左边头像显示

        }


        // The delivered mark shows until the message is acked, and then the ack view replaces it.
        if (deliveredView != null) {
            if (curMessage.isDelivered()) {
                deliveredView.setVisibility(View.VISIBLE);
            } else {
                deliveredView.setVisibility(View.INVISIBLE);
            }
        }

        if (ackView != null) {
            if (curMessage.isAcked()) {
                if (deliveredView != null) {
                    deliveredView.setVisibility(View.INVISIBLE);
                }
                ackView.setVisibility(View.VISIBLE);
            } else {
                ackView.setVisibility(View.INVISIBLE);
            }

        }

        // Hidden here on every full bind; ProgressMessageRow.updateStatusViews can show it again
        // afterwards.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }


    }

    /**
     * Notifying the adapter makes it rebuild visible rows, which runs bindData again with fresh
     * status.
     */
    protected void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }


}
