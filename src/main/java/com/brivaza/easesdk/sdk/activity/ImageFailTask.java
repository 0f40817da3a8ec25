/*
 * Puts the default image in place and dismisses the progress dialog, unless the big-image activity
 * is already finishing or destroyed.
 */
package com.brivaza.easesdk.sdk.activity;

class ImageFailTask implements Runnable { 

		ImageFailTask(DownloadCallback callback){
			this.callback = callback;
		}

		public void run() {
			if(!callback.activity.isFinishing() && !callback.activity.isDestroyed()){
				callback.activity.photoView.setImageResource(callback.activity.defaultImageRes);
				callback.activity.pd.dismiss();
			}

		}
		final DownloadCallback callback;
	}
