/*
 * handleTouch takes the voice button's touch events. Down starts a MediaRecorder writing an AMR
 * file, and moves switch the hint by the finger's height. Up hands the file to the callback, drops
 * a recording that is too short, or discards it when the finger is above the button. recorder is
 * cleared whenever recording stops, while voiceFile stays set after a kept recording so the path
 * given to the callback still names the file.
 */
package com.brivaza.easesdk.sdk.chat;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.easesdk.EaseStrings;

import java.io.File;

/**
 * The "hold to talk" overlay of the chat screen. While the voice button is held it records into
 * the app's cache; sliding the finger up above the button cancels. On release a recording of at
 * least one second goes to the callback, a shorter one is dropped.
 */
public class EaseVoiceRecorderView extends FrameLayout {

    private final TextView hintView;
    private MediaRecorder recorder;
    /**
     * The file of the current or last recording; null after a failed start or a discard.
     */
    private File voiceFile;
    /**
     * An elapsedRealtime reading taken at start, so changes to the wall clock do not affect the
     * length.
     */
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setBackgroundColor(0x99000000);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(40, 40, 40, 40);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hidden until a recording starts.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Handles one touch event of the voice button. Returns true: the button takes the whole touch.
     */
    public boolean handleTouch(View view, MotionEvent event, RecordCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Event coordinates are relative to the button, so a negative y means the finger
                // is above its top edge.
                hintView.setText(event.getY() < 0 ? EaseStrings.release_to_cancel : EaseStrings.move_up_to_cancel);
                return true;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int seconds = stopRecording();
                    // Whole seconds: a release after 999 ms gives 0 and counts as too short, while
                    // 1500 ms gives 1.
                    if (seconds > 0) {
                        callback.onRecordFinished(voiceFile.getAbsolutePath(), seconds);
                    } else if (voiceFile != null) {
                        Toast.makeText(getContext(), EaseStrings.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
                        voiceFile.delete();
                    }
                }
                return true;
            default:
                // Any other action, such as a cancel, discards the recording and returns false.
                view.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        setVisibility(View.VISIBLE);
        hintView.setText(EaseStrings.move_up_to_cancel);
        // The time in the name gives each recording its own file.
        voiceFile = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // Format and encoder come after the audio source and before prepare, the order
            // MediaRecorder requires.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            // Any failure in setup or start releases the recorder and resets the state, so a later
            // stop sees no recorder and returns 0.
            recorder.release();
            recorder = null;
            voiceFile = null;
            setVisibility(View.INVISIBLE);
            Toast.makeText(getContext(), EaseStrings.Recording_without_permission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops the recording and returns its whole seconds; 0 when nothing was recorded.
     */
    private int stopRecording() {
        setVisibility(View.INVISIBLE);
        // After a failed start there is nothing to stop.
        if (recorder == null) {
            return 0;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting throws; the recording is then empty.
            startTime = SystemClock.elapsedRealtime();
        }
        // Released on both paths, so the microphone is freed.
        recorder.release();
        recorder = null;
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void discardRecording() {
        // Stopping first closes the file before it is deleted.
        stopRecording();
        if (voiceFile != null) {
            voiceFile.delete();
            voiceFile = null;
        }
    }
}
