/*
 * Receives message 339, which InviteGradeSaveTask sends after saving grades, and refreshes the
 * grade label with the saved grade name for the customer's level id. The null check skips the
 * refresh if the label does not exist yet.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.os.Handler;
import android.os.Message;

import com.brivaza.seller.common.db.SellerDao;

/**
 * 消息处理
 *
 */
class InviteCustomerHandler extends Handler {
    final InviteCustomerActivity activity;
    InviteCustomerHandler(InviteCustomerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 339) {
            if(activity.gradeText != null){
                activity.gradeText.setText(SellerDao.getGradeName(activity.customer.getLevelId()));
            }
        }
        super.handleMessage(msg);
    }
}
