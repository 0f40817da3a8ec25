/*
 * Drives hold-to-talk recording. Pressing the record button asks the owner's ChatToolListener to
 * start recording with this panel's callback, and lifting the finger asks it to stop. Each show
 * resets the tip text to the idle prompt.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.common.RecordCallback;

/**
* 语音面板
*/
class VoiceToolPanel extends ToolPanel implements View.OnTouchListener {
    private View recordButton;

    TextView tipText;

    /**
     * One callback instance, created with the panel, is passed to every recording.
     */
    private RecordCallback recordCallback = new VoiceRecordListener(this);

    public VoiceToolPanel(ChatToolView toolView, ViewGroup panel) {
        super(toolView, panel);

        tipText = (TextView) panel.findViewById(ViewIds.chattool_voice_tip);
        recordButton = panel.findViewById(ViewIds.chattool_voice_record);
        recordButton.setOnTouchListener(this);
    }

    @Override
    public void show() {
        super.show();
        tipText.setText("按住说话（60s）");
    }

    /**
     * 按下语音按钮开始录音，松开停止录音
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (owner.toolListener != null) {
                    // The tip shows an initializing message until the callback's onRecordStarted
                    // replaces it.
                    tipText.setText("正在初始化...");
                    owner.toolListener.startVoiceRecord(recordCallback);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (owner.toolListener != null) {
                    owner.toolListener.stopVoiceRecord();
                }
                break;
            default:
                break;
        }
        // Returns false, so the event is not consumed here.
        return false;
    }

}
