/*
 * Passes the WebView's file request to the picture picker. It stores the page's callback on
 * ForumActivity before opening the chooser, so ForumImageChooseCallback can answer it.
 */
package com.brivaza.seller.business.setting.activity;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.brivaza.sellerbuyer.util.FileChooserCallback;

class ForumFileChooserCallback implements FileChooserCallback {

	final ForumActivity activity;

	ForumFileChooserCallback(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFileChosen(ValueCallback<Uri> callback) {
		activity.fileCallback = callback;
		activity.openImageChooser();
	}

}
