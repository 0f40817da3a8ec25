/*
 * On any broadcast, asks the detail activity's current fragment, if one is set, to reload with the
 * current time; the intent's contents are ignored.
 */
package com.brivaza.seller.business.spreadshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CustomerRefreshReceiver extends BroadcastReceiver {

    /**
     * 页面句柄
     */
    final SpreadCustomerDetailActivity activity;
    
    CustomerRefreshReceiver (SpreadCustomerDetailActivity context){
        this.activity = context;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {

        
        if (activity.currentFragment != null) {
            activity.currentFragment.reloadWithCurrentTime();
        }

    }

}
