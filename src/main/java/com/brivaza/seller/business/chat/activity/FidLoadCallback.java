/*
 * Applies the friend-info reply requested by ChatOneToOneActivity.loadFriendInfo. It sets the
 * title and the registered flag, refreshes and saves the cached name and avatar when they differ,
 * and updates the phone number. Error replies and null data leave the page unchanged.
 */
package com.brivaza.seller.business.chat.activity;

import android.text.TextUtils;

import com.brivaza.seller.init.AppManager;
import com.brivaza.sellerbuyer.chatmodel.FidModel;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FidLoadCallback implements ResponseCallback<FidModel> {
	final ChatOneToOneActivity activity;
	
	FidLoadCallback(ChatOneToOneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(final ApiResult<FidModel> result) {
		if (result.hasError()) {
			return;
		}
		final FidModel fidModel = result.getData();
		if (fidModel == null) {
			return;
		}
		// An empty name marks the friend as unregistered, and an unregistered friend loses the
		// add-customer button.
		activity.isRegistered = !TextUtils.isEmpty(fidModel.getName());
		if (!activity.isRegistered) {
			activity.getTopBarHelper().clearRightView();
		}
		activity.getTopBarHelper().setTitle(activity.isRegistered ? fidModel.getName() : "未注册用户");
		// The stored box is rewritten only when its name or image is empty or differs from the
		// reply, which avoids a database write on every open.
		if (TextUtils.isEmpty(activity.friendItem.getName())
				|| TextUtils.isEmpty(activity.friendItem.getImgUrl())
				|| !activity.friendItem.getName().equals(fidModel.getName())
				|| !activity.friendItem.getImgUrl().equals(fidModel.getImage())) {
			activity.friendItem.setName(fidModel.getName());
			activity.friendItem.setImgUrl(fidModel.getImage());
			activity.chatAdapter.setFriendHeadUrl(activity.friendItem.getImgUrl());
			activity.chatAdapter.notifyDataSetChanged();
			activity.friendItem.saveOrUpdate(AppManager.getDatabaseHelper(), false);
		}
		
		// The mobile replaces any number from the intent, even when it is null, and
		// updateContactInfo then shows or hides the phone button.
		activity.friendTel = fidModel.getMobile();
		activity.updateContactInfo();
	}
}
