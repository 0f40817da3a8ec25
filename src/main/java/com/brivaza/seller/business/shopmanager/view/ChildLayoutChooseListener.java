/*
 * Opens DeliveryArea2Activity for a result, with request code 2, when a row of a
 * ChildTemplateLayout is clicked. It passes the layout type, the row's index, that row's earlier
 * province choice and all the choices.
 */
package com.brivaza.seller.business.shopmanager.view;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.brivaza.seller.business.shopmanager.activity.DeliveryArea2Activity;

import java.util.ArrayList;

class ChildLayoutChooseListener implements View.OnClickListener {
	final ChildTemplateLayout layout;

	ChildLayoutChooseListener(ChildTemplateLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		View parent = (View) v.getParent();
		int index = layout.childContainer.indexOfChild(parent);
		Intent intent = new Intent(layout.getContext(),
				DeliveryArea2Activity.class);
		intent.putExtra("type", layout.getType());
		intent.putExtra("index", index);
		// An index at or past the size of selectedProvinces sends null. For example, with two
		// entries, row index 2 gets null.
		intent.putExtra("last_choose_key", layout.selectedProvinces.size() > index ? (ArrayList) layout.selectedProvinces
				.get(index) : null);
		intent.putExtra("all_choose",layout.selectedProvinces);
		((ActionBarActivity) layout.getContext()).startActivityForResult(intent,
				2);
	}
}
