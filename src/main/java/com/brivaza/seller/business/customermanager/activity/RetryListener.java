/*
 * Refresh hook for the grade screen: each refresh request runs loadGrades on the activity again.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.framework.widget.RefreshCallback;

class RetryListener implements RefreshCallback {
	final CustomerGradeActivity activity;
	RetryListener(CustomerGradeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		activity.loadGrades();
	}

}
