/*
 * Routes the activity's results for the chat manager's image pickers back into sending. An OK
 * result for request 1 sends each path from the album's "add" list. For request 2 it broadcasts a
 * media scan for the captured photo and then sends that file.
 */
package com.brivaza.seller.business.chat.util;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.framework.app.ActivityListener;
import com.brivaza.framework.util.ApkIntents;

import java.util.ArrayList;

class MessageResultListener extends ActivityListener {
	final MessageManager manager;

	MessageResultListener(MessageManager manager) {
		this.manager = manager;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for both request codes.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				// 相册
				ArrayList<String> imgResults = data
						.getStringArrayListExtra("add");
				manager.addImages(imgResults);
			} else if (requestCode == 2) {
				// 拍照
				manager.activity.sendBroadcast(ApkIntents.createMediaScanIntent(manager.photoFile));
				manager.sendImage(manager.photoFile);
			}
		}
	}
}
