package com.brivaza.seller.business.customermanager.activity;

class TotalEndSelectRunnable implements Runnable {
	final AddPurchaseRecordActivity activity;

	TotalEndSelectRunnable(final AddPurchaseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Moves the cursor to the end of remarkEdit, not a total field.
		activity.remarkEdit.setSelection(activity.remarkEdit.getText()
				.length());
	}
}
