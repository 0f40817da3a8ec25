package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.entry.activity.MainActivity;

/**
 * Package-private runnable that navigates from GoodsFastFinishActivity to
 * the main entry activity.
 */
class NavigateToMainRunnable implements Runnable {

    final GoodsFastFinishActivity activity;

    NavigateToMainRunnable(GoodsFastFinishActivity activity) {
        this.activity = activity;
    }

    /**
     * The varargs are passed as an empty array.
     */
    @Override
    public void run() {
        activity.startActivity(MainActivity.createCustomerIntent(activity.activity, new Object[0]));
    }
}
