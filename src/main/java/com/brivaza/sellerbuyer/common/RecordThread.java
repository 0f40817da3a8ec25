/*
 * Background thread that captures 8 kHz mono 16-bit microphone audio, Speex-encodes it in blocks
 * of up to 160 samples, and writes it to the VoicePlayer's output file after the shared header. It
 * loops only while the player's recording flag is true, so the flag must be set before the thread
 * starts or the loop ends at once. It reports through the handler with codes 1 (started), 4
 * (progress, when more than 100 ms have passed since the last one), 3 (finished) and 2 (error).
 */
package com.brivaza.sellerbuyer.common;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.brivaza.framework.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;

class RecordThread extends Thread {
    final VoicePlayer recorder;

    RecordThread(VoicePlayer recorder) {
        super();
        this.recorder = recorder;
    }

    @Override
    public void run() {
        try {
            DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(recorder.outputFile)));
            dos.write(VoicePlayer.speexHeader);

            int bufferRead; // 记录每次录音读取的数据长度
            int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord recorderInstance = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            short[] buffer = new short[160];
            int encLen;// 编码后的数据长度

            recorderInstance.startRecording();
            recorder.startTime = System.currentTimeMillis();
            recorder.handler.sendEmptyMessage(1);

            long lastPlayTime = recorder.startTime;
            while (recorder.recording) {
                bufferRead = recorderInstance.read(buffer, 0, buffer.length);
                if (bufferRead < 0) {
                    recorderInstance.stop();
                    dos.close();
                    break;
                }
                encLen = recorder.speex.encode(buffer, 0, recorder.buffer, bufferRead);
                // Each frame is written as its encoded length in one byte plus three zero bytes,
                // then the payload; a 20-byte frame gives 20,0,0,0 followed by 20 bytes.
                // PlayThread reads only that first length byte.
                dos.write((byte) encLen);//用于分离每一小段，为了对speex结构进行统一处理
                dos.write((byte) 0);
                dos.write((byte) 0);
                dos.write((byte) 0);
                for (int i = 0; i < encLen; i++)
                    dos.write(recorder.buffer[i]);
                if (System.currentTimeMillis() - lastPlayTime > 100) {
                    recorder.handler.sendEmptyMessage(4);
                    lastPlayTime = System.currentTimeMillis();
                }
            }
            // From here on, startTime holds the elapsed recording time in milliseconds rather than
            // a timestamp, and getDuration returns it once recording is false.
            recorder.startTime = System.currentTimeMillis() - recorder.startTime;
            recorderInstance.release();
            dos.close();
            recorder.handler.sendEmptyMessage(3);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.e("data", "Recording Failed");
            recorder.handler.sendEmptyMessage(2);
        }
    }
}
