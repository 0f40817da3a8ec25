/*
 * Completes the phone-binding request for ShopInfoMobileActivity, dismissing the loading dialog
 * first. On success it moves the step pager to its last page and shows the masked number. The top
 * bar is reset with its left item hidden and a success title. The flow then either continues to
 * ResetPwdActivity or hands the bound number back to the caller.
 */
package com.brivaza.seller.business.shopinfomation;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.business.shoppwdmanager.ResetPwdActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

class MobileBindCallback implements ResponseCallback<Void> {

    final ShopInfoMobileActivity activity;

    MobileBindCallback(ShopInfoMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            // Only API errors are toasted; other failures just close the dialog and leave the
            // pager where it is.
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            // Index 2 is the third and last page of the three-page ShopMobilePagerAdapter.
            activity.stepViewPager.setCurrentItem(2);
            activity.resultTipTextView.setText(String.format(
                    "您的%s手机号码已成功绑定！", activity.maskPhone(activity.mobile)));//$NON-NLS-1$
            TopBarHelper topBarHelper = activity.getTopBarHelper();
            topBarHelper.resetToDefault();
            topBarHelper.setLeftVisible(false);
            activity.getTopBarHelper().setTitle("绑定成功");
            activity.showLongToast("手机绑定成功");
            // When fromManager is "flag", this screen is replaced by ResetPwdActivity with the
            // mobile number. Otherwise it stays open and sets RESULT_OK with the number under
            // param_mobile.
            if ("flag".equals(activity.fromManager)) {
                Intent i = ResetPwdActivity.createIntent(activity,
                        "mobile", activity.mobile);
                activity.startActivity(i);
                activity.finish();
            } else {
                Intent intent = new Intent().putExtra(
                        "param_mobile", activity.mobile);
                activity.setResult(Activity.RESULT_OK, intent);
                ShopPreferences.saveMobileBinding(activity,
                        null);
            }
        }
    }
}
