/*
 * Receives one image upload's events and writes the outcome onto the FeedbackImage it was created
 * for. It then calls refreshGrid so the grid and send button follow. Status becomes 2 on failure,
 * an empty reply or unparsable JSON. It becomes 1, with the remote URL taken from the reply's
 * relativeUrl, on a parsed reply.
 */
package com.brivaza.seller.business.feedback.activity;

import android.text.TextUtils;

import com.brivaza.framework.util.FileUriHelper;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback implements RequestCallback {
    final FeedbackActivity activity;
    final FeedbackImage image;

    UploadCallback(FeedbackActivity feedbackActivity, FeedbackImage feedbackImage) {
        this.activity = feedbackActivity;
        this.image = feedbackImage;
    }

    @Override
    public void onStart() {
        // pendingUploads rises here and falls in onSuccess or onFailure.
        activity.pendingUploads++;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.pendingUploads--;
        image.setStatus(Integer.valueOf(2));
        activity.refreshGrid();
    }

    @Override
    public void onProgress(File file, int loaded, int total) {
        image.setStatus(Integer.valueOf(0));
    }

    @Override
    public void onSuccess(String jsonResult) {
        activity.pendingUploads--;
        if (TextUtils.isEmpty(jsonResult)) {
            image.setStatus(Integer.valueOf(2));
            activity.refreshGrid();
        } else {
            FeedbackImage subImage = new FeedbackImage();
            subImage.setUrl(FileUriHelper.toUriString(activity.currentFile));
            subImage.setLocalPath(activity.currentFile != null ? activity.currentFile.getAbsolutePath() : "");
            try {
                // The reply is read as a JSON array of objects, and each element overwrites
                // remoteUrl. With two elements the second's relativeUrl is kept. An empty array
                // leaves the status unchanged.
                JSONArray array = new JSONArray(jsonResult);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String url = obj.getString("relativeUrl");
                    image.setRemoteUrl(url);
                    image.setStatus(Integer.valueOf(1));
                    activity.refreshGrid();
                }
            } catch (JSONException e) {
                image.setStatus(Integer.valueOf(2));
                activity.refreshGrid();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish() {
        // 不用实现
    }
}
