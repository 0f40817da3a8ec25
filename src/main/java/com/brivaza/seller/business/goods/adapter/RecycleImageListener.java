/*
 * Resets a row's goods image to icon_photo_default when the ListView moves the row to the scrap
 * heap. It reads the SellingViewHolder that SellingGoodsAdapter.getView stored as the view's tag.
 */
package com.brivaza.seller.business.goods.adapter;

import android.view.View;
import android.widget.AbsListView;

import com.brivaza.seller.R;

class RecycleImageListener implements AbsListView.RecyclerListener
{
    final SellingGoodsAdapter adapter;

    RecycleImageListener(SellingGoodsAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onMovedToScrapHeap(View view)
    {
        // 去除屏幕外Item的图片
        SellingViewHolder holder = (SellingViewHolder) view.getTag();
        holder.goodsImage.setImageResource(R.drawable.icon_photo_default);
    }
}
