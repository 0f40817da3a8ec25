/*
 * Stamps each goods row of a parsed response with the category id, save type and session user id,
 * then saves the whole list through SellerDao in one call. The category and type come from the
 * GoodsInfoParser that started it.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.GoodsInfo;

import java.util.ArrayList;

class GoodsInfoCacheTask extends BackgroundTask {
    final GoodsInfoParser parentParser;
    final GoodsInfo goodsInfo;

    GoodsInfoCacheTask(GoodsInfoParser parentParser, GoodsInfo goodsInfo){
        this.parentParser = parentParser;
        this.goodsInfo = goodsInfo;
    }
    @Override
    public void doWork() {
        ArrayList<GoodsInfo.GoodsInfoList> goodsInfoList = goodsInfo.getGoodsInfos();
        // A null or empty list skips the stamping and the save.
        if (null != goodsInfoList && goodsInfoList.size() > 0) {
            for (int i = 0, len = goodsInfoList.size(); i < len; i++) {
                GoodsInfo.GoodsInfoList cell = goodsInfoList.get(i);
                // Category and type are the ones the request was sent with. The session user must
                // not be null.
                cell.setCaetoryId(parentParser.category);
                cell.setSaveType(parentParser.type);
                // If getUser() returns null, this throws NullPointerException.
                cell.setUid(parentParser.owner.settings.getUser().getUid());
            }
            SellerDao.saveGoodsInfoList(goodsInfoList);
        }
    }
}
