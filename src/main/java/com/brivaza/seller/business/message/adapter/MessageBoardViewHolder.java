/*
 * Holds the views of one message-board row, found once in MessageBoardAdapter.getView and kept as
 * the row's tag.
 */
package com.brivaza.seller.business.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.common.view.MTextView;

public class MessageBoardViewHolder {
    public ImageView image;
    public TextView userName;
    public View replyView;
    public View deleteView;
    public TextView time;
    public MTextView content;
    public int position;
    public View divider;
    public LinearLayout responseContainer;
}
