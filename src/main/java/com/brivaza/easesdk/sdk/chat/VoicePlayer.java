/*
 * One instance is attached to each voice row as its click listener. The statics hold the single
 * MediaPlayer and the instance using it, shared by every row. A click on another row stops the
 * current voice and starts the new one, a click on the playing row only stops it, and stop
 * refreshes the adapter so rows redraw their icons from the shared state.
 */
package com.brivaza.easesdk.sdk.chat;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivaza.easesdk.AnimationResources;
import com.brivaza.easesdk.DrawableResources;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

/**
 * Plays the voice message of one chat row. Only one voice plays at a time: playing and
 * playingMessageId tell every row which message that is, so a row can show the play animation.
 * Clicking the playing row stops it.
 */
public class VoicePlayer implements View.OnClickListener {

    public static boolean playing = false;
    public static String playingMessageId;

    /**
     * The instance whose row is playing, so a click on another row can stop it and reset its icon.
     */
    private static VoicePlayer current;
    private static MediaPlayer mediaPlayer;

    private final EMMessage message;
    private final ImageView voiceIcon;
    private final ImageView unreadIcon;
    private final BaseAdapter adapter;
    private final Activity activity;

    public VoicePlayer(EMMessage message, ImageView voiceIcon, ImageView unreadIcon, BaseAdapter adapter,
            Activity activity) {
        this.message = message;
        this.voiceIcon = voiceIcon;
        this.unreadIcon = unreadIcon;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (playing) {
            // Compared before stopping, because stop clears playingMessageId.
            boolean samePlaying = message.getMsgId().equals(playingMessageId);
            if (current != null) {
                current.stop();
            }
            if (samePlaying) {
                return;
            }
        }
        play();
    }

    private void play() {
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        String path = body.getLocalUrl();
        // Only a file already on the device is played; otherwise a toast is shown and the shared
        // state is left unchanged.
        if (path == null || !new File(path).exists()) {
            Toast.makeText(activity, "语音文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare runs synchronously on the calling thread.
            mediaPlayer.prepare();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(activity, "语音无法播放", Toast.LENGTH_SHORT).show();
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback reaches its end, state is reset the same way as a stop click.
                stop();
            }
        });
        // The shared state is set before start, so rows redrawn from here on see this message as
        // playing.
        current = this;
        playing = true;
        playingMessageId = message.getMsgId();
        mediaPlayer.start();
        voiceIcon.setImageResource(message.direct() == EMMessage.Direct.RECEIVE
                ? AnimationResources.voice_from_icon : AnimationResources.voice_to_icon);
        // Animates only when the resource is an animation drawable.
        if (voiceIcon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) voiceIcon.getDrawable()).start();
        }
        // A received voice counts as listened once it is played.
        if (message.direct() == EMMessage.Direct.RECEIVE && !message.isListened()) {
            message.setListened(true);
            if (unreadIcon != null) {
                unreadIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Puts back the still icon for the message's direction.
        voiceIcon.setImageResource(message.direct() == EMMessage.Direct.RECEIVE
                ? DrawableResources.chatfrom_voice_playing : DrawableResources.chatto_voice_playing);
        playing = false;
        playingMessageId = null;
        current = null;
        // Redraws every row, so the one that was animating now shows its still icon.
        adapter.notifyDataSetChanged();
    }
}
