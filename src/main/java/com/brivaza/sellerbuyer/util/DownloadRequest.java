package com.brivaza.sellerbuyer.util;

import com.brivaza.framework.util.TextColorUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class DownloadRequest
{
  int requestId;
  String cacheKey;
  File tempFile;
  String url;
  DownloadStateListener listener;

  public DownloadRequest(int requestId, String url, DownloadStateListener listener)
  {
    this.requestId = requestId;
    this.url = url;
    this.listener = listener;
    // Lowercased, so URLs differing only in case share one cache entry.
    String key = url.toLowerCase(Locale.getDefault());
    this.cacheKey = TextColorUtil.hash(key);
  }

  public void createTempFile() throws IOException {
    // The extension is everything from the last dot that no slash follows, such as ".apk". With no
    // such dot, createTempFile uses ".tmp".
    int dotIndex = this.url.lastIndexOf(".");
    String ext = null;
    if (dotIndex > 0 && this.url.indexOf('/', dotIndex) < 0) ext = this.url.substring(dotIndex);
    this.tempFile = File.createTempFile(this.cacheKey, ext, FileDownloader.cacheDir);
  }
}
