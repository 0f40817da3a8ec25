/*
 * Base activity for a voice or video call: it holds the call's participant details, manages the
 * ringback sound and speaker routing, and writes a local text record of how the call ended. The
 * constructor starts a dedicated HandlerThread and binds callHandler to its looper, so MSG_* codes
 * posted from back presses or refresh requests are handled off the main thread. audioManager is
 * assigned only in onCreate, so the audio methods and onDestroy depend on onCreate having run.
 * When the call ends, sendCallSummaryMessage turns callState and callType into a saved chat
 * message that ChatMessageAdapter later displays.
 */
package com.brivaza.easesdk.IM.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.brivaza.easesdk.R;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;

import app.event.bus.BusManager;

public class CallActivity extends Activity {

    protected String avatar;//头像
    protected String nickname;//昵称
    protected String fromId;//发起方id
    protected String toId;//接收方id
    protected String msgId;//接收消息id(添加呼叫消息)
    protected String isSeller;//是否是卖家
    /**
     * Peer account name: it is the receiver of an outgoing summary message and the sender of an
     * incoming one.
     */
    protected String remoteUsername;

    /**
     * Message codes posted to callHandler; MSG_CANCEL comes from onBackPressed and MSG_REFRESH
     * from requestRefresh.
     */
    protected final int MSG_START = 0;
    protected final int MSG_TIMER = 1;
    protected final int MSG_CONNECTED = 2;
    protected final int MSG_END = 3;
    protected final  int MSG_CANCEL = 4;
    protected final  int MSG_REFRESH = 5;


    protected Handler callHandler;
    HandlerThread callThread;

    protected EMOppositeSurfaceView oppositeSurfaceView;
    protected EMLocalSurfaceView localSurfaceView;
    protected EMCallStateChangeListener callStateListener;
    /**
     * Starts at -1, the same value playRingback returns when playback throws.
     */
    protected int lastStreamId = -1;

    /**
     * Until a subclass sets another reason, this initial value falls to the default branch of
     * sendCallSummaryMessage and produces the cancelled text.
     */
    protected CallEndReason callState = CallEndReason.CANCED;
    protected boolean isFlash = false;

    Runnable timeoutRunnable;
    protected AudioManager audioManager;
    protected boolean isIncoming;
    /**
     * 0 marks a voice call; any other value is handled as a video call in sendCallSummaryMessage.
     */
    protected int callType = 0;
    protected String durationText;
    protected SoundPool soundPool;
    protected int soundId;
    protected Ringtone ringtone;

    /**
     * The thread is started before getLooper is called, so the looper exists when the handler is
     * built; the thread is created per activity instance.
     */
    public CallActivity() {
        timeoutRunnable = new CallTimeoutRunnable(this);

        callThread = new HandlerThread("callHandlerThread");
        callThread.start();
        callHandler = new ChatHost(this, callThread.getLooper());
    }

    /**
     * Posted to the background handler, so this returns at once; onDestroy uses it to ask for the
     * list to refresh.
     */
    void requestRefresh(){
        callHandler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * Returns the SoundPool stream id, or -1 if any step throws, for example when soundPool or
     * audioManager has not been set yet.
     */
    protected int playRingback() {
        int streamId = -1;
        try {
            float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
            float streamMaxVolumn = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            streamVolume = streamVolume / streamMaxVolumn;
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(false);

            // Plays soundId at 0.3 volume on both channels with priority 1, and a loop value of
            // -1, which makes SoundPool repeat it until the stream is stopped.
            streamId = soundPool.play(soundId, 0.3f, 0.3f, 1, -1, 1.0f);
        } catch (Exception e) {
        }
        return streamId;
    }

    protected void enableSpeakerphone() {
        try {
            // The speaker is switched only when it is off; the mode is set to
            // MODE_IN_COMMUNICATION in every case.
            if(!audioManager.isSpeakerphoneOn()){
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected void disableSpeakerphone(){
        try {
            // This early return lets the method run safely before onCreate has assigned
            // audioManager.
            if (audioManager == null) {
                return;
            }
            if(audioManager.isSpeakerphoneOn()){
                audioManager.setSpeakerphoneOn(false);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is only saved to the local chat store and is not sent over the network; its
     * direction follows isIncoming so it appears on the correct side of the conversation.
     */
    protected void sendCallSummaryMessage() {
        EMMessage message = null;
        if(!isIncoming){
            message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setReceipt(remoteUsername);
        }else{
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(remoteUsername);
        }
        EMTextMessageBody body = null;
        String CALL_DURATION = getResources().getString(R.string.call_duration);
        String Refused = getResources().getString(R.string.Refused);
        String The_other_party_has_refused_to = getResources().getString(R.string.The_other_party_has_refused_to);
        String The_other_is_not_online = getResources().getString(R.string.The_other_is_not_online);
        String The_other_is_on_the_phone = getResources().getString(R.string.The_other_is_on_the_phone);
        String The_other_party_did_not_answer = getResources().getString(R.string.The_other_party_did_not_answer);
        String did_not_answer = getResources().getString(R.string.did_not_answer);
        String Has_been_cancelled = getResources().getString(R.string.Has_been_cancelled);

        // Maps the end reason to a localized text; for NORMAL the label is joined with
        // durationText, so a null durationText is shown as "null".
        switch (callState) {
            case NORMAL:
                body = new EMTextMessageBody(CALL_DURATION + durationText);
                break;
            case REFUESD:
                body = new EMTextMessageBody(Refused);
                break;
            case BEREFUESD:
                body = new EMTextMessageBody(The_other_party_has_refused_to);
                break;
            case OFFLINE:
                body = new EMTextMessageBody(The_other_is_not_online);
                break;
            case BUSY:
                body = new EMTextMessageBody(The_other_is_on_the_phone);
                break;
            case NORESPONSE:
                body = new EMTextMessageBody(The_other_party_did_not_answer);
                break;
            case UNANSWERED:
                body = new EMTextMessageBody(did_not_answer);
                break;
            case VERSION_NOT_SAME:
                body = new EMTextMessageBody(getString(R.string.call_version_inconsistent));
                break;
            default:
                body = new EMTextMessageBody(Has_been_cancelled);
                break;
        }

        // 语音通话记录
        if (callType == 0) {
            // Voice calls carry only the voice flag; ChatMessageAdapter does not test this flag
            // and shows such records as plain text rows.
            message.setAttribute("is_voice_call", true);
        } else {
            // The video flag makes ChatMessageAdapter render the record with VideoCallChatRow, and
            // the added participant attributes are stored alongside it.
            message.setAttribute("is_video_call", true);
            message.setAttribute("nick",nickname);
            message.setAttribute("avatar",avatar);
            message.setAttribute("from_id",fromId);
            message.setAttribute("to_id",toId);
            message.setAttribute("isSeller",isSeller);
        }
        message.addBody(body);
        // Reuses the id of the received call message, so the saved record takes that message's id
        // instead of a new one.
        message.setMsgId(msgId);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
        // Only outgoing records post the refresh event on BusManager; incoming records are saved
        // without notifying.
        if(!isIncoming){//暂通过消息是否为发送情况下来告知
            BusManager.getInstance().post("刷新视频通话");
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel code is queued before the summary is written, but the handler thread may
        // process it after this method returns.
        callHandler.sendEmptyMessage(MSG_CANCEL);
        sendCallSummaryMessage();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    }
    @Override
    protected void onDestroy() {
        if (soundPool != null)
            soundPool.release();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        //将模式设置回正常模式
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Resets the microphone mute along with the mode so the next audio session does not
        // inherit call settings; audioManager must have been set in onCreate or this throws.
        audioManager.setMicrophoneMute(false);

        //remove call state listener
        if (callStateListener != null)
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);

        //刷新列表
        requestRefresh();
        super.onDestroy();
    }


}
