/*
 * Page reload listener for the purchase-record edit screen. Each onReload call runs the activity's
 * deleteRecord rather than a fetch.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * 页面重新加载监听.
 * @class EditPurchaseRecordListener
 */
class EditPurchaseRecordListener implements PageReloadListener {

    /**
     * 修改交易记录主界面.
     */
    final EditPurchaseRecordActivity activity;

    /**
     * 构造函数.
     * @param activity 修改交易记录主界面
     */
    EditPurchaseRecordListener(final EditPurchaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.deleteRecord();
    }
}
