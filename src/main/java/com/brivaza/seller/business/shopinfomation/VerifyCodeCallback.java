/*
 * Handles the verification-code request of ShopInfoMobileActivity, dismissing the loading dialog
 * first. A failure returns the pager to its first page. A success starts the countdown and, in the
 * captcha step, moves to the second page with the masked number.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Intent;

import com.brivaza.seller.business.login.activity.AnotherFindPwd;
import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class VerifyCodeCallback implements ResponseCallback<VerifyCode> {

    final ShopInfoMobileActivity activity;

    final boolean captchaStep;

    VerifyCodeCallback(ShopInfoMobileActivity activity, boolean captchaStep) {
        this.activity = activity;
        this.captchaStep = captchaStep;
    }

    @Override
    public void onResult(ApiResult<VerifyCode> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            // In a manager-opened flow, the specific server message saying the number is already
            // bound to another account opens AnotherFindPwd with the number and finishes this
            // screen.
            if ("flag".equals(activity.fromManager) &&
                    "该手机号码已经被其它帐号绑定过，请更换手机号码".equals(result.getErrorMessage())) {
                Intent intent = new Intent(activity, AnotherFindPwd.class);
                intent.putExtra("mobilenum", activity.mobile);
                activity.startActivity(intent);
                activity.finish();
            }
            // This runs even after finish() above, so every error resets the pager to the first
            // page.
            activity.stepViewPager.setCurrentItem(0);
        } else {
            // The countdown starts on every success. Only the captcha step moves to page 1 and
            // clears the previous code.
            activity.startCountdown();
            if (captchaStep) {
                activity.stepViewPager.setCurrentItem(1);
                activity.captchaTipTextView.setText(String.format(
                        "请输入手机：%s，收到的短信校验码",
                        activity.maskPhone(activity.mobile)));// $NON-NLS-1$
                activity.captchaEditText.setText(""); //$NON-NLS-1$
            }
        }
    }
}
