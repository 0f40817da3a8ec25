package com.brivaza.seller.business.goods.adapter;

import android.view.View;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.model.goods.UploadGoods;
import com.brivaza.seller.service.UploadGoodsService2;

import java.util.ArrayList;

class RetryUploadClickListener implements View.OnClickListener {
    final UploadGoods goods;
    final UploadGoodsAdapter adapter;
    RetryUploadClickListener(UploadGoodsAdapter adapter, UploadGoods goods) {
        this.adapter = adapter;
        this.goods = goods;
    }
    @Override
    public void onClick(View v) {
        // The uploaded images are added back to the uncommitted list so the retry sends all of
        // them. releaseTime must parse as a long, or NumberFormatException is thrown.
        // getUnCommitImages parses a new list on every call, so the joined list is kept here.
        ArrayList<String> images = goods.getUnCommitImages();
        images.addAll(goods.getUploadSuccessImages());
        LogUtil.log("devuser01", "重新上传");
        UploadGoodsService2.sendUploadBroadcast(adapter.context
                , Long.parseLong(goods.getReleaseTime())
                , images
                ,goods.getUploadDatabean());
    }
}
