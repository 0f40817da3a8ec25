/*
 * Called from PurchaseRecordAdapter2's delete button with the goods item of the clicked row.
 */
package com.brivaza.seller.business.customermanager.adapter;

import com.brivaza.seller.model.customermanager.Goods;

public interface OnGoodsRemoveListener {

    void onRemove(Goods good);
}
