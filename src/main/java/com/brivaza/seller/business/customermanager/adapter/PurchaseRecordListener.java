/*
 * Callback through which PurchaseRecordAdapter hands over a record whose delete button was tapped.
 */
package com.brivaza.seller.business.customermanager.adapter;

import com.brivaza.seller.model.customermanager.PurchaseRecord;

public interface PurchaseRecordListener {
	void onDelete(PurchaseRecord record);
}
