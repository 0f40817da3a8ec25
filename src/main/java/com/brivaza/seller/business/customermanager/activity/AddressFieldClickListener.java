/*
 * Opens the address editor for one of the contact screen's address rows, chosen by the clicked
 * view's tag, and refuses the shop-address row with a long toast instead. The editor gets that
 * row's area, city, region and address text, and reports back to CustomAddContactActivity under
 * request code 18533.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

class AddressFieldClickListener implements View.OnClickListener {
	final CustomAddContactActivity activity;
	AddressFieldClickListener(final CustomAddContactActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// A view with no tag gives an empty string, which matches no known tag and so takes the
		// "other" address branch below.
		String tag = v.getTag() == null ? "" : v.getTag().toString();
		if ("tag_shop_address".equals(tag)) {
			activity.showLongToast("线上客户店铺地址不能修改!");
		} else {
			Intent intent = new Intent(activity, EditAddressActivity.class);
			intent.putExtra(CustomAddContactActivity.addressTagExtraKey, tag);
			
			// The customer's own address comes from the customer object, while office and other
			// addresses come from fields kept on the activity.
			if ("tag_address".equals(tag)) {
				intent.putExtra("areaid", activity.customer.getAreaId());
				intent.putExtra("cityid", activity.customer.getCityId());
				intent.putExtra("regionid", activity.customer.getRegionId());
				intent.putExtra("address", activity.customer.getAddress());
			} else if ("tag_office_address".equals(tag)) {
				intent.putExtra("areaid", activity.officeAreaId);
				intent.putExtra("cityid", activity.officeCityId);
				intent.putExtra("regionid", activity.officeRegionId);
				intent.putExtra("address", activity.officeAddress);
			} else {
				intent.putExtra("areaid", activity.otherAreaId);
				intent.putExtra("cityid", activity.otherCityId);
				intent.putExtra("regionid", activity.otherRegionId);
				intent.putExtra("address", activity.otherAddress);
			}

			activity.startActivityForResult(intent, 18533);
		}
	}
}
