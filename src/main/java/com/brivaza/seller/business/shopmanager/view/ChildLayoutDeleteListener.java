package com.brivaza.seller.business.shopmanager.view;

import android.view.View;

class ChildLayoutDeleteListener implements View.OnClickListener {
	final ChildTemplateLayout layout;

	ChildLayoutDeleteListener(ChildTemplateLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// The row held by childContainer is the clicked view's grandparent, and its index there
		// also locates its entries in deliveryAreas and selectedProvinces.
		View parent = (View) v.getParent().getParent();
		int index = layout.childContainer.indexOfChild(parent);
		if (!layout.deliveryAreas.isEmpty()) {
			layout.deliveryAreas.remove(index);
		}
		if (index < layout.selectedProvinces.size()) {
			layout.selectedProvinces.remove(index);
		}
		layout.childContainer.removeView(parent);
	}
}
