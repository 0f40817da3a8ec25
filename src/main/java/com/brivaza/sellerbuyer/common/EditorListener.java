package com.brivaza.sellerbuyer.common;

import android.widget.EditText;

import java.io.File;

/**
 * Host side of the editor: it is given the input field and each finished voice recording.
 */
public interface EditorListener {

    /**
     * attach a edit text to client
     *
     * @param input the edit text to insert
     */
    void attachInput(EditText input);

    /**
     * call when voice is recorded
     *
     * @param file the audio file
     * @param time the record time
     */
    void onVoiceRecorded(File file, long time);
}
