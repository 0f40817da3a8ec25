/*
 * Builds the network calls for the feedback screen: one request that posts the feedback form to a
 * remote service method, and one upload task per image file. Both are created through the
 * AppResourceReleaser base class, whose release method FeedbackActivity calls in onDestroy.
 */
package com.brivaza.seller.business.feedback.submit;

import android.content.Context;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.common.api.AppResourceReleaser;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FeedbackService extends AppResourceReleaser {

    public FeedbackService(Context context) {
        super(context);
        // Sets the gson instance that serializes the form map.
        gson = new Gson();
    }

    /**
     * Packs the seven form values into one JSON object and targets the saveData method of the
     * named service in the Mall module. It returns the builder with FeedbackResultConverter
     * attached, so the callback receives a JsonObject.
     */
    public RequestBuilder<?> submitFeedback(String appVersion,
                                            String phoneModel,
                                            String osVersion,
                                            String networkType,
                                            String images,
                                            String content,
                                            String adviserUid,
                                            ResponseCallback<JsonObject> callback) {
        RequestBuilder<JsonObject> request = createRequest(callback);
        request.setModule("Mall");
        request.setService("Member\\Service\\Feedback\\FeedbackService");
        request.setMethod("saveData");
        Map<String, String> postDataMap = new HashMap<String, String>();
        postDataMap.put("version", appVersion);
        postDataMap.put("firmware_version", osVersion);
        postDataMap.put("phone_model", phoneModel);
        postDataMap.put("network_type", networkType);
        postDataMap.put("image_url", images);
        postDataMap.put("content", content);
        postDataMap.put("adviser_uid", adviserUid);
        LogUtil.log("test", "params = " + gson.toJson(postDataMap));
        // The map is wrapped under a postData key, for example
        // {"postData":{"content":"text","version":"c1",...}}. Key order follows the HashMap and is
        // not fixed.
        request.setParams("{\"postData\":" + gson.toJson(postDataMap) + "}");
        return request.setConverter(new FeedbackResultConverter(this));
    }

    /**
     * Adds the file under the form field name "file" unless it is null, and starts the task
     * immediately. It returns the task so the caller can keep a handle; progress and results
     * arrive on callback.
     */
    public UploadTask uploadImage(Context context, File image, RequestCallback callback) {
        UploadTask upload = createUploadTask(context, true, callback);
        if (image != null) {
            upload.addFile("file", image);
        }
        upload.execute();
        return upload;
    }
}
