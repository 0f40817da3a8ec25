/*
 * Routes activity results back to the picker.
 */
package com.brivaza.seller.common.helper;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.framework.app.ActivityListener;
import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.BitmapUtils;

import java.io.File;

class PicturePickerResultListener extends ActivityListener {

	final PicturePicker owner;
	
	PicturePickerResultListener(PicturePicker owner) {
		this.owner = owner;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancellation is checked before the request code, so any cancelled result reaching this
		// listener triggers onImageCancelled.
		if (resultCode == Activity.RESULT_CANCELED) {
			if (owner.callback != null)
				owner.callback.onImageCancelled(owner.imageView);
		} else if (requestCode == PicturePicker.ALBUM_REQUEST_CODE) {
			// An album result without a URI is dropped without a callback; otherwise the URI is
			// resolved to a file path.
			if (data != null && data.getData() != null) {
				owner.imageFile = new File(BitmapUtils.getPathFromUri(owner.activity,
						data.getData()));
				owner.deliverResult(false);
			}
		} else if (requestCode == PicturePicker.CAMERA_REQUEST_CODE) {
			// The media scan broadcast registers the new photo file; imageFile was set before the
			// camera launched.
			owner.activity.sendBroadcast(ApkIntents.createMediaScanIntent(owner.imageFile));
			owner.deliverResult(true);
		}
	}

}
