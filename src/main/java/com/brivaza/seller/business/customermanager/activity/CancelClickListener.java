/*
 * Negative-button handler for the missing-freight-template dialog built by FreightCheckCallback;
 * it does nothing itself, and the AlertDialog closes on its own.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final FreightCheckCallback parent;
	
	CancelClickListener(FreightCheckCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
