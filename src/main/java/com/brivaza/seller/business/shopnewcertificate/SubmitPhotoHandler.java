/*
 * A plain Handler that keeps the photo activity it serves; it adds no message handling.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.os.Handler;

class SubmitPhotoHandler extends Handler {
	final EntitySumbitPhotoActivity activity;
	
	SubmitPhotoHandler(EntitySumbitPhotoActivity activity) {
		this.activity = activity;
	}
}
