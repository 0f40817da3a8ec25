/*
 * Handles the transport list response for the freight classify screen. On success it replaces the
 * activity's transportList in place; on failure it reports the error; in most cases it then
 * refreshes the screen.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.TransportData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class FreightClassifyCallback implements ResponseCallback<ArrayList<TransportData>> {
    final ShopFreightClassifyActivity activity;

    FreightClassifyCallback(ShopFreightClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<TransportData>> response) {
        if(response.hasError()) {
        	if (response.isNoConnection()) {
            	// With no connection, the no-network message goes into the loader and the method
            	// returns before showContent, so that message stays on screen and the list is left
            	// as it was.
            	activity.loader.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
            	return;
    		} else if (response.isApiError()) {
                activity.showLongToast(response.getErrorMessage());
            }
        } else {
    	    if (response.getData() != null) {
				// Clearing and refilling keeps the same list object that the adapter reads.
				activity.transportList.clear();
				activity.transportList.addAll(response.getData());
			}else{
				activity.showLongToast("数据为空！");
			}
        }
        
        // Loading ends and the list redraws on every outcome except no connection.
        activity.loader.showContent();
    	activity.adapter.notifyDataSetChanged();
    }
}
