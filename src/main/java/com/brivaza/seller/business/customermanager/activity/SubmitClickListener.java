/*
 * Click handler that triggers SearchOrAddUserTagActivity.saveTag, whatever view it is attached to.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final SearchOrAddUserTagActivity activity;
	
	SubmitClickListener(SearchOrAddUserTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveTag();
	}

}
