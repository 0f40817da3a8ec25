/*
 * Routes a click on its view to navigateBack of the hosting GoodsFastFinishActivity, the same
 * action BackClickListener takes.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;

/**
 * Package-private click listener hosted by GoodsFastFinishActivity.
 */
class DoneClickListener implements View.OnClickListener {

    final GoodsFastFinishActivity activity;

    DoneClickListener(GoodsFastFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.navigateBack();
    }
}
