/*
 * Receives the scanned-customer response for RadarScan1Activity. On error it toasts the server
 * message. On success it stores the data, resets scanCount to 0 and starts a CustomerTickTimer
 * that reveals one member per tick.
 */
package com.brivaza.seller.business.radarscan.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.radarscan.RadarScanCustomer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class CustomerLoadCallback implements ResponseCallback<RadarScanCustomer> {

    final RadarScan1Activity activity;

    CustomerLoadCallback(RadarScan1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<RadarScanCustomer> result) {
        if (result.hasError()) {
            ToastUtil.show(activity, result.getErrorMessage());
        } else
        {
            activity.customer = result.getData();
            activity.scanCount = 0;
            // A 15000 ms run at 500 ms intervals gives about 30 ticks, so roughly 30 members at
            // most are added before onFinish runs.
            activity.countDownTimer = new CustomerTickTimer(this, 15000L, 500L);
            activity.countDownTimer.start();
        }
    }
}
