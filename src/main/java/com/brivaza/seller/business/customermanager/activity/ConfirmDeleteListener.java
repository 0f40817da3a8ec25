/*
 * Dialog click handler that hands tag deletion to AddUserTagActivity.deleteTag; it does not
 * dismiss the dialog itself.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final AddUserTagActivity activity;
	ConfirmDeleteListener(final AddUserTagActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Ignores which button; the tag is deleted on the click.
		activity.deleteTag();
	}
}
