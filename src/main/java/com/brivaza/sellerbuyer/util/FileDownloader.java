/*
 * Downloads URLs one at a time, keeping finished files in a cache directory indexed by
 * SharedPreferences. enqueue adds a request and calls processNext, which starts an ApkDownloadTask
 * only when no task is running. DownloadListenerImpl reads current and task, records the file path
 * on success and clears task when the download ends. A request whose URL already has an existing
 * cached file gets onSuccess straight away with no download. cacheFile adds a local file to the
 * same index, and clearCache deletes every indexed file.
 */
package com.brivaza.sellerbuyer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.sellerbuyer.net.ApkDownloadTask;
import com.brivaza.sellerbuyer.net.DownloadListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class FileDownloader
{
  /**
   * The preferences file that maps each request's cacheKey to a cached file path;
   * DownloadListenerImpl writes to it too.
   */
  static final String prefsName = FileDownloader.class.getName();
  /**
   * Static and set once by ensureCacheDir; DownloadRequest.createTempFile creates its files here.
   */
  static File cacheDir;
  private static int requestCounter = 0;

  Context context;
  private ArrayList<DownloadRequest> queue;
  /**
   * Non-null while a download runs; processNext starts nothing while it is set.
   */
  ApkDownloadTask task;
  /**
   * The request being served; the listener callbacks read its id, listener, cache key and temp
   * file.
   */
  DownloadRequest current;
  private DownloadListener listener = new DownloadListenerImpl(this);

  public static void clearCache(Context context)
  {
	  SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	  // Every value is a cached file path, so each one that still exists is deleted before the
	  // index is cleared.
	  Iterator entries = prefs.getAll().entrySet().iterator();
	  do
	  {
	      if(!entries.hasNext())
	          break;
	      Map.Entry entry = (Map.Entry)entries.next();
	      File f = new File(entry.getValue().toString());
	      if(f.exists())
	          f.delete();
	  } while(true);
	
	prefs.edit().clear().commit();
  }

    public static void cacheFile(Context context, File fileToCache, String url)
    {
        InputStream bis = null;
        OutputStream bos = null;

        ensureCacheDir(context);
        // Id 0 and a null listener are fine because this request is only used for its cache key
        // and temp file.
        DownloadRequest req = new DownloadRequest(0, url, null);
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A URL already in the index is skipped, and no copy is made.
        if(prefs.getString(req.cacheKey, null) != null)
        	return;
        try
        {
            req.createTempFile();
            bis = new BufferedInputStream(new FileInputStream(fileToCache));
            bos = new BufferedOutputStream(new FileOutputStream(req.tempFile));
            byte data[] = new byte[1024];
            int count;
            while((count = bis.read(data)) != -1)
                bos.write(data, 0, count);

            // The index entry is written only after the whole file has been copied.
            prefs.edit().putString(req.cacheKey, req.tempFile.getAbsolutePath()).commit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                bis.close();
                bos.close();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

  private static void ensureCacheDir(Context context) {
    // The directory comes from the first context passed in; later contexts do not change it.
    if (cacheDir == null) {
      cacheDir = new File(context.getCacheDir() + "/filecache/");
      cacheDir.mkdirs();
    }
  }

  public FileDownloader(Context context) {
    this.context = context;
    this.queue = new ArrayList<DownloadRequest>();
    ensureCacheDir(context);
  }

  final void processNext() {
    // An empty queue or a running task stops here, so at most one download runs per instance.
    if ((this.queue.size() == 0) || (this.task != null)) {
      return;
    }
    // Requests are taken in FIFO order.
    this.current = this.queue.remove(0);
    SharedPreferences prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    String cachedFilePath = prefs.getString(this.current.cacheKey, null);
    // A recorded path whose file no longer exists falls through to a fresh download into a new
    // temp file.
    if (cachedFilePath != null) {
      this.current.tempFile = new File(cachedFilePath);
      if (this.current.tempFile.exists()) {
        if (this.current.listener != null) {
          this.current.listener.onSuccess(this.current.requestId, this.current.tempFile);
        }
        // Recursion moves on to the next request; each consecutive cache hit adds one stack frame.
        processNext();
        return;
      }
    }
    try {
      this.current.createTempFile();
    } catch (IOException e) {
      // The IOException comes back out of enqueue or onSuccess as an unchecked exception.
      throw new RuntimeException("Couldn't create file on SD card", e);
    }
    this.task = new ApkDownloadTask(this.current.url, this.current.tempFile, this.listener);
    this.task.execute(new Void[0]);
  }

  public int enqueue(String url, DownloadStateListener listener)
  {
    // A null or empty URL is rejected with -1 and nothing is queued.
    if ((url == null) || (url.length() == 0)) {
      return -1;
    }
    Iterator iterator = this.queue.iterator();
    while (iterator.hasNext()) {
      DownloadRequest request = (DownloadRequest)iterator.next();
      // A URL already waiting in the queue, compared case-insensitively, returns -1. The running
      // request has been removed from the queue, so its URL can be queued again.
      if (request.url.equalsIgnoreCase(url)) return -1;
    }
    int requestId;
    // The counter is static, so ids are unique across all instances; the first id is 1.
    synchronized (FileDownloader.class)
    {
      requestCounter += 1;
      requestId = requestCounter;
    }

    this.queue.add(new DownloadRequest(requestId, url, listener));
    // If the downloader is idle, the new request starts at once.
    processNext();
    return requestId;
  }

  public boolean hasPending() {
    return (this.queue.size() > 0) || (this.task != null);
  }
}
