/*
 * Binds one goods entry to its view so a tap hands both the tapped view and that goods to
 * AddPurchaseRecordActivity.showEditGoodsDialog.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.Goods;

/**
 * Clicking a goods view opens its edit dialog.
 */
class GoodsItemClickListener implements View.OnClickListener{
    final AddPurchaseRecordActivity activity;
    final Goods goods;
    GoodsItemClickListener(AddPurchaseRecordActivity activity, Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }
    @Override
    public void onClick(View v) {
        activity.showEditGoodsDialog(v, goods);
        // Focus moves to the more-info layout after the dialog is requested.
        activity.findViewById(R.id.add_purchase_more_info_layout).requestFocus();
    }
}
