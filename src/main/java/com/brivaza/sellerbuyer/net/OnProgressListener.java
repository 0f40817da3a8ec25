/*
 * Single-method callback for upload progress, usable as a lambda.
 */
package com.brivaza.sellerbuyer.net;

/**
 * Upload progress of an UploadTask in percent (0 to 100).
 */
public interface OnProgressListener {

    void onProgress(int percent);
}
