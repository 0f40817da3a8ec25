package com.brivaza.easesdk.IM.chatrow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.easesdk.AnimationResources;
import com.brivaza.easesdk.DrawableResources;
import com.brivaza.easesdk.LayoutIds;
import com.brivaza.easesdk.ViewIdResources;
import com.brivaza.easesdk.sdk.chat.VoicePlayer;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Direct;
import com.hyphenate.chat.EMVoiceMessageBody;

/**
 * Row for voice messages. It shows the length label, the play animation, the unread mark and the
 * download spinner.
 */
public class VoiceChatRow extends ProgressMessageRow {
    private ImageView voiceIcon;
    private TextView lengthView;
    private ImageView unreadIcon;

    public VoiceChatRow(Context context, ViewGroup parent, BaseAdapter adapter,
                        Direct direction) {
        super(context, parent, adapter, direction);
        this.adapter = adapter;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater
                .inflate(direction == Direct.RECEIVE ? LayoutIds.chat_row_received_voice : LayoutIds.chat_row_sent_voice, parent,
                        false);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        voiceIcon = (ImageView) view.findViewById(ViewIdResources.iv_voice);
        lengthView = (TextView) view.findViewById(ViewIdResources.tv_length);
        unreadIcon = (ImageView) view.findViewById(ViewIdResources.iv_unread_voice);
    }

    /**
     * Each call builds a new VoicePlayer and runs its click handling on the row view at once.
     * context must be an Activity, or the cast throws.
     */
    @Override
    protected void onMessageBound(EMMessage message) {
        VoicePlayer voicePlayer = new VoicePlayer(message, voiceIcon, unreadIcon, adapter,
                (Activity) context);
        voicePlayer.onClick(rowView);
    }

    @Override
    public void bindData(EMMessage message, int position) {
        super.bindData(message, position);
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        int len = voiceBody.getLength();
        // A length of 12 shows as 12". A length of zero or less hides the label but keeps its
        // space.
        if (len > 0) {
            lengthView.setText(voiceBody.getLength() + "\"");
            lengthView.setVisibility(View.VISIBLE);
        } else {
            lengthView.setVisibility(View.INVISIBLE);
        }

        // Only the message whose id matches VoicePlayer's static playing id, while playing is
        // true, gets the animation. Every other row gets a still icon, which replaces any
        // animation left on a reused view.
        if (VoicePlayer.playingMessageId != null && VoicePlayer.playingMessageId.equals(message.getMsgId())
                && VoicePlayer.playing) {

            if (message.direct() == EMMessage.Direct.RECEIVE) {
                voiceIcon.setImageResource(AnimationResources.voice_from_icon);
            } else {
                voiceIcon.setImageResource(AnimationResources.voice_to_icon);
            }
            // This cast holds only while the voice_from_icon and voice_to_icon resources are
            // animation drawables.
            AnimationDrawable voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
            voiceAnimation.start();
        } else {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                voiceIcon.setImageResource(DrawableResources.chatfrom_voice_playing);
            } else {
                voiceIcon.setImageResource(DrawableResources.chatto_voice_playing);
            }
        }

        if (message.direct() == EMMessage.Direct.RECEIVE) {
            if (message.isListened()) {
                // hide the unread icon
                unreadIcon.setVisibility(View.INVISIBLE);
            } else {
                unreadIcon.setVisibility(View.VISIBLE);
            }
            // A received voice message that is still downloading shows the spinner and registers
            // the receive callback. Sent messages leave their status display to postStatusUpdate.
            if (message.status() == EMMessage.Status.INPROGRESS) {
                progressBar.setVisibility(View.VISIBLE);
                super.registerReceiveCallback();
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            super.postStatusUpdate();
        }
    }
}
