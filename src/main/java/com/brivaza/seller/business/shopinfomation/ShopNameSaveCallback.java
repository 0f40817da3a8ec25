/*
 * Handles the shop-name save for ShopBindNum. The progress dialog closes first, and API errors are
 * toasted. A successful body must hold a boolean "result": true toasts a fixed success text and
 * finishes with setNumber under "setNum" and RESULT_OK. False toasts the body's "msg" or a fixed
 * failure text.
 */
package com.brivaza.seller.business.shopinfomation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ShopNameSaveCallback implements ResponseCallback<JsonObject> {
    
    final ShopBindNum bindNum;
    
    final String setNumber;

    ShopNameSaveCallback(ShopBindNum bindNum, String setNumber) {
        this.bindNum = bindNum;
        this.setNumber = setNumber;
    }

    @Override
    public void onResult(ApiResult<JsonObject> result) {
        bindNum.progressDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                bindNum.showLongToast(result.getErrorMessage());
            }
        } else {
            JsonObject data = result.getData();
            if (data != null && data.has("result")) {
                boolean ok = data.get("result").getAsBoolean();
                if (ok) {
                    String message = "保存店铺名称成功";
                    bindNum.showLongToast(message);
                    Intent intent = new Intent();
                    intent.putExtra("setNum", setNumber);
                    bindNum.setResult(Activity.RESULT_OK, intent);
                    bindNum.finish();
                } else {
                    JsonElement msgElement = data.get("msg");
                    String message = "";
                    // A missing "msg" key leaves the empty default, and an empty msg also falls
                    // back to the fixed failure text below, so the toast is never blank.
                    if (msgElement != null) {
                        message = msgElement.getAsString();
                    }
                    if (TextUtils.isEmpty(message)) {
                        message = "保存店铺名称失败";
                    }
                    bindNum.showLongToast(message);
                }
            } else {
                // A null body, or one without a "result" key, is reported as a failure and the
                // screen stays open.
                String message = "保存店铺名称失败";
                bindNum.showLongToast(message);
            }
        }
    }

}
