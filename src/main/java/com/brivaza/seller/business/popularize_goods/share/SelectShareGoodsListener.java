package com.brivaza.seller.business.popularize_goods.share;

import android.view.View;

import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;

/**
 * SelectShareGoodsAdapter监听回调
 */
public interface SelectShareGoodsListener {
	/**
	 * 选择或取消商品
	 */
	void onItemChecked(GoodsInfoList goodsInfo, boolean b, View v);
}
