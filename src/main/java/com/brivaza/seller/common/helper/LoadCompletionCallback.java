/*
 * Called once ShareImageLoader finds no downloads still pending.
 */
package com.brivaza.seller.common.helper;

public interface LoadCompletionCallback {
    void onComplete();
}
