package com.brivaza.seller.business.goodsmanager2;

import android.view.View;

import com.brivaza.seller.common.helper.PermissionChecker;

/**
 * 设置混批按钮
 */
class MixBatchClickListener implements View.OnClickListener{

	final GoodsHomeFragment fragment;

	MixBatchClickListener(GoodsHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The popup closes even when the store is blocked. The settings page opens only when it is
		// not.
		fragment.mixBatchPopup.dismissPopup();
		if (!PermissionChecker.getInstance(fragment.getContext()).checkBlocked(fragment.getActivity(), -1, 4)){
			fragment.openMixNumActivity();
		}
	}

}
