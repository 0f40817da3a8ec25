/*
 * Loads card info into UserCardActivity. On success, it stores the CardInfo, fills the views and
 * shows the content page. On any error, it shows the error page, with a toast only for API errors.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class UserCardCallback implements ResponseCallback<CardInfo> {
	final UserCardActivity activity;
	UserCardCallback(final UserCardActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onResult(ApiResult<CardInfo> result) {
		if (result.hasError()) {
			if(result.isApiError())
				activity.showLongToast(result.getErrorMessage());
			
			activity.uiHelper.showError();
		} else {
			activity.cardInfo = result.getData();
			
			activity.fillCardInfo();
			activity.uiHelper.showContent();
		}
	}

}
