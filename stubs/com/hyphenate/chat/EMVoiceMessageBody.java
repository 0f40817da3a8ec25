// Stand-in for the Hyphenate IM SDK (not served): a voice message body (file and length in seconds).
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class EMVoiceMessageBody extends EMMessageBody {
    String localUrl;
    String remoteUrl;
    private final int length;

    /**
     * This constructor is package-private and takes a path string, unlike Hyphenate's public one,
     * which takes a File and a length.
     */
    EMVoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("remoteUrl", remoteUrl).put("length", length);
    }
}
