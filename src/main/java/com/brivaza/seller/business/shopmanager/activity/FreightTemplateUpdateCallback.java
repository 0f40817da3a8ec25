/*
 * Handles the response to a freight-template update. An API error shows its message as a toast and
 * leaves the page open, while other errors show nothing. On success the returned text is toasted,
 * the flag that a freight template is set is stored as true in ShopPreferences, and the activity
 * finishes.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FreightTemplateUpdateCallback implements ResponseCallback<String> {

	final ShopFreightTemplateActivity activity;

	FreightTemplateUpdateCallback(ShopFreightTemplateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<String> result) {
		if (result.hasError()) {
			if (result.isApiError()) {
				activity.showLongToast(result.getErrorMessage());
			}
		} else {
			String hehe = result.getData();
			if (hehe.equals("运费模板更新成功！")) {
				activity.showLongToast(hehe);
			}
			activity.showLongToast(hehe);
			ShopPreferences.setFreightTemplateSet(activity, true);
			activity.finish();
		}
	}
}
