/*
 * Closes the big-image activity when its image is tapped, without setting the result that
 * onBackPressed sets.
 */
package com.brivaza.easesdk.sdk.activity;

import android.view.View;

class ImageClickListener implements View.OnClickListener{

	ImageClickListener(EaseShowBigImageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}

	final EaseShowBigImageActivity activity;
}
