/*
 * Handles the response to the request for scan type options. It always dismisses the activity's
 * loading dialog first. On error it shows one of two toasts, picked by status code. On success it
 * stores the data in the shared scanType, using an empty RadarScanType when none was returned, so
 * later reads of it are not null. It then installs new adapters on all four grids and calls
 * refreshSelection.
 */
package com.brivaza.seller.business.radarscan.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.radarscan.RadarScanType;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class RadarTypeCallback implements ResponseCallback<RadarScanType> {
    final RadarFirstPageActivity activity;
    RadarTypeCallback(RadarFirstPageActivity radarFirstPageActivity) {
        activity= radarFirstPageActivity;
    }
    @Override
    public void onResult(ApiResult<RadarScanType> result) {
        // Dismissal happens before the error check, so the dialog closes on failure as well as on
        // success.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            // A status code of −1 gets the network message, and any other error gets the generic
            // load-failure message.
            if (result.getStatusCode() == -1) {
                ToastUtil.show(activity, "当前网络不佳，稍候再试哦");
            } else {
                ToastUtil.show(activity, "加载失败,按个姿势再试试");
            }
        } else {
            RadarFirstPageActivity.scanType = result.getData();
            if (RadarFirstPageActivity.scanType == null) {
                RadarFirstPageActivity.scanType = new RadarScanType();
            }
            // The style grid is bound to displayedStyles, which is cleared first, so it starts
            // empty.
            activity.displayedStyles.clear();
            // Each grid gets a new adapter built from the fresh scanType, so rows from any earlier
            // load are replaced.
            activity.identityGrid.setAdapter(new RadarIdentityAdapter(activity, activity, RadarFirstPageActivity.scanType.getIdentity()));
            activity.typeGrid.setAdapter(new ScanTypeAdapter(activity, activity, RadarFirstPageActivity.scanType.getType()));
            activity.styleGrid.setAdapter(new RadarStyleAdapter(activity, activity, activity.displayedStyles));
            activity.localGrid.setAdapter(new RadarLocalAdapter(activity, activity, RadarFirstPageActivity.scanType.getLocal()));
            // Runs after every grid has its new adapter.
            activity.refreshSelection();
        }
    }
}
