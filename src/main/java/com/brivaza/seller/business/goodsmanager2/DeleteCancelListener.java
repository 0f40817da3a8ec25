/*
 * Handler for the cancel choice of the batch-delete confirmation dialog; it keeps a reference to
 * the fragment but acts on nothing.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.content.DialogInterface;

/**
 * 取消按钮
 */
class DeleteCancelListener implements DialogInterface.OnClickListener{

	final BaseGoodsManagerFragment fragment;

	DeleteCancelListener(BaseGoodsManagerFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Takes no action, so no request is sent and no list changes.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
