/*
 * Item states: WAITING, then PENDING, then UPLOADING, then one end state.
 */
package com.brivaza.seller.business.fast_upload.queue;

public enum UploadState2 {
    WAITING, PENDING, UPLOADING, SUCCEEDED, FAILED, CANCELLED
}
