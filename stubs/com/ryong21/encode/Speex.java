// Stand-in for the Speex JNI voice codec (not served; no native library here). The callers' file format
// holds at most 38 bytes per 160-sample frame (one length byte, PlayThread's buffer), so samples are not
// written as given: every STEP-th sample is kept at 8 bits (20 bytes a frame) and decode stretches them
// back linearly. Plain Java, no compression beyond that.
package com.ryong21.encode;

public class Speex {
    static final int STEP = 8;

    /** Opens the codec (nothing to open here). */
    public void init() {
    }

    public void close() {
    }

    /** Encodes size samples from lin[offset..] into encoded; returns the byte count. */
    public int encode(short[] lin, int offset, byte[] encoded, int size) {
        int length = 0;
        for (int i = 0; i < size; i += STEP) {
            encoded[length++] = (byte) (lin[offset + i] >> 8);
        }
        return length;
    }

    /** Decodes size bytes of encoded into lin; returns the sample count. */
    public int decode(byte[] encoded, short[] lin, int size) {
        int count = Math.min(size * STEP, lin.length);
        for (int i = 0; i < count; i++) {
            int index = i / STEP;
            int from = encoded[index] << 8;
            int to = index + 1 < size ? encoded[index + 1] << 8 : from;
            // For example, bytes 1 then 3 give samples 256, 320, 384 and so on toward 768, and the
            // last byte is held flat; native Speex decodes real speech frames instead.
            lin[i] = (short) (from + (to - from) * (i % STEP) / STEP);
        }
        return count;
    }
}
