package com.brivaza.seller.business.goods.adapter;

import android.app.Activity;
import android.view.View;

import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;

/**
 * @Description: 快捷上架
 *
 */
class FastUploadClickListener implements View.OnClickListener
{
    final GoodsInfoList goodsInfo;
    final SellingGoodsAdapter adapter;

    FastUploadClickListener(SellingGoodsAdapter adapter, GoodsInfoList goodsInfo)
    {
        this.adapter = adapter;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View v)
    {
        // Requests edit data only when isDenied returns false. The goods id is passed where
        // requestFactoryEdit names it a position.
        if(! PermissionChecker.getInstance(adapter.context).isDenied((Activity) adapter.context,
                        -1, 4))
        {
            adapter.requestFactoryEdit(goodsInfo.getId());
        }
    }
}
