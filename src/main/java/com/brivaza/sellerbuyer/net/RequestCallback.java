/*
 * Callback contract through which an UploadTask reports each stage of a multipart upload to its
 * caller.
 */
package com.brivaza.sellerbuyer.net;

import java.io.File;

/**
 * Reports an UploadTask: onStart, then onProgress while the body is written, then onSuccess with
 * the raw reply body or onFailure with the HTTP status (0 when no reply came) and message, then
 * onFinish. A cancelled task reports onCancel and onFinish.
 */
public interface RequestCallback {

    void onStart();

    /**
     * file is the part being written; progress and total are bytes sent so far and bytes to send,
     * summed over all files.
     */
    void onProgress(File file, int progress, int total);

    void onSuccess(String result);

    void onFailure(int code, String message);

    default void onCancel() {
    }

    default void onFinish() {
    }
}
