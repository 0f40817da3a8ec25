/*
 * Runnable bound to one AddPurchaseRecordActivity that adjusts the remark field's cursor when run,
 * so callers can schedule it after edits.
 */
package com.brivaza.seller.business.customermanager.activity;

class RemarkFocusRunnable implements Runnable {
	final AddPurchaseRecordActivity activity;

	RemarkFocusRunnable(final AddPurchaseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Moves the cursor to the end of remarkEdit, not a total field.
		activity.remarkEdit.setSelection(activity.remarkEdit.getText()
				.length());
	}
}
