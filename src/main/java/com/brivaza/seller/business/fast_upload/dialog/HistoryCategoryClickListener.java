/*
 * Handles a tap on a recent-category chip. It maps the history entry back to first- and
 * second-level positions, applies them to the dialog, reports the entry's name and id to the
 * listener, then dismisses. Without a listener it only dismisses.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.view.View;

import com.brivaza.seller.model.goods.AddGoodsCategoryData;

import java.util.ArrayList;

class HistoryCategoryClickListener implements View.OnClickListener {
	final CategoryChooserDialog dialog;

	HistoryCategoryClickListener(CategoryChooserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The tag is the history index that createHistoryChip set.
		int tag = (Integer) view.getTag();
		if (dialog.listener != null) {
			AddGoodsCategoryData.History_cate history_cate = dialog.historyCategories.get(tag);


			for (int i = 0; i < dialog.firstCategories.size(); i++) {
				// A matching parent with no matching child keeps the previously stored second
				// position. A parent id that matches nothing leaves both positions as they were.
				if (history_cate.getParent_id().equals(dialog.firstCategories.get(i).getCate_id())){
					dialog.preference.putFristCategoryPosition(i);
					ArrayList<AddGoodsCategoryData.BasicCategoryData.Children> children = dialog.firstCategories.get(i).getChildren();

					if (children != null && !children.isEmpty()) {
						for (int j = 0; j < children.size(); j++) {
							if (history_cate.getCate_id().equals(children.get(j).getCate_id())){
								dialog.preference.putSecondCategoryPosition(j);
							}
						}
					}else dialog.preference.putSecondCategoryPosition(0);
				}
			}
			CategoryChooserDialog.applyCategorySelection(dialog, dialog.preference.getFristCategoryPosition());
			dialog.listener.onConfirm(history_cate.getHistory_cate_name());
			dialog.listener.onCateSelected(history_cate.getCate_id());
		}
		dialog.dismiss();


	}
}
