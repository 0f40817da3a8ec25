/*
 * Click handler that opens the WorkTableFragment tab whose index is the id of the StoreDynamic
 * captured when the listener was built.
 */
package com.brivaza.seller.business.worktable;

import android.view.View;

import com.brivaza.seller.model.openshop.StoreDynamic;

/**
 * 点击店铺动态：打开对应的订单/商品列表(动态类型即列表序号)
 */
class StoreDynamicClickListener implements View.OnClickListener {

    final WorkTableFragment fragment;
    final StoreDynamic storeDynamic;

    StoreDynamicClickListener(WorkTableFragment fragment, StoreDynamic storeDynamic) {
        this.fragment = fragment;
        this.storeDynamic = storeDynamic;
    }

    @Override
    public void onClick(View v) {
        // The id is passed unchanged as the tab index, so dynamic ids and tab order must match.
        fragment.openTab(storeDynamic.getStoreDynamicId());
    }
}
