/*
 * Backs the message list, where each record is either a chat conversation or another message type
 * shown with a fixed icon and title. For chat records, getView reads the last message's from_id
 * and to_id attributes to find the other party. It then looks up that party's avatar and nickname
 * in the local IM database. Other records take their text and time from the record's info item.
 * Only chat rows allow the swipe menu, and both kinds show an unread badge when the record's total
 * is above zero.
 */
package com.brivaza.seller.business.message.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.easesdk.IM.common.EmojiData;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.db.IMDatabaseHelper;
import com.brivaza.easesdk.sdk.media.CommonUtils;
import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.BundleUtils;
import com.brivaza.seller.common.view.swipemenulistview.SwipeMenuBaseAdapter;
import com.brivaza.seller.model.message.MessageRecord;
import com.brivaza.seller.model.message.MessageRecordItem;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Date;

/**
 * 我的消息
 *
 */
public class MessageRecordAdapter extends SwipeMenuBaseAdapter {
    private Context context;
    private ArrayList<MessageRecord> records;
    private final LayoutInflater inflater;
    private final int padding;
    /**
     * Replaced with a new helper each time a chat row is bound.
     */
    private IMDatabaseHelper chatDbHelper;
    public MessageRecordAdapter(Context context, ArrayList<MessageRecord> records) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.records = records;
        padding = DensityUtil2.dip2px(context, 10.0F);
    }

    public MessageRecord getRecord(int position) {
        return records.get(position);
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        // Swipe is enabled only for rows whose record type is TYPE_CHAT, and a null record also
        // returns false.
        MessageRecord record = getRecord(position);
        if (record != null && MessageRecord.TYPE_CHAT == record.getType()) {
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageRecordViewHolder holder;
        if (convertView == null) {
            holder = new MessageRecordViewHolder();
            convertView = inflater.inflate(R.layout.item_my_message, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.message_image);
            holder.numView = (TextView) convertView.findViewById(R.id.message_num);
            holder.titleView = (TextView) convertView.findViewById(R.id.message_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.message_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.message_content);
            convertView.setTag(holder);
        } else {
            holder = (MessageRecordViewHolder) convertView.getTag();
        }
        MessageRecord record = getRecord(position);
        holder.position = position;
        // The first three rows use a different background selector from the rest.
        convertView.setBackgroundResource(position < 3 ? R.drawable.selector_shop_text2_bg : R.drawable.selector_shop_text3_bg);
        int type = record.getType();
        int resId = MessageRecord.getResId(type);
        if(type == MessageRecord.TYPE_CHAT){
            final EMMessage lastMessage = record.getConversation().getLastMessage();
            String from;
            String to;
            // Stays empty unless the current user matches one side of the last message. The other
            // side's id is stored, so a message sent by the current user yields its to_id and a
            // received one yields its from_id.
            String sendId = "";
            if(lastMessage != null){
                try {
                    if (ChatConstants.currentUserId.equals(lastMessage.getStringAttribute("from_id"))) {
                        from = lastMessage.getStringAttribute("from_id");
                        to = lastMessage.getStringAttribute("to_id");
                        sendId = to;
                    } else {
                        if (ChatConstants.currentUserId.equals(lastMessage.getStringAttribute("to_id"))) {
                            from = lastMessage.getStringAttribute("to_id");
                            to = lastMessage.getStringAttribute("from_id");
                            sendId = to;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // 查询会话对方的头像和昵称
            chatDbHelper = new IMDatabaseHelper(context);
            SQLiteDatabase db = chatDbHelper.getReadableDatabase();
            // Looks up the t_user row whose name is the other party's id with a 0 appended. When
            // no id was found, the lookup is for just 0.
            Cursor cursor = db.query("t_user", null, "name=?", new String[]{sendId + "0"}, null, null, null);

            String headPic = "";
            String nick = "";
            // If several rows match, the last one wins. Columns 2 and 3 are read into headPic and
            // nick, and with no match both stay empty.
            while (cursor.moveToNext()) {
                headPic = cursor.getString(2);
                nick = cursor.getString(3);
            }
            cursor.close();

            holder.titleView.setText(nick);
            ImageLoader2.displayImage(headPic, holder.image);
            if (lastMessage != null) {
                // The digest of the last message is shown with emoji rendering.
                String content = CommonUtils.getMessageDigest(lastMessage, context);
                EmojiData.showEmojiText(context, holder.contentView, content);
            }
            String time = "";
            if (lastMessage != null) {
                try {
                    // getMsgTime is already in milliseconds, unlike the seconds-based created time
                    // of other records.
                    Date d = new Date(lastMessage.getMsgTime());
                    time = DateFormatUtil.format(d,"MM-dd HH:mm");
                } catch (Exception e) {
                }
            }
            holder.timeView.setText(time);
            int total = record.getTotal();
            // The badge text comes from BundleUtils.formatBadgeCount. At zero or below, the badge
            // is hidden and its text cleared.
            if (total > 0) {
                holder.numView.setVisibility(View.VISIBLE);
                holder.numView.setText(BundleUtils.formatBadgeCount(total));
            } else {
                holder.numView.setVisibility(View.GONE);
                holder.numView.setText("");
            }
        }else {
            // A resId of -1 means no icon, and the image view is then left unchanged.
            if (resId != -1) {
                holder.image.setImageResource(resId);
            }
            String title = MessageRecord.getTitle(type);
            holder.titleView.setText(title);
            MessageRecordItem item = record.getInfo();
            // Content is treated as HTML. When the info item is missing or has no content, both
            // text and time are cleared.
            if (item != null && !TextUtils.isEmpty(item.getContent())) {
                String content = item.getContent();
                holder.contentView.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
                // 时间
                try {
                    // created is in seconds and is multiplied by 1000L for milliseconds.
                    long time = item.getCreated() * 1000L;
                    Date d = new Date(time);
                    holder.timeView.setText(DateFormatUtil.format(d,"MM-dd HH:mm"));
                } catch (Exception e) {
                    holder.timeView.setText("");
                }
            } else {
                holder.contentView.setText("");
                holder.timeView.setText("");
            }

            int total = record.getTotal();
            if (total > 0) {
                holder.numView.setVisibility(View.VISIBLE);
                holder.numView.setText(BundleUtils.formatBadgeCount(total));
            } else {
                holder.numView.setVisibility(View.GONE);
                holder.numView.setText("");
            }
        }
        return convertView;
    }
}
