/*
 * Until submitting is set, it re-posts submitTask after 1000 ms. PhotoUploadListener sets
 * submitting once three photo URLs are held, and then this calls uploadDetails.
 */
package com.brivaza.seller.business.shopnewcertificate;

/**
 * 
 * 上传轮询
 * 
 */
class SubmitPollRunnable implements Runnable {
	final EntitySumbitPhotoActivity activity;
	
	SubmitPollRunnable(EntitySumbitPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 如果上传图片完成了，去干其它活，如果没有，做上传URL轮询
		if (activity.submitting) {
			activity.uploadDetails();
		} else {
			activity.handler.postDelayed(activity.submitTask, 1000);
		}
	}
}
