package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class SelectTagLoadCallback implements ResponseCallback<List<UserTag>> {

    final SelectTagActivity activity;

    SelectTagLoadCallback(final SelectTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<List<UserTag>> result) {
        if (result.hasError()) {
            activity.pageLayout.showError();
        } else {
            final List<UserTag> dataList = result.getData();
            // Tags are saved on a separate thread; the tag reload follows through the
            // activity's handler once saving ends.
            new Thread(new CustomerSaveRunnable(this, dataList)).start();
        }
    }
}
