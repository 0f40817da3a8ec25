/*
 * Handler that ignores the message contents and re-reads the customer list on every message; the
 * save thread and the update broadcast post to it.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 界面刷新与控制
 */
class CustomerHandler extends Handler {
    private final AllCustomerFragment fragment;

    CustomerHandler(AllCustomerFragment allCustomerFragment) {
        this.fragment = allCustomerFragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.fragment.refreshCustomerList();
    }
}
