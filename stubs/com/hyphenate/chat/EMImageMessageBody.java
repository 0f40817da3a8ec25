// Stand-in for the Hyphenate IM SDK (not served): an image message body. The file travels to the IM
// relay with the message; the relay answers with the URL it serves it under.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class EMImageMessageBody extends EMMessageBody {
    String localUrl;
    String remoteUrl;
    String thumbnailUrl;
    String thumbnailLocalPath;
    String secret = "";

    EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath == null ? "" : thumbnailLocalPath;
    }

    public String getSecret() {
        return secret;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("remoteUrl", remoteUrl).put("thumbnailUrl", thumbnailUrl).put("secret", secret);
    }
}
