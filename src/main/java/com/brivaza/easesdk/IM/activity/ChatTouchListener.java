/*
 * Forwards touches on the voice input control to the recorder view, which reports a finished
 * recording through RecordCallbackAdapter so it is sent as voice.
 */
package com.brivaza.easesdk.IM.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brivaza.easesdk.IM.chat.InputMenuListener;

class ChatTouchListener implements InputMenuListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.voiceRecorderView .handleTouch(view, event, new RecordCallbackAdapter(this));
    }
}
