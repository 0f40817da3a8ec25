/*
 * Shared state and controls for voice recording and playback, read and written by RecordThread,
 * PlayThread and RecorderHandlerCallback. Starting spawns a worker thread, and stopping only
 * clears a flag that the thread polls. The thread reports back through the handler, which calls
 * the listeners on the thread that built this object. The single temporary file made in the
 * constructor is reused for every recording.
 */
package com.brivaza.sellerbuyer.common;

import android.content.Context;
import android.os.Handler;

import com.brivaza.framework.util.ToastUtil;
import com.ryong21.encode.Speex;

import java.io.File;

public class VoicePlayer {

    private RecordThread recordThread;

    PlayThread playThread;

    /**
     * Initialised in the constructor and closed by releaseEncoder; both worker threads use this
     * one codec instance.
     */
    Speex speex = new Speex();

    byte[] buffer = new byte[1024];

    volatile boolean recording = false;

    boolean playing = false;

    File outputFile;

    /**
     * Starts at -1, holds a start timestamp while recording, and holds the elapsed milliseconds
     * after RecordThread finishes.
     */
    long startTime = -1;

    RecordCallback listener;

    PlaybackCallback playListener;

    Handler handler = new Handler(new RecorderHandlerCallback(this));

    // speex编码文件头
    static final byte[] speexHeader = new byte[]{0x53, 0x70, 0x65, 0x65, 0x78, 0x20, 0x20, 0x20, 0x31, 0x2e, 0x32, 0x72, 0x63, 0x31, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x50, 0x00, 0x00, 0x00, 0x40, 0x1f, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x04, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xa0, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,};

    public VoicePlayer(Context context) {
        speex.init();
        File path = new File(context.getExternalCacheDir() + "/");
        path.mkdirs();
        try {
            // If the file cannot be created, a toast is shown and an exception is thrown, so no
            // instance exists without a recording target.
            outputFile = File.createTempFile("recording", ".pcm", path);
        } catch (Exception e) {
            ToastUtil.show(context, "无法创建临时文件，请确认存储空间是否足够。");
            throw new RuntimeException("Couldn't create file on SD card", e);
        }
    }

    public void releaseEncoder(){
        speex.close();
    }

    /**
     * 开始录音
     *
     * @param listener 录音默认状态事件
     */
    public void startRecording(RecordCallback listener) {
        this.listener = listener;
        recordThread = new RecordThread(this);
        recordThread.start();
        startTime = System.currentTimeMillis();
    }

    /**
     * 解码并播放
     *
     * @param file     speex文件
     * @param listener 播放回调
     */
    public void startPlaying(File file, PlaybackCallback listener) {
        playing = true;
        playListener = listener;
        // If an earlier thread has not yet reported a stop, an error or a completion, no new
        // thread starts and the file is ignored; only the listener is replaced.
        if (playThread == null) {
            playThread = new PlayThread(this, file);
            playThread.start();
        }
    }

    /**
     * set recording
     * @param recording recording
     */
    public void setRecording(boolean recording){
        this.recording = recording;
    }

    public void cancelPlaying() {
        playing = false;
    }

    public void stopPlaying() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopRecording() {
        recording = false;
    }

    public void cancelRecording() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public long getDuration() {
        long result = recording ? System.currentTimeMillis() - startTime : startTime;
        // For example, 75000 ms becomes 1, which VoiceCallbackImpl then rejects as shorter than 2
        // seconds.
        if (result > 70000) result = 1; // 超过70秒时返回1
        return result;
    }
}
