/*
 * Toggles the batch-selection state of one row in SellingMainGoodsAdapter. A click flips both the
 * option view's selected state and the item's ischeck flag. It then posts a string event on the
 * default EventBus, chosen by the item's saveType.
 */
package com.brivaza.seller.business.goods.adapter;

import android.app.Activity;
import android.view.View;

import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;

class CheckClickListener implements View.OnClickListener
{
    final SellingMainGoodsAdapter adapter;
    final GoodsInfoList goodsInfo;

    CheckClickListener(SellingMainGoodsAdapter adapter, GoodsInfoList goodsInfo)
    {
        this.adapter = adapter;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View view)
    {
        // Nothing changes unless isDenied returns false.
        if(! PermissionChecker.getInstance(adapter.context).isDenied((Activity) adapter.context,
                        -1, 4))
        {
            // The view's current selected state decides which way the toggle goes. This works
            // because SellingMainGoodsAdapter.getView sets that state from ischeck on every bind.
            if(view.isSelected())
            {
                goodsInfo.setIscheck(false);
                view.setSelected(false);
            }
            else
            {
                goodsInfo.setIscheck(true);
                view.setSelected(true);
            }
            
            // Only saveType 3 and saveType 1 post an event, each its own fixed string. With any
            // other saveType the toggle happens without any event.
            if(goodsInfo.saveType == 3)
            {
                de.greenrobot.event.EventBus.getDefault().post("已下架点击了批量");
            }
            else if(goodsInfo.saveType == 1)
            {
                de.greenrobot.event.EventBus.getDefault().post("出售中点击了批量");
            }            
        }
    }
}
