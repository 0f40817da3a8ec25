/*
 * Handles the server reply to saving a user tag. Success shows a toast, broadcasts the tag update
 * action and stores the returned tag, under the name the user typed, on a background thread;
 * errors show a toast only when they are API errors.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;

import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SaveTagCallback implements ResponseCallback<UserTag> {
	final AddUserTagActivity activity;
	final String tagName;
	
	SaveTagCallback(final AddUserTagActivity activity, final String tagName) {
		this.activity=activity;
		this.tagName=tagName;
	}
	
	@Override
	public void onResult(ApiResult<UserTag> result) {
		if (result.hasError()) {
			if(result.isApiError())
				activity.showLongToast(result.getErrorMessage());
		} else {
			activity.showLongToast("保存成功!");
			Intent intent = new Intent("com.brivaza.seller.receiver.action.update.usertag.data");
			activity.sendBroadcast(intent);
			// getData must be non-null on success, or setTagName below throws.
			UserTag tag = result.getData();
			// The stored tag takes the locally entered name, overwriting the name in the reply.
			tag.setTagName(tagName);
			// Local writes run on a separate thread and may finish after the broadcast above is
			// received.
			new Thread(new UserTagSaveRunnable(this, tag)).start();
		}
		// Dismissed on every path, success or error.
		activity.loadingDialog.dismiss();
	}
}
