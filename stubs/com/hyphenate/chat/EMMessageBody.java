// Stand-in for the Hyphenate IM SDK (not served): the body of a message, as carried by the IM relay.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EMMessageBody {
    abstract JSONObject toJson() throws JSONException;

    static EMMessageBody fromJson(EMMessage.Type type, JSONObject json) {
        if (type == EMMessage.Type.IMAGE) {
            // Any type but IMAGE or VOICE becomes a text body here, though Hyphenate has its own
            // location, video, file and command bodies.
            EMImageMessageBody body = new EMImageMessageBody(null);
            body.remoteUrl = json.optString("remoteUrl", null);
            body.thumbnailUrl = json.optString("thumbnailUrl", body.remoteUrl);
            body.secret = json.optString("secret", "");
            return body;
        }
        if (type == EMMessage.Type.VOICE) {
            EMVoiceMessageBody body = new EMVoiceMessageBody(null, json.optInt("length"));
            body.remoteUrl = json.optString("remoteUrl", null);
            return body;
        }
        return new EMTextMessageBody(json.optString("message"));
    }
}
