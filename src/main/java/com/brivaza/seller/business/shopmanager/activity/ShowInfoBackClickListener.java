/*
 * Makes the back button in the page's own layout act like the system back key, by passing each
 * click to onBackPressed.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;

/**
 * 监听当前页面返回按钮
 */
class ShowInfoBackClickListener implements View.OnClickListener {
    final ShowInfoCheck activity;

    ShowInfoBackClickListener(final ShowInfoCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }

}
