/*
 * Runnable that, when run, hides the given progress bar by setting it to GONE, so it also stops
 * taking layout space; constructing it only stores the two references.
 */
package com.brivaza.seller.common.view;

import android.view.View;
import android.widget.ProgressBar;

class HideProgressBarRunnable implements Runnable {
    final ProgressWebView webView;
    final ProgressBar progressBar;

    HideProgressBarRunnable(ProgressWebView webView, ProgressBar progressBar) {
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        progressBar.setVisibility(View.GONE);
    }
}
