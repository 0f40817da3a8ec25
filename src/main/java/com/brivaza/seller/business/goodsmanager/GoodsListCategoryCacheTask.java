/*
 * Saves the category list of a parsed getGoodsList reply through SellerDao in doWork.
 * GoodsListParser starts it only when that list is non-empty.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.GoodsInfo;

class GoodsListCategoryCacheTask extends BackgroundTask {
    final GoodsListParser parentParser;
    final GoodsInfo goodsInfo;

    GoodsListCategoryCacheTask(GoodsListParser parentParser, GoodsInfo goodsInfo) {
        this.parentParser = parentParser;
        this.goodsInfo = goodsInfo;
    }
    @Override
    public void doWork() {
        SellerDao.saveGoodsCategories(goodsInfo.getCategoryList());
    }
}
