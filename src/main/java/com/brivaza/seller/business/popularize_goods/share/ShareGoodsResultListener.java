/*
 * Receives the goods picker's result for MultiShareGoodsPresenter, replaces the presenter's
 * goodsList with the returned selection and refreshes the grid.
 */
package com.brivaza.seller.business.popularize_goods.share;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.framework.app.ActivityListener;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;

import java.util.ArrayList;

/**
 * 从分享列表返回的结果集管理
 *
 */
class ShareGoodsResultListener extends ActivityListener {
    
    final MultiShareGoodsPresenter presenter;

    ShareGoodsResultListener(MultiShareGoodsPresenter presenter) {
        this.presenter = presenter;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 296 matches the request code that startAddGoods uses; any other result is ignored here.
        if(resultCode == Activity.RESULT_OK && requestCode == 296) {
            ArrayList<GoodsInfoList> tempList = (ArrayList<GoodsInfoList>)data.getSerializableExtra("key_muti_goods");
            // A null or empty result keeps the current list, so an empty pick never clears the
            // chosen goods.
            if(tempList == null || tempList.size() == 0) {
                
            } else {
                // Clearing and refilling keeps the same list object that the adapter reads.
                presenter.goodsList.clear();
                presenter.goodsList.addAll(tempList);
                presenter.adapter.notifyDataSetChanged();
            }
        }
    }
}
