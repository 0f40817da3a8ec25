/*
 * Runs when the category popup closes by any route (back key, blank-mask click or a tab choice),
 * clearing the mask tint and handing back to toggleCategoryPopup(false) so the tab strip returns.
 */
package com.brivaza.seller.business.dealmanager.home;

import android.widget.PopupWindow;

import com.brivaza.seller.R;

class CategoryDismissListener implements PopupWindow.OnDismissListener {

    final DealHomeFragment fragment;

    CategoryDismissListener(final DealHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.categoryBlankView.setBackgroundResource(R.color.transparent);
        fragment.toggleCategoryPopup(false);
    }
}
