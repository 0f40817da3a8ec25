/*
 * Runs on a background thread after a purchase record is saved. It stores the customer locally
 * first, then sets RESULT_OK with goodsList, the record count and the record, and finishes the
 * screen.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.seller.common.db.SellerDao;

import java.io.Serializable;

class SaveRecordTask implements Runnable {
	final PurchaseRecordCallback parent;
	final int recordCount;
	SaveRecordTask(PurchaseRecordCallback parent,int recordCount) {
		this.parent = parent;
		this.recordCount = recordCount;
	}
	@Override
	public void run() {
		SellerDao.saveCustomer(null, parent.activity.customer);
		Intent intent = new Intent();
		intent.putExtra("goodsList", (Serializable) parent.activity.goodsList);
		// The count is sent as a string, so 4 becomes "4" and the receiver must read it with
		// getStringExtra.
		intent.putExtra("recordnum", String.valueOf(recordCount));
		intent.putExtra("record", parent.activity.purchaseRecord);
		parent.activity.setResult(Activity.RESULT_OK, intent);
		parent.activity.finish();
	}
}
