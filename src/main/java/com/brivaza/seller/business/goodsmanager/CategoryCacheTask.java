/*
 * Saves the category list of a parsed goods response through SellerDao in doWork. GoodsInfoParser
 * starts it with execute() only when that list is non-empty.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.GoodsInfo;

class CategoryCacheTask extends BackgroundTask {
    final GoodsInfoParser parentParser;
    final GoodsInfo goodsInfo;

    CategoryCacheTask(GoodsInfoParser parentParser, GoodsInfo goodsInfo) {
        this.parentParser = parentParser;
        this.goodsInfo = goodsInfo;
    }
    @Override
    public void doWork() {
        SellerDao.saveGoodsCategories(goodsInfo.getCategoryList());
    }
}
