/*
 * Callback contract for ApkDownloadTask; onCancel has an empty default, so it is optional to
 * implement.
 */
package com.brivaza.sellerbuyer.net;

/**
 * Reports an ApkDownloadTask: onStart, onProgress in percent, then onSuccess, onFailure or onCancel.
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int percent);

    void onSuccess();

    void onFailure();

    default void onCancel() {
    }
}
