/*
 * Stamps each goods row from a parsed getGoodsList reply with the parser's category id, save type
 * and session user id, then writes the list through SellerDao. GoodsListParser starts it only for
 * a non-empty goods list.
 */
package com.brivaza.seller.business.goodsmanager;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.goods.GoodsInfo;

import java.util.ArrayList;

class GoodsListCacheTask extends BackgroundTask {
    final GoodsListParser parentParser;
    final GoodsInfo goodsInfo;

    GoodsListCacheTask(GoodsListParser parentParser, GoodsInfo goodsInfo) {
        this.parentParser = parentParser;
        this.goodsInfo = goodsInfo;
    }
    @Override
    public void doWork(){
        ArrayList<GoodsInfo.GoodsInfoList> goodsInfoList = goodsInfo.getGoodsInfos();
        // A null or empty list means nothing is stamped or saved.
        if (null != goodsInfoList && goodsInfoList.size() > 0) {
            for (int i = 0, len = goodsInfoList.size(); i < len; i++) {
                GoodsInfo.GoodsInfoList cell = goodsInfoList.get(i);
                // The parser's fixed category id is stored as text, so 0 becomes "0". Type is
                // the one the request was sent with.
                cell.setCaetoryId(String.valueOf(parentParser.categoryId));
                cell.setSaveType(parentParser.type);
                // If getUser() returns null, this throws NullPointerException.
                cell.setUid(parentParser.owner.settings.getUser().getUid());
            }
            SellerDao.saveGoodsInfoList(goodsInfoList);
        }
    }
}
