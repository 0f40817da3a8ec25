/*
 * Stands in for MediaRecorder in tests. It keeps the path the app passes to setOutputFile and the
 * elapsed-realtime clock at start. On stop it writes a header and one fixed frame per whole 20 ms
 * recorded to that path, so the app must call setOutputFile and start before stop.
 */
package com.brivaza.seller.chat;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's microphone and recorder for a voice note (a device): when the recording stops, what it heard
 * is in the output file the app named, an AMR file of one silent frame per 20 ms recorded.
 */
@Implements(MediaRecorder.class)
public class RecordingMicrophone extends ShadowMediaRecorder {

    private String path;
    private long started;

    @Implementation
    @Override
    protected void setOutputFile(String path) {
        super.setOutputFile(path);
        this.path = path;
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = android.os.SystemClock.elapsedRealtime();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        // Any IOException is rethrown unchecked, so the app's stop call fails instead of leaving a
        // partial file unnoticed.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            // Only whole 20 ms steps count and the remainder is dropped: 1,050 ms gives 52 frames,
            // and anything under 20 ms leaves just the header.
            for (long frames = (android.os.SystemClock.elapsedRealtime() - started) / 20; frames > 0; frames--) {
                out.write(new byte[] {0x7c, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
