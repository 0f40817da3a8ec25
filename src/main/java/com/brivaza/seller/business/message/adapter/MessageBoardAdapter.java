/*
 * Backs a list of message-board entries, each row showing the poster's avatar, masked name, post
 * time, content and any replies. getView fills a recycled row through MessageBoardViewHolder, then
 * calls fillResponses to rebuild the reply views from scratch. The reply and delete buttons of
 * every row share one click listener taken from the context. Each button is tagged with its row
 * position so the listener can fetch the entry with getBoard. addBoards appends and refreshes, and
 * getLastLeaveId reads the id of the last entry.
 */
package com.brivaza.seller.business.message.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.BundleUtils;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.common.view.MTextView;
import com.brivaza.seller.model.message.MessageBoard;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.Date;

/**
 * 交流留言板
 *
 */
public class MessageBoardAdapter extends BaseAdapter {
    private Context context;
    private final LayoutInflater inflater;
    private final View.OnClickListener clickListener;
    /**
     * May be null: getCount then reports 0, and addBoards creates a new list.
     */
    private ArrayList<MessageBoard> boards;
    private final String responseHeader;

    public MessageBoardAdapter(Context context, ArrayList<MessageBoard> boards) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.boards = boards;
        // Null when the context does not implement OnClickListener, and the reply and delete
        // buttons then get no listener.
        clickListener =  context instanceof View.OnClickListener ? (View.OnClickListener) context : null;
        // Built once: the colored HTML header that fillResponses puts before each reply text.
        responseHeader = TextColorUtil.toColoredHtml(this.context, context.getResources().getString(R.string.message_board_my_response_header), R.color.text_1_color);
    }

    public MessageBoard getBoard(int position) {
        return boards.get(position);
    }

    /**
     * Returns an empty string when the list is null or empty, or when its last element is null.
     */
    public String getLastLeaveId(){
        if(boards != null && boards.size() >= 1){
            synchronized (boards) {
                MessageBoard messageBoard = boards.get(boards.size() - 1);
                return messageBoard == null ? "" : messageBoard.getLeaveId();
            }
        }
        return "";
    }

    // 填充留言回复
    private void fillResponses(final MessageBoard board, MessageBoardViewHolder holder) {
        // 没有内容，直接返回
        if (board == null) {
            holder.responseContainer.setVisibility(View.GONE);
            holder.responseContainer.removeAllViews();
            return;
        }
        // 没有留言回复
        ArrayList<String> answers = board.getAnswerContent();
        // The null and empty cases also remove all views, so a recycled row does not keep replies
        // from the entry it showed before.
        if (answers == null || answers.size() < 1) {
            holder.responseContainer.setVisibility(View.GONE);
            holder.responseContainer.removeAllViews();
            return;
        }

        // 显示回复内容
        holder.responseContainer.removeAllViews();
        holder.responseContainer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 遍历集合，生产回复UI
        int count = answers.size();
        for (int i = 0; i < count; i++) {
            String answer = answers.get(i);
            // Empty answers are skipped, so the container may hold fewer views than
            // answers.size().
            if(!TextUtils.isEmpty(answer)){
                String reply = responseHeader + TextColorUtil.toColoredHtml(context, answer, R.color.text_3_color);
                // 设置留言回复
                if (i != count - 1) {
                    params.bottomMargin = DensityUtil2.dip2px(context, 7.0F);
                } else {
                    params.bottomMargin = 0;
                }
                TextView view = new TextView(context);
                view.setText(TextUtils.isEmpty(reply) ? "" : Html.fromHtml(reply));
                view.setTextSize(12);
                holder.responseContainer.addView(view, params);
            }
        }
    }

    // 添加数据
    public void addBoards(ArrayList<MessageBoard> boards){
        if (this.boards == null) {
            this.boards = new ArrayList<MessageBoard>();
        }
        // Appends after existing entries, then notifies so the list redraws.
        this.boards.addAll(boards);
        this.notifyDataSetChanged();
    }

    public void clear() {
        // Unlike addBoards, this does not call notifyDataSetChanged.
        if (this.boards != null) {
            this.boards.clear();
        }
    }

    @Override
    public int getCount() {
        return boards != null ? boards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getBoard(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not a value from the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageBoardViewHolder holder;
        // A new row looks up its views once and stores them in a holder as its tag, and recycled
        // rows reuse that holder. Listeners are attached only here, since they are the same for
        // every position.
        if (convertView == null) {
            holder = new MessageBoardViewHolder();
            convertView = inflater.inflate(R.layout.item_message_board, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.message_image);
            holder.userName = (TextView) convertView.findViewById(R.id.message_user_name);
            holder.replyView = convertView.findViewById(R.id.message_respond);
            holder.deleteView = convertView.findViewById(R.id.message_delete);
            holder.time = (TextView) convertView.findViewById(R.id.message_time);
            holder.content = (MTextView) convertView.findViewById(R.id.message_content);
            holder.divider = convertView.findViewById(R.id.view_line2);
            holder.responseContainer = (LinearLayout) convertView.findViewById(R.id.message_response_contain);
            holder.replyView.setOnClickListener(clickListener);
            holder.deleteView.setOnClickListener(clickListener);
            convertView.setTag(holder);
        } else {
            holder = (MessageBoardViewHolder) convertView.getTag();
        }
        MessageBoard board = getBoard(position);

        holder.position = position;
        // The divider is hidden only on the last row.
        if (position != getCount() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // The position tags are reset on every bind, because a recycled button still carries the
        // position of its previous row.
        holder.replyView.setTag(Integer.valueOf(position));
        holder.deleteView.setTag(Integer.valueOf(position));

        ImageLoader2.displayImage(board.getUserPhoto(), holder.image, R.drawable.icon_user_default);
        holder.userName.setText(BundleUtils.maskString(board.getNickName(), board.isRealName()));
        try {
            // leaveTime is a string of seconds, multiplied by 1000 for milliseconds. A null or
            // non-numeric value throws and leaves the time blank.
            Date d = new Date(Long.parseLong(board.getLeaveTime()) * 1000);
            holder.time.setText(DateFormatUtil.format(d,"MM-dd HH:mm"));
        } catch (Exception e) {
            holder.time.setText("");
        }
        // 留言内容
        String content = board.getLeaveContent();
        holder.content.setMText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        // 填充留言回复
        fillResponses(board, holder);
        return convertView;
    }
}
