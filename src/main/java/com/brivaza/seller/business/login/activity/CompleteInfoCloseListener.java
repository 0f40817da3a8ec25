/*
 * Click listener that closes the CompleteInfo screen it was built for by calling its finish.
 */
package com.brivaza.seller.business.login.activity;

import android.view.View;

/**
 * 关闭本页面
 */
class CompleteInfoCloseListener implements View.OnClickListener {
    final CompleteInfo info;

    CompleteInfoCloseListener(CompleteInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.finish();
    }
}
