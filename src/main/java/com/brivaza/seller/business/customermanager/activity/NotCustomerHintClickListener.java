/*
 * Click handler for the no-customer hint screen that opens AddUserActivity. The hint activity is
 * not finished, so it stays beneath.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

class NotCustomerHintClickListener implements View.OnClickListener {
    final NotCustomerHintActivity activity;
    NotCustomerHintClickListener(NotCustomerHintActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddUserActivity.class));
    }
}
