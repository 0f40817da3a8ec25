/*
 * Callbacks from the category dialog: a display name on confirm and a category id on each
 * selection.
 */
package com.brivaza.seller.business.fast_upload.dialog;

public interface CategoryChooserListener {
	public void onConfirm(String selectedCategoryName);
	public void onCateSelected(String cateId);
}
