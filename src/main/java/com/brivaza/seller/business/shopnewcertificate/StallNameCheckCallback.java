/*
 * Handles the server check of the company name for EntityVerifyBodysActivity. A network error
 * shows its message, an API error means the name is taken, and success packs the form into
 * CertifiCateDetails and opens the photo step.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.content.Intent;
import android.os.Bundle;

import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class StallNameCheckCallback implements ResponseCallback<Void> {
	final EntityVerifyBodysActivity activity;
	
	StallNameCheckCallback(EntityVerifyBodysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final ApiResult<Void> result) {
		if (result.isNetworkError()) {
			activity.showLongToast(result.getErrorMessage());
		} else if (result.isApiError()) {
			activity.showLongToast("该店铺名称已被使用,请更换");
		} else {
			// formValid comes from the submit that started this check.
			if (activity.formValid) {
				CertifiCateDetails data = new CertifiCateDetails();
				data.setOwner_name(activity.getTrimmedText(activity.ownerNameEdit));
				data.setStore_name(activity.getTrimmedText(activity.stallNameEdit));
				data.setTel(activity.getTrimmedText(activity.phoneEdit));
				data.setArea_id(String.valueOf(activity.areaId));
				data.setAddress(activity.stallNumber);
				data.setType(String.valueOf(activity.marketType));
				data.setRegion_string(activity.regionName);
				data.setMarket_string(activity.marketName);
				data.setMarket_id(activity.marketId);
				// An id of 0 means there is no saved record, so the id is left unset for a new
				// certificate.
				if (activity.id != 0) {
					data.setId(activity.id);
				}

				Intent menuIntent = new Intent(activity,
						EntitySumbitPhotoActivity.class);
				Bundle bundle = new Bundle();
				// The photo screen gets the chosen way under "verifyway" and the form under
				// "sumbitdata". Request code 1245 is the same one SubmitResultCallback uses.
				bundle.putInt("verifyway", activity.verifyWay);
				bundle.putSerializable("sumbitdata", data);
				menuIntent.putExtras(bundle);
				activity.startActivityForResult(menuIntent, 1245);
			}
		}
	}
}
