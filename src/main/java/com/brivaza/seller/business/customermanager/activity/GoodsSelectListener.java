/*
 * Routes goods check events from the adapter to SelectNewStyleActivity, choosing the handler by
 * the activity's type string.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.model.customermanager.Goods;

/**
 * It has the same simple name as the adapter interface it implements, hence the fully qualified
 * implements clause.
 */
class GoodsSelectListener implements com.brivaza.seller.business.customermanager.adapter.GoodsSelectListener {
	
	final SelectNewStyleActivity activity;
	
	GoodsSelectListener(SelectNewStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGoodsChecked(Goods goods, boolean isChecked, View view) {
		// Type "1" uses the activity's own check handler. Other types always mark the goods
		// selected, even on uncheck, before selecting it.
		if (activity.type.equals("1")) {
			// activity.type must be non-null, or the equals call above throws.
			activity.onGoodsChecked(goods, isChecked, view);
		} else {
			goods.setSelected(true);
			activity.selectGoods(goods, isChecked, view);
		}
	}

}
