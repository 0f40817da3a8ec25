/*
 * Handles the seller-tag request sent by UserTagFragment.refreshTags. On success it saves and
 * shows the tags through a TagSaveRunnable thread and ends the pull-to-refresh. On error it toasts
 * API messages and resumes list loading.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class TagLoadCallback implements ResponseCallback<List<Customer.UserTag>> {
    final UserTagFragment fragment;

    TagLoadCallback(UserTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<List<Customer.UserTag>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                fragment.showToast(result.getErrorMessage());
            }

            fragment.listView.resumeLoading();
        } else {
            List<Customer.UserTag> tags = result.getData();
            (new Thread(new TagSaveRunnable(this, tags))).start();
            // finishRefresh runs right away, before the background save has delivered the tags to
            // showTags.
            fragment.listView.finishRefresh();
        }

        ((MainActivity) this.fragment.getActivity()).getLoadingDialog().dismiss();
    }
}
