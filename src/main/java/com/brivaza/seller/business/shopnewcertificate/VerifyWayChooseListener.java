/*
 * Takes a choice from the verification way dialog. The label shows the chosen text, and verifyWay
 * stores its index, which later goes to the photo step.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.seller.common.dialog.VerifyWayListener;

/**
 * 选择认证方式
 * 
 * 
 */
class VerifyWayChooseListener implements VerifyWayListener {
	final EntityVerifyBodysActivity activity;

	VerifyWayChooseListener(EntityVerifyBodysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onSelect(String value, int which) {
		activity.verifyWayText.setText(value);
		activity.verifyWay = which;
	}
}
