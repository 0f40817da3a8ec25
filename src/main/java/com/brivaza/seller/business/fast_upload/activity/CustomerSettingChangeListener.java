package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.sellerbuyer.util.StateListener;
import com.brivaza.sellerbuyer.util.ViewState;

/**
 * Package-private state listener that reloads the customer visibility
 * permissions whenever it is notified.
 */
class CustomerSettingChangeListener implements StateListener {

    final CustomerVisibleSettingActivity activity;

    CustomerSettingChangeListener(CustomerVisibleSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * The state value is ignored. Every notification triggers a reload.
     */
    @Override
    public void onStateChanged(ViewState viewState) {
        activity.loadPermissions();
    }
}
