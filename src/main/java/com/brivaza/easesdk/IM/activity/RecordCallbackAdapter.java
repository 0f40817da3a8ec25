/*
 * Receives a finished voice recording and has the activity, reached through the touch listener,
 * send it as a voice message.
 */
package com.brivaza.easesdk.IM.activity;

import com.brivaza.easesdk.sdk.chat.RecordCallback;

class RecordCallbackAdapter implements  RecordCallback{
    final ChatTouchListener listener;

    RecordCallbackAdapter(ChatTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRecordFinished(String voiceFilePath, int voiceTimeLength) {
        listener.activity.sendVoiceMessage(voiceFilePath, voiceTimeLength);
    }
}
