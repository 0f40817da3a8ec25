/*
 * Callback interface that receives a ValueCallback for a chosen file's Uri.
 */
package com.brivaza.sellerbuyer.util;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface FileChooserCallback
{
  public abstract void onFileChosen(ValueCallback<Uri> callback);
}
