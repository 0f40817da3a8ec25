/*
 * Routes a click on its view to navigateBack of the GoodsFastFinishActivity given at construction,
 * which owns whatever going back involves.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;

/**
 * Package-private click listener hosted by GoodsFastFinishActivity.
 */
class BackClickListener implements View.OnClickListener {

    final GoodsFastFinishActivity activity;

    BackClickListener(GoodsFastFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.navigateBack();
    }
}
