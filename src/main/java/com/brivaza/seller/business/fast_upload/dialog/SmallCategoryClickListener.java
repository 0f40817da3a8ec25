/*
 * Handles taps on a second-level category: it reports the child's id, records the "Parent-Child"
 * display name for confirm, and stores the tapped position.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import com.brivaza.seller.business.fast_upload.adapter.CategorySelectListener;
import com.brivaza.seller.model.goods.AddGoodsCategoryData;

class SmallCategoryClickListener implements CategorySelectListener {
	final CategoryChooserDialog dialog;
	final String parentName;

	SmallCategoryClickListener(CategoryChooserDialog dialog, String parentName) {
		this.dialog = dialog;
		this.parentName = parentName;
	}

	@Override
	public void onCategorySelected(int position, AddGoodsCategoryData.BasicCategoryData.Children data) {
		if (dialog.listener != null) {
			dialog.listener.onCateSelected(data.getCate_id());
		}

		// parentName comes from bindSecondCategories, so "Shoes" and "Boots" give "Shoes-Boots";
		// this runs even without a listener.
		dialog.selectedCategoryName = parentName + "-" + data.getCate_name();
		dialog.preference.putSecondCategoryPosition(position);
	}
}
