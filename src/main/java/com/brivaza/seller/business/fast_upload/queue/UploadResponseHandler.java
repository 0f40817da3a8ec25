/*
 * Receives the result of one image upload for its item. On success it stores the server's url and
 * file id on the item, and in every case it ends the item through finishItem. Success and failure
 * both call startNext to fill the freed slot; cancellation does not.
 */
package com.brivaza.seller.business.fast_upload.queue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

class UploadResponseHandler implements RequestCallback {

    final QueueWorker worker;
    final UploadItem2 item;

    UploadResponseHandler(QueueWorker worker, UploadItem2 item) {
        this.worker = worker;
        this.item = item;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(int statusCode, String error) {
        worker.finishItem(item, UploadState2.FAILED);
        worker.queue.startNext();
    }

    @Override
    public void onProgress(File file, int progress, int total) {

    }

    @Override
    public void onSuccess(String response) {
        String url;
        int fileId;
        try {
            // Expects a body shaped like {"data":{"url":...,"fileId":...}}. Any parse error or
            // missing field is treated as a failure with status 200 and the raw response.
            JsonObject object = new JsonParser().parse(response).getAsJsonObject();
            JsonObject data = object.get("data").getAsJsonObject();
            url = data.get("url").getAsString();
            fileId = data.get("fileId").getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(200, response);
            return;
        }
        item.url = url;
        item.fileId = fileId;
        worker.finishItem(item, UploadState2.SUCCEEDED);
        worker.queue.startNext();
    }

    @Override
    public void onCancel() {
        worker.finishItem(item, UploadState2.CANCELLED);
    }
}
