/*
 * Routes every file-chooser entry point the WebView may call to the same callback, adapting the
 * single-Uri answer to the array the newer entry point expects.
 */
package com.brivaza.sellerbuyer.util;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands a page's file-upload request to a FileChooserCallback, which opens the app's chooser and
 * answers the WebView with the chosen file's Uri (null when cancelled).
 */
public class GetFileWebChromeClient extends WebChromeClient {

    private final FileChooserCallback callback;

    public GetFileWebChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    /**
     * These overloads are not overrides; older WebViews find them by name, and the accept type and
     * capture hints are ignored.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        callback.onFileChosen(uploadFile);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        callback.onFileChosen(uploadFile);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        callback.onFileChosen(uploadFile);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        callback.onFileChosen(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                filePathCallback.onReceiveValue(value == null ? null : new Uri[] {value});
            }
        });
        // True tells the WebView the app handles the request, so filePathCallback must be
        // answered, with null on cancel, before another chooser can open.
        return true;
    }
}
