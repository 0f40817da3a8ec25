/*
 * Calls GetAccessActivity.syncServerTime whenever the view this listener is attached to is
 * clicked.
 */
package com.brivaza.seller.entry.activity;

import android.view.View;

class GetAccessClickListener implements View.OnClickListener {
    final GetAccessActivity activity;
    GetAccessClickListener(GetAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.syncServerTime();
    }
}
