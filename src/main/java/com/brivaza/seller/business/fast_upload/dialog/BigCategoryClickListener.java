/*
 * Handles taps on the first-level category list. It reports the tapped category to the dialog's
 * listener, or the category's first child when it has children. It then rebuilds the second-level
 * list and stores the new positions in the dialog's preference.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import com.brivaza.seller.business.fast_upload.adapter.OnCategorySelectListener;
import com.brivaza.seller.model.goods.AddGoodsCategoryData;

import java.util.ArrayList;

class BigCategoryClickListener implements OnCategorySelectListener {
	final CategoryChooserDialog dialog;
	final ArrayList categories;

	BigCategoryClickListener(CategoryChooserDialog dialog, ArrayList categories) {
		this.dialog = dialog;
		this.categories = categories;
	}

	@Override
	public void onCategorySelected(int position, ArrayList<AddGoodsCategoryData.BasicCategoryData.Children> children) {
		String firstCategoryName = "";
		if (dialog.listener != null) {
			// categories is the same list that setCategories gave the dialog, so position indexes
			// it and firstCategories alike.
			String cateId = ((AddGoodsCategoryData.BasicCategoryData) categories.get(position)).getCate_id();
			firstCategoryName = dialog.firstCategories.get(position).getCate_name();
			dialog.selectedCategoryName = firstCategoryName;
			ArrayList<AddGoodsCategoryData.BasicCategoryData.Children> subCategories = dialog.firstCategories.get(position).getChildren();
			// When children exist, the first child wins: the id becomes the child's id and the
			// name becomes e.g. "Shoes-Boots". Without children, the parent's id and bare name are
			// used.
			if (subCategories != null && !subCategories.isEmpty()) {
				cateId = subCategories.get(0).getCate_id();
				dialog.selectedCategoryName += "-" + subCategories.get(0).getCate_name();
			}
			dialog.listener.onCateSelected(cateId);
		}
		// Runs even when no listener is set. The child list is rebuilt with index 0 preselected,
		// and the first-level position is stored with second-level index 0.
		dialog.bindSecondCategories(children, 0, firstCategoryName);
		dialog.preference.putFristCategoryPosition(position);
		dialog.preference.putSecondCategoryPosition(0);
	}
}
