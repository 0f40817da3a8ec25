/*
 * Handles the server reply to adding the selected customers. It first dismisses the loading dialog
 * the fragment showed before the request, then either toasts the error message or passes the
 * returned list to onCustomersLoaded.
 */
package com.brivaza.seller.business.radarscan.result;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.radarscan.RadarSuoFenBean;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class CustomerLoadCallback implements ResponseCallback<ArrayList<RadarSuoFenBean>> {
    final ScanResultFragment fragment;

    CustomerLoadCallback(ScanResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<ArrayList<RadarSuoFenBean>> response) {
        fragment.loadingDialog.dismiss();
        if (response.hasError()) {
            ToastUtil.show(fragment.getContext(), response.getErrorMessage());
        } else {
            ArrayList<RadarSuoFenBean> result = response.getData();
            fragment.onCustomersLoaded(result);
        }
    }
}
