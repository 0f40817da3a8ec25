/*
 * Background thread that decodes a Speex voice file frame by frame and streams it to an 8 kHz mono
 * 16-bit AudioTrack. It expects the layout RecordThread writes: an 80-byte header, then frames
 * that each hold a 4-byte length, whose first byte is the payload size, followed by the payload.
 * It reports through the VoicePlayer's handler with codes 11 (started), 12 (stopped), 13 (error)
 * and 14 (completed). It checks the playing flag before each frame, so a stop takes effect at a
 * frame boundary.
 */
package com.brivaza.sellerbuyer.common;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.brivaza.framework.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class PlayThread extends Thread {
    final VoicePlayer recorder;

    private File file = null;

    public PlayThread(VoicePlayer recorder, File file) {
        super();
        this.recorder = recorder;
        this.file = file;
    }

    @Override
    public void run() {
        int bufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        short[] decodeData = new short[160];
        byte[] readData = new byte[38];
        byte[] dataLen = new byte[4];

        BufferedInputStream bufferInputStream = null;
        AudioTrack player = null;
        try {
            bufferInputStream = new BufferedInputStream(new FileInputStream(this.file));
            // Marking with the whole file length as the limit lets reset() return to the file
            // start at any point, which the loop uses to seek by absolute offset.
            bufferInputStream.mark((int) this.file.length());
            bufferInputStream.skip(80);

            player = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            player.play();
            recorder.handler.sendEmptyMessage(11);
            // start is the absolute offset of the next unread byte. For example, length bytes at
            // 80..83 give start 84; a 20-byte payload is then read from 84, and start becomes 104,
            // where the next length is read.
            int start = 80;
            while (bufferInputStream.read(dataLen) != -1) {
                if (!recorder.playing) {
                    recorder.handler.sendEmptyMessage(12);
                    break;
                }
                start += 4;
                int payloadLen = (int) dataLen[0];
                bufferInputStream.reset();
                bufferInputStream.skip(start);
                bufferInputStream.read(readData, 0, payloadLen);
                start += payloadLen;
                int decodeLen = recorder.speex.decode(readData, decodeData, payloadLen);
                player.write(decodeData, 0, decodeLen);
            }
            player.stop();
            recorder.handler.sendEmptyMessage(14);
        } catch (Exception e) {
            LogUtil.e("data", "Playback Failed");
            recorder.handler.sendEmptyMessage(13);
        } finally {
            recorder.playing = false;
            try {
                if (player != null) {
                    player.release();
                }
                if (bufferInputStream != null) {
                    bufferInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
