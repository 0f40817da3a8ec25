/*
 * Answers the WebView's pending file request once the picture picker closes, passing the chosen
 * file as a file Uri, or null when the pick is cancelled.
 */
package com.brivaza.seller.business.setting.activity;

import android.net.Uri;
import android.widget.ImageView;

import com.brivaza.seller.common.helper.ImageChooseCallback;

import java.io.File;

class ForumImageChooseCallback implements ImageChooseCallback {

	final ForumActivity activity;

	ForumImageChooseCallback(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageCancelled(ImageView view) {
		if (activity.fileCallback != null) {
			activity.fileCallback.onReceiveValue(null);
			// Clearing the field after answering keeps a later pick from reaching a callback that
			// has already received its value.
			activity.fileCallback = null;
		}
	}

	@Override
	public void onImageChosen(boolean needResize, File targetFile,
			String path, ImageView view) {
		if (activity.fileCallback != null) {
			activity.fileCallback.onReceiveValue(Uri.fromFile(targetFile));
			activity.fileCallback = null;
		}
	}

}
