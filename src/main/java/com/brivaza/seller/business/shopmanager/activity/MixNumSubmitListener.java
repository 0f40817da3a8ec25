/*
 * Click handler that validates the mixed-batch number and sends it through the shop API.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.text.TextUtils;
import android.view.View;

class MixNumSubmitListener implements View.OnClickListener {
    final GoodsMixNumActivity activity;

    MixNumSubmitListener(GoodsMixNumActivity activity) {
        this.activity = activity;
    }

    private void submitMixNum() {
        // The requesting flag blocks repeat taps while a request is pending; it is set just before
        // the call and is not cleared here.
        if (activity.requesting) {
            return;
        }
        String numText = activity.numInput.getText().toString().trim();
        if (TextUtils.isEmpty(numText)) {
            activity.showLongToast("请输入数量");
        } else {
            int num = Integer.parseInt(numText);
            // The accepted range is 2 to 999 inclusive, e.g. 1 and 1000 are rejected with a toast.
            if (num < 2) {
                activity.showLongToast("混批数量必须大于等于2件");
            } else if (num > 999) {
                activity.showLongToast("混批数量不得大于999件");
            } else {
                activity.requesting = true;
                activity.shopApi.setMixNum(num, new ShopMixSettingCallback(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        submitMixNum();
    }
}
