/*
 * Relays one download's progress events to the listener of the FileDownloader's current request,
 * reading the downloader's shared fields. On success it also records the downloaded file in the
 * cache preferences and starts the next queued request.
 */
package com.brivaza.sellerbuyer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.sellerbuyer.net.DownloadListener;

class DownloadListenerImpl
  implements DownloadListener
{
  final FileDownloader downloader;

  DownloadListenerImpl(FileDownloader downloader)
  {
    this.downloader = downloader;
  }

  @Override
  public void onProgress(int progressPercentage)
  {
  }

  @Override
  public void onStart()
  {
    if (this.downloader.current.listener != null)
      this.downloader.current.listener.onStart(this.downloader.current.requestId);
  }

  @Override
  public void onSuccess()
  {
    // The cache key maps to the file's absolute path; processNext later reads this entry and
    // serves the file without downloading while it still exists.
    SharedPreferences prefs = this.downloader.context.getSharedPreferences(FileDownloader.prefsName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(this.downloader.current.cacheKey, this.downloader.current.tempFile.getAbsolutePath());
    editor.commit();
    if (this.downloader.current.listener != null) {
      this.downloader.current.listener.onSuccess(this.downloader.current.requestId, this.downloader.current.tempFile);
    }
    // The task is cleared first because processNext returns at once while a task is set.
    this.downloader.task = null;
    this.downloader.processNext();
  }

  @Override
  public void onFailure()
  {
    if (this.downloader.current.listener != null)
      this.downloader.current.listener.onError(this.downloader.current.requestId);
    // Clearing the task lets a later processNext call, such as the one made by enqueue, start the
    // next request.
    this.downloader.task = null;
  }

  @Override
  public void onCancel()
  {
    if (this.downloader.current.listener != null)
      this.downloader.current.listener.onCancel(this.downloader.current.requestId);
    this.downloader.task = null;
  }
}
