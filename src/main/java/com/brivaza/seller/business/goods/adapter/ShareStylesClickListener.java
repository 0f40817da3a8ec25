/*
 * Opens ShareStylesActivity for one goods item, passing the goods id as a string through
 * createIntentWithGoodsParams. The activity opens after the shared isDenied check with the same -1
 * and 4 arguments as the other row listeners.
 */
package com.brivaza.seller.business.goods.adapter;

import android.app.Activity;
import android.view.View;

import com.brivaza.seller.business.popularize_goods.activity.ShareStylesActivity;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;

/**
 * @Description: 店内商品轮播图
 *
 */
class ShareStylesClickListener implements View.OnClickListener
{
    /**
     * Captured when SellingGoodsAdapter.getView binds the row, so a click acts on the item the row
     * showed at that bind.
     */
    final GoodsInfoList goodsInfo;
    final SellingGoodsAdapter adapter;

    ShareStylesClickListener(SellingGoodsAdapter adapter, GoodsInfoList goodsInfo)
    {
        this.adapter = adapter;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View view)
    {
        if(! PermissionChecker.getInstance(adapter.context).isDenied((Activity) adapter.context,
                        -1, 4))
        {
            // The id becomes a string by concatenation, for example 42 gives "42". The activity
            // opens only when isDenied returns false.
            adapter.context.startActivity(ShareStylesActivity.createIntentWithGoodsParams(adapter.context,
                            goodsInfo.getId() + ""));
            
            
        }
    }
}
