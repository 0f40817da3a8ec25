/*
 * Reacts to the outcome of a customer import on ImportCustormerActivity. On success it shows a
 * toast and closes the activity; on failure it only shows a toast, so the user stays on the
 * screen.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.business.customermanager.adapter.CustomerImportListener;

/**
 * 客户导入
 *
 */
class ImportCustomerListener implements CustomerImportListener {
    final ImportCustormerActivity activity;
    ImportCustomerListener(ImportCustormerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onImportSuccess() {
        activity.showLongToast("客户导入成功");
        activity.finish();
    }
    @Override
    public void onImportFailure() {
        activity.showLongToast("客户导入失败");
    }

}
