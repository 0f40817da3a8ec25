/*
 * Runs only the shared isDenied check and ignores its result, using the same -1 and 4 arguments as
 * the other row listeners. The listener does nothing else.
 */
package com.brivaza.seller.business.goods.adapter;

import android.app.Activity;
import android.view.View;

import com.brivaza.seller.common.helper.PermissionChecker;

/**
 * 只做权限检查的点击监听
 */
class EmptyClickListener implements View.OnClickListener
{
    final SellingGoodsAdapter adapter;
    EmptyClickListener(SellingGoodsAdapter adapter)
    {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view)
    {
       PermissionChecker.getInstance(adapter.context).isDenied((Activity) adapter.context,-1, 4);
    }
}
