/*
 * Callbacks FileDownloader sends for one request, each carrying the id that enqueue returned.
 */
package com.brivaza.sellerbuyer.util;

import java.io.File;

public abstract interface DownloadStateListener
{
  public abstract void onStart(int requestId);

  public abstract void onSuccess(int requestId, File file);

  public abstract void onError(int requestId);

  public abstract void onCancel(int requestId);
}
