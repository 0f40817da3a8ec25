package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.new_certificate.FileUpload;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.google.gson.Gson;

import java.io.File;

/**
 * 
 * 照片上传监听
 * 
 */
class PhotoUploadListener implements RequestCallback {
	final EntitySumbitPhotoActivity activity;
	
	PhotoUploadListener(EntitySumbitPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int code, String message) {
		// The photo gets no URL, so a submit waiting for it stops and the failure is shown.
		activity.handler.removeCallbacks(activity.submitTask);
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.showLongToastResource(R.string.general_operation_fail);
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onProgress(File file, int count, int progress) {
		LogUtil.log("mine", file.getAbsolutePath() + "上传的进度" + progress);
		LogUtil.log("mine", count + ":进度");
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(String response) {
		LogUtil.log("mine", response + "返回的结果");
		// A null or empty response is ignored.
		if (response != null && !response.isEmpty()) {
			Gson gson = new Gson();
			FileUpload photo = gson.fromJson(response, FileUpload.class);
			// A refused upload's reply carries no data and fails as one with no reply.
			if (photo.getData() == null) {
				onFailure(photo.getStatusCode(), response);
				return;
			}
			// Slots not uploaded yet hold null, so each URL keeps its picture's place.
			while (activity.imagePaths.size() < activity.pictureIndex) {
				activity.imagePaths.add(null);
			}
			// When a slot already exists at pictureIndex, it is overwritten with the new URL.
			if (activity.imagePaths.size() >= activity.pictureIndex + 1) {
				activity.imagePaths.set(activity.pictureIndex, photo.getData()
						.getRelativeUrl());
				LogUtil.log("mine",
						"更改的地方" + activity.pictureIndex
								+ photo.getData().getRelativeUrl());
			}
			// Otherwise, while fewer than three paths are held, the URL is appended.
			else if (activity.imagePaths.size() < 3) {
				activity.imagePaths.add(photo.getData().getRelativeUrl());
			}
			// Three paths, none missing, mark the uploads as done; SubmitPollRunnable waits for this flag.
			if (activity.imagePaths.size() == 3 && !activity.imagePaths.contains(null)) {
				activity.submitting = true;
			}
			LogUtil.log("mine", activity.imagePaths.size() + "图片的数量");
			LogUtil.log("mine", "" + activity.submitting);
		}
	}

}
