/*
 * Shows a download percentage in the big-image activity's progress dialog, which it reaches
 * through the callback. It does nothing once that activity is finishing or destroyed.
 */
package com.brivaza.easesdk.sdk.activity;

class DownloadProgressTask implements Runnable {
		final int progress;
		final String progressPrefix;


		DownloadProgressTask(DownloadCallback callback,String prefix, int progress){
			this.callback = callback;
			this.progressPrefix = prefix;
			this.progress = progress;
		}


		public void run() {
			if(!callback.activity.isFinishing() && !callback.activity.isDestroyed()){
				callback.activity.pd.setMessage(progressPrefix + progress + "%");
			}

		}
		final DownloadCallback callback;
	}
