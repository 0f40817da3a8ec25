/*
 * Runnable form of a cursor move in AddPurchaseRecordActivity's goodsNumEdit, so a caller can
 * schedule it for after text or focus changes.
 */
package com.brivaza.seller.business.customermanager.activity;

class GoodsNumFocusRunnable implements Runnable {
	final AddPurchaseRecordActivity activity;
	GoodsNumFocusRunnable(final AddPurchaseRecordActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		// Moves the cursor to the end of the quantity text.
		activity.goodsNumEdit.setSelection(activity.goodsNumEdit.getText()
				.length());
	}
}
