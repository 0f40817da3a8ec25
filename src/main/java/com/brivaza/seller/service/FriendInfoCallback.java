/*
 * Takes the friend info fetched for a chat item and, if the name or image differs from the stored
 * item, updates the item. It then saves the item through the app database helper and tells the
 * SocketServiceNotifier about the change.
 */
package com.brivaza.seller.service;

import com.brivaza.seller.init.AppManager;
import com.brivaza.sellerbuyer.chatmodel.FidModel;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FriendInfoCallback implements ResponseCallback<FidModel> {

    final SocketServiceNotifier notifier;
    final FriendMessageItem item;

    FriendInfoCallback(SocketServiceNotifier surviceNotifier, FriendMessageItem item) {
        this.notifier = surviceNotifier;
        this.item = item;
    }

    @Override
    public void onResult(ApiResult<FidModel> result) {
        if (!result.hasError()) {
            FidModel fidModel = result.getData();
            if (fidModel != null) {
                // An unchanged name and image cause no database write and no notification.
                if (!fidModel.getImage().equals(item.getImgUrl()) || !fidModel.getName().equals(item.getName())) {
                    item.setName(fidModel.getName());
                    item.setImgUrl(fidModel.getImage());
                    item.saveOrUpdate(AppManager.getDatabaseHelper(), false);
                    // The notifier is told only after the item has been saved, so listeners see
                    // the stored values.
                    notifier.notifyFriendInfoUpdate(item);
                }

            }
        }
    }
}
