/*
 * Handles a tap on a purchase record's delete button. It reads the Integer position that
 * PurchaseRecordAdapter.getView stored as the tag and passes that record to onDelete.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.view.View;

import com.brivaza.seller.model.customermanager.PurchaseRecord;

class PurchaseRecordDeleteClickListener implements View.OnClickListener {
	final PurchaseRecordAdapter owner;
	
	PurchaseRecordDeleteClickListener(PurchaseRecordAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		owner.listener.onDelete(owner.records.get(position));
	}
}
