/*
 * Holds the views of one message-list row, kept as the row's tag by MessageRecordAdapter.
 */
package com.brivaza.seller.business.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MessageRecordViewHolder {
    public ImageView image;
    public TextView numView;
    public TextView titleView;
    public TextView timeView;
    public TextView contentView;
    public int position;
}
