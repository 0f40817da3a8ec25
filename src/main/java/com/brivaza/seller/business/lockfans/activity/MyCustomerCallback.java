/*
 * Handles one page of "my customer" results for the lock-fans screen. It hides the progress bar,
 * shows a toast on error, and otherwise advances the page counter. A non-empty page is appended to
 * the latest-customers list, with the loading row kept last, and the import counts and importable
 * list are recomputed. The chosen-count text is then refreshed for entry types 1 and 4; an empty
 * page only shows a "no more" toast.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.common.helper.ContactSyncHelper;
import com.brivaza.seller.model.lockfans.MyCustomerResponseBean;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class MyCustomerCallback implements ResponseCallback<MyCustomerResponseBean> {
    final LockFansActivity activity;
    final ProgressBar progressBar;

    MyCustomerCallback(LockFansActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    public void onResult(ApiResult<MyCustomerResponseBean> result) {
        if (this.progressBar != null)
            this.progressBar.setVisibility(View.GONE);
        if (result.hasError()) {
            ToastUtil.show(this.activity, this.activity.getString(R.string.request_my_customer_failed));
            return;
        }
        // The page counter advances on any non-error reply, including one with no customers.
        this.activity.pageSize++;
        List<NewCustomer> customers = null;
        if (result.getData() != null) {
            customers = result.getData().getMyCustomerData();
        }
        if (customers != null && customers.size() != 0) {
            // The loading row is removed before the new customers are appended and added back
            // afterwards, so it always stays at the end.
            this.activity.removeLoadingItem(ContactSyncHelper.getInstance().getLatestCustomers(this.activity.suofenList));
            ContactSyncHelper.getInstance().getLatestCustomers(this.activity.suofenList).addAll(customers);
            this.activity.addLoadingItem(ContactSyncHelper.getInstance().getLatestCustomers(this.activity.suofenList));
            // Only customers with a mobile number add to the importable total.
            this.activity.importableCount = (this.activity.importableCount + this.activity.customerAdapter.countWithMobile(customers));
            this.activity.importCount = this.activity.customerAdapter.getSelectedCustomers().size();
            // importCount becomes the selected count plus the new customers that have a mobile
            // number. For example, 10 selected and a page of 5 with 3 mobiles gives 13.
            this.activity.importCount = (this.activity.importCount + this.activity.customerAdapter.countWithMobile(customers));
            this.activity.importableCustomers = this.activity.customerAdapter.getSelectedCustomers();
            this.activity.importableCustomers.addAll(this.activity.customerAdapter.filterWithMobile(customers));
            this.activity.customerAdapter.updateSuoFen(this.activity.suofenList, this.activity.importableCount,
                    this.activity.importableCustomers);
            // Entry type 1 shows totalCount as the first figure and entry type 4 shows 0. Other
            // entry types leave the text unchanged.
            if (this.activity.entryType == 1) {
                ContactSyncHelper.getInstance().setStyledChooseText(this.activity, this.activity.chosenNumView, String.valueOf(this.activity.totalCount), String.valueOf(this.activity.importableCount), String.valueOf(this.activity.importCount));
            } else if (this.activity.entryType == 4) {
                ContactSyncHelper.getInstance().setStyledChooseText(this.activity, this.activity.chosenNumView, String.valueOf(0), String.valueOf(this.activity.importableCount), String.valueOf(this.activity.importCount));
            }
        } else {
            this.activity.showToast(this.activity.getString(R.string.no_more_customer));
        }
    }
}
