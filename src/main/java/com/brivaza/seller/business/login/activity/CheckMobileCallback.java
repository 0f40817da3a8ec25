/*
 * Handles the check of whether a mobile number is already registered, for RegisterAcitvity. It
 * first closes the checking dialog and re-enables submit. An API error with one specific code
 * shows an invalid-number message. A number not yet registered triggers requestSmsCode for the
 * same mobile. A registered number shows an HTML message with a login link, which the activity
 * makes clickable.
 */
package com.brivaza.seller.business.login.activity;

import android.text.Html;
import android.text.Spanned;

import com.brivaza.seller.model.login.CheckMoblieNum;
import com.brivaza.sellerbuyer.net.ApiError;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class CheckMobileCallback implements ResponseCallback<CheckMoblieNum> {
    final RegisterAcitvity activity;
    final String mobile;

    CheckMobileCallback(RegisterAcitvity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onResult(ApiResult<CheckMoblieNum> result) {
        activity.checkingDialog.cancel();
        activity.submitButton.setEnabled(true);
        if (result.hasError()) {
            if (result.isApiError()) {
                final ApiError error = (ApiError) result.getError();
                // Any other error code, and any non-API error, leaves the error text unchanged.
                if (error.getCode() == 231308) {
                    activity.errorTextView.setText("请输入正确手机号");
                }
            }
        } else {
            final CheckMoblieNum checkMoblieNum = result.getData();
            if (checkMoblieNum.getExisted() == 0) {
                RegisterAcitvity.requestSmsCode(activity, mobile);
            } else {
                // The link target is the plain word "login", the same key RegisterLinkSpan
                // switches on to open LoginActivity.
                final Spanned text = Html.fromHtml("该手机号已被注册，请直接<a  href='login'>登录</a>");
                activity.errorTextView.setText(text);
                activity.makeLinksClickable(activity.errorTextView);
            }
        }
    }
}
