/*
 * Handles the submit button of the incomplete-info popup by dismissing the popup and then starting
 * ShopInfoActivity from the owning fragment, so the seller can edit the store details.
 */
package com.brivaza.seller.business.worktable;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.shopinfomation.ShopInfoActivity;

/**
 * 修改店铺信息
 *
 */
class ShopInfoClickListener implements View.OnClickListener{
	final WorkTableFragment fragment;

	ShopInfoClickListener(WorkTableFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.incompleteInfoPopup.dismiss();
		Intent intent = new Intent(fragment.getActivity(), ShopInfoActivity.class);
		fragment.startActivity(intent);
	}
}
