/*
 * Handles a tap on a customer message's add button by reading the ComstomerContent stored in the
 * clicked view's tag and opening CustomAddContactActivity with that user's id, an addtype of "4"
 * and a customer_source of 1.
 */
package com.brivaza.seller.business.message.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.customermanager.activity.CustomAddContactActivity;
import com.brivaza.seller.model.message.Comstomer.ComstomerContent;

// 选加为联系人
class ComstomerAddContactClickListener implements View.OnClickListener {

	final ComstomerMessageActivity activity;

	ComstomerAddContactClickListener(ComstomerMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ComstomerContent content = (ComstomerContent) v.getTag();
		Intent intent = new Intent(activity, CustomAddContactActivity.class);
		intent.putExtra("addtype", "4");
		intent.putExtra("user_id", content.getUserId());
		intent.putExtra("customer_source", 1);
		activity.startActivity(intent);
	}

}
