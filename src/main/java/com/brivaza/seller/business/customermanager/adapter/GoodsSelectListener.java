/*
 * Callback that receives a goods item, its checked state and the clicked view; on delete,
 * GoodsAdapter passes false and null.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.view.View;

import com.brivaza.seller.model.customermanager.Goods;

/**
 * 选择商品的监听器
 */
public interface GoodsSelectListener {
	public void onGoodsChecked(Goods goods, boolean checked, View view);
}
