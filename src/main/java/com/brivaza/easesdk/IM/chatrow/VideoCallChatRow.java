/*
 * Shows a video call record message as a chat list row. createView chooses the received or sent
 * video-call layout by direction, and bindViews finds the text view. bindData sets the message's
 * text body as plain text, with no emoji handling and no send-status or read-receipt logic.
 */
package com.brivaza.easesdk.IM.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.easesdk.LayoutIds;
import com.brivaza.easesdk.ViewIdResources;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Direct;
import com.hyphenate.chat.EMTextMessageBody;

public class VideoCallChatRow extends BaseMessageRow {

    private TextView contentView;

    public VideoCallChatRow(Context context, ViewGroup parent, Direct direct, BaseAdapter adapter) {
        super(context, parent, adapter, direct);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(
                direction == Direct.RECEIVE ? LayoutIds.ease_row_received_video_call : LayoutIds.ease_row_sent_video_call, parent,
                false);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        contentView = (TextView) view.findViewById(ViewIdResources.tv_chatcontent);
    }


    @Override
    protected void onMessageBound(EMMessage message) {

    }


    @Override
    public void bindData(EMMessage message, int position) {
        super.bindData(message, position);
        EMMessage msg = getItem();
        EMTextMessageBody txtBody = (EMTextMessageBody) msg.getBody();
        // Unlike the text row, there is no null check: a null body throws NullPointerException,
        // and a non-text body fails the cast above.
        contentView.setText(txtBody.getMessage());

    }

    @Override
    protected void refreshAdapter() {
        super.refreshAdapter();
    }


}
