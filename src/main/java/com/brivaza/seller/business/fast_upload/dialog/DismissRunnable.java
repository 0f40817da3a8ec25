/*
 * Task posted by the auto-dismiss timer; running it dismisses the dialog it was given.
 */
package com.brivaza.seller.business.fast_upload.dialog;

class DismissRunnable implements Runnable {
	final AutoDismissDialog dialog;

	DismissRunnable(AutoDismissDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
};
