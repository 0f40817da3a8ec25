/*
 * Handles the result of one image upload request. It records byte progress on the worker and
 * parses the server reply into URLs. It then marks the item finished, which frees a running slot,
 * dispatches the next waiting item, and reports to the manager's listener. taskRef supplies the
 * request used to parse the reply, and taskItem is the item whose state changes.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.text.TextUtils;

import com.brivaza.sellerbuyer.net.ApiReponseModel;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback implements RequestCallback {

    final UploadItem taskRef;
    final UploadItem taskItem;

    final UploadWorker worker;

    UploadCallback(UploadWorker worker, UploadItem taskRef, UploadItem taskItem) {
        this.worker = worker;
        this.taskRef = taskRef;
        this.taskItem = taskItem;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(final File file, final int currentSize, final int totalSize) {
        worker.progress = currentSize;
    }

    @Override
    public void onSuccess(final String result) {
        ApiReponseModel reponse = taskRef.httpCall.parseResponse(result);
        if (reponse == null) {
            return;
        }

        String url = null, relativeUrl = null;
        try {
            // Only the first element of the data array is read; on a JSON error url and
            // relativeUrl stay null, yet the item is still marked succeeded.
            JSONArray array = new JSONArray(reponse.getData());
            JSONObject json = array.getJSONObject(0);
            relativeUrl = json.getString("relativeUrl");
            url = json.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        taskItem.remoteUrl = url;
        taskItem.progress = 0;
        worker.finishTask(taskItem, UploadState.SUCCEEDED);
        // finishTask has already freed a running slot, so dispatchNext can queue another waiting
        // item.
        worker.manager.dispatchNext();

        // The listener hears of a success only when a relative URL was parsed.
        if (!TextUtils.isEmpty(relativeUrl) && worker.manager.listener != null) {
            worker.manager.listener.onUploadSucceeded(relativeUrl, url,
                    worker.manager.tasks.size(), worker.progress);
        }
    }

    @Override
    public void onFailure(final int code, final String errorMessage) {
        worker.finishTask(taskItem, UploadState.FAILED);
        worker.manager.dispatchNext();
        if (worker.manager.listener != null) {
            worker.manager.listener.onTasksChanged(
                    worker.manager.tasks.size(),
                    worker.progress);
        }
    }

    @Override
    public void onCancel() {
        worker.finishTask(taskItem, UploadState.CANCELLED);
    }
}
