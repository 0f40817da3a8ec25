/*
 * Shows a plain text chat message as a list row built on BaseMessageRow. createView picks the
 * received or sent layout from the message direction, and bindViews finds the text view. bindData
 * renders the body with emoji support. For outgoing messages it then mirrors the send status in
 * the progress bar and status icon. For incoming one-to-one messages it sends a read receipt
 * instead.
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
import com.brivaza.easesdk.IM.common.EmojiData;
import com.brivaza.easesdk.sdk.constant.UiHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Direct;
import com.hyphenate.chat.EMTextMessageBody;

public class TextChatRow extends BaseMessageRow {
    private TextView contentView;

    public TextChatRow(Context context, ViewGroup parent, Direct direct, BaseAdapter adapter) {
        super(context, parent, adapter, direct);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // Passing false returns the inflated row without adding it to parent, while parent still
        // supplies its layout parameters.
        return inflater.inflate(
                direction == Direct.RECEIVE ? LayoutIds.chat_row_received_message : LayoutIds.chat_row_sent_message, parent,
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
        // The cast assumes this row only receives text-bodied messages; any other body type throws
        // ClassCastException here.
        EMTextMessageBody txtBody = (EMTextMessageBody) msg.getBody();
        if (null != txtBody) {
            EmojiData.showEmojiText(UiHelper.context, contentView, txtBody.getMessage());
        }

        if (msg.direct() == EMMessage.Direct.SEND) {
            super.registerSendCallback();
            // The spinner shows for CREATE and INPROGRESS and the failure icon only for FAIL;
            // SUCCESS hides both.
            switch (msg.status()) {
                case CREATE:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // setAcked(true) runs only after ackMessageRead succeeds, so later binds skip the ack.
            // If the call throws, the message stays unacked and the next bind tries again. Group
            // messages are never acked here.
            if (!msg.isAcked() && msg.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(msg.getFrom(), msg.getMsgId());
                    msg.setAcked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void refreshAdapter() {
        super.refreshAdapter();
    }


}
