/*
 * Handles the server reply to saving a user tag in SearchOrAddUserTagActivity. On success it
 * broadcasts a tag-data update and hands the tag to a background save. It then returns the tag to
 * the caller before finishing.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SaveUserTagCallback implements ResponseCallback<UserTag> {

	final SearchOrAddUserTagActivity activity;
	final String tagName;
	
	SaveUserTagCallback(SearchOrAddUserTagActivity activity, String tagName) {
		this.activity = activity;
		this.tagName = tagName;
	}

	@Override
	public void onResult(ApiResult<UserTag> result) {
		if (result.hasError()) {
			if (result.isApiError()) {
				activity.showLongToast(result.getErrorMessage());
			}
		} else {
			activity.showLongToast("保存成功!");
			Intent intent = new Intent("com.brivaza.seller.receiver.action.update.usertag.data");
			activity.sendBroadcast(intent);
			UserTag userTag = result.getData();
			// The tag name held by this callback overwrites the name in the response before the
			// tag is stored and returned.
			userTag.setTagName(tagName);
			// The local save runs on its own thread, so the activity may finish before that save
			// completes.
			new Thread(new SaveTagRunnable(this, userTag)).start();
			intent = new Intent();
			intent.putExtra("obj_usertag", userTag);
			// The result carries the tag together with a type of "2".
			intent.putExtra("type", "2");
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		// The dialog is dismissed on every path, including failures that show no toast.
		activity.progressDialog.dismiss();
	}

}
