/*
 * Fills the category-properties dialog with the server's property list once the request returns,
 * preselecting the value ids saved earlier through the activity's preference.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.model.goods.PropKeyValInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 类目属性：填入属性选择框(保留已选的属性)
 */
class PropertiesCallback implements ResponseCallback<ArrayList<PropKeyValInfo>> {

    final GoodsFastUploadActivity activity;

    PropertiesCallback(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<PropKeyValInfo>> result) {
        // The loading dialog closes on every result, including failures and empty data.
        activity.loadingDialog.dismiss();
        if (activity.checkResult(result) && result.getData() != null) {
            // These are the ids PropertiesSelectListener stores; a null is replaced by an empty
            // list, so the dialog always receives a list.
            ArrayList<String> selected = activity.preference.getStyle();
            activity.getPropertiesDialog().setData(result.getData(),
                    selected != null ? selected : new ArrayList<String>());
        }
    }
}
