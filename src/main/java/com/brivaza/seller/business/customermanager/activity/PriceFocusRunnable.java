/*
 * Deferred task on AddPurchaseRecordActivity's price field; as a Runnable it can run after the
 * field's text has been set.
 */
package com.brivaza.seller.business.customermanager.activity;

class PriceFocusRunnable implements Runnable {
	final AddPurchaseRecordActivity activity;
	PriceFocusRunnable(final AddPurchaseRecordActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		// Puts the cursor after the last character of the price text.
		activity.priceEdit.setSelection(activity.priceEdit.getText().length());

	}
}
