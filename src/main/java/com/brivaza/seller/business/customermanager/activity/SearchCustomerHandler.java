/*
 * Receives message 339, which SearchGradeSaveTask sends after grades are saved, and refreshes the
 * grade label with the saved name for the customer's level id. Other messages go only to the base
 * handler.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.os.Handler;
import android.os.Message;

import com.brivaza.seller.common.db.SellerDao;

class SearchCustomerHandler extends Handler {
    final SearchCustomerAddContactActivity activity;
    SearchCustomerHandler(SearchCustomerAddContactActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 339) {
            if(activity.gradeView != null){
                activity.gradeView.setText(SellerDao.getGradeName(activity.customer.getLevelId()));
            }
        }
        super.handleMessage(msg);
    }
}
