/*
 * Forwards a click to UserCardActivity.submitCard, and the listener keeps no state of its own.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

class UserCardClickListener implements View.OnClickListener {
    final UserCardActivity activity;
    UserCardClickListener(final UserCardActivity activity) {
        this.activity=activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.submitCard();
    }
    
}
