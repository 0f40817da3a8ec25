/*
 * Leaves BarCodeGuideActivity for the barcode scanner: a click starts ScanBarCodeActivity and
 * finishes the guide, so Back from the scanner skips the guide.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.dealmanager.activity.ScanBarCodeActivity;

class ScanBarCodeClickListener implements View.OnClickListener {
	final BarCodeGuideActivity activity;
	ScanBarCodeClickListener(final BarCodeGuideActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ScanBarCodeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
