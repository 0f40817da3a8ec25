/*
 * Forwards taps on the chat page's add-customer button to ChatOneToOneActivity.onAddCustomerClick,
 * which opens either the add-contact page or the customer-detail page.
 */
package com.brivaza.seller.business.chat.activity;

import android.view.View;

class AddCustomerClickListener implements View.OnClickListener {
	final ChatOneToOneActivity activity;
	AddCustomerClickListener(ChatOneToOneActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onAddCustomerClick();
	}
}
