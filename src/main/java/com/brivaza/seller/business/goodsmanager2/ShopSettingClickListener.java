package com.brivaza.seller.business.goodsmanager2;

import android.content.SharedPreferences;
import android.view.View;

import com.brivaza.seller.common.helper.PermissionChecker;

/**
 * 混批提示的取消按钮，记录已提示过
 */
class ShopSettingClickListener implements View.OnClickListener {

	final GoodsHomeFragment fragment;

	ShopSettingClickListener(GoodsHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The popup closes before the check, so it also closes when blocked.
		fragment.mixBatchPopup.dismissPopup();
		if (!PermissionChecker.getInstance(fragment.getContext()).checkBlocked(fragment.getActivity(), -1, 4)) {
			// One preference file per user id, so the flag does not carry over to another account.
			// 0 is MODE_PRIVATE.
			SharedPreferences mPreferences = fragment.getActivity().getSharedPreferences(fragment.uid + "ishunpi",
					0);
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putBoolean("isSet", true);
			// commit writes synchronously, so the flag is stored before the click returns.
			editor.commit();
		}
	}

}
