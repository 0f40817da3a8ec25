/*
 * Forwards each check change in the share-goods selection list to
 * AddShareGoodsActivity.setItemChecked, passing the goods item, its new checked state and the view
 * on unchanged.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import android.view.View;

import com.brivaza.seller.business.popularize_goods.share.SelectShareGoodsListener;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;

class GoodsSelectListener implements SelectShareGoodsListener {
    private final AddShareGoodsActivity activity;

    GoodsSelectListener(AddShareGoodsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemChecked(GoodsInfoList goods, boolean isChecked, View view) {
        activity.setItemChecked(goods,isChecked,view);
    }
}
