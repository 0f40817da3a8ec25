/*
 * A message waiting for a result, stamped with the wall-clock time in milliseconds at which the
 * entry was made.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.chatmodel.MessageContent;

/**
 * the pending message
 */
public class PendingEntry {
    long timestamp;
    MessageContent content;

    public PendingEntry(MessageContent content) {
        this.content = content;
        timestamp = System.currentTimeMillis();
    }

}
