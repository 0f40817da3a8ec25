/*
 * Supplies the multi-goods share items used for a batch share.
 */
package com.brivaza.seller.business.popularize_goods.provider;

import com.brivaza.seller.model.goods.MutiGoodsShareItem;

import java.util.ArrayList;

/**
 * 批量分享资源
 */
public interface ShareItemSource {

	public ArrayList<MutiGoodsShareItem> getShareItems();
}
