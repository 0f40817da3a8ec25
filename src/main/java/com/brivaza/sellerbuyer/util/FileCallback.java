/*
 * One of the two methods runs per save: the written file, or a plain failure.
 */
package com.brivaza.sellerbuyer.util;

import java.io.File;

/**
 * Result of writing a file in the background; called on the main thread.
 */
public interface FileCallback {
    void onFileSaved(File file);

    void onError();
}
