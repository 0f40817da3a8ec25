/*
 * Applies an owner-name save result to ShopInfoActivity. Unlike its sibling callbacks, every kind
 * of error is toasted here. Success toasts the server text, closes the nickname dialog if it is
 * showing, writes the saved name into the owner-name form field and clears nicknameEditable. The
 * loading dialog closes after either branch.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopOwnerNameSaveCallback implements ResponseCallback<String> {
    
    final ShopInfoActivity activity;
    
    final String content;
    
    ShopOwnerNameSaveCallback(ShopInfoActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            activity.showLongToast(result.getErrorMessage());
        } else {
            String message = result.getData();
            activity.showLongToast(message);
            if (activity.nicknameDialog.isShowing()) {
                activity.nicknameDialog.dismiss();
            }
            activity.findFormField(R.id.shop_info_ownernema_layout).setContent(content);
            activity.nicknameEditable = false;
        }
        activity.loadingDialog.dismiss();
    }

}
