/*
 * When the list moves a row to its scrap heap, resets the row's image to the placeholder so a
 * reused row does not keep the previous item's picture.
 */
package com.brivaza.seller.business.goods.adapter;

import android.view.View;
import android.widget.AbsListView;

import com.brivaza.seller.R;

class RecycleImageListener2 implements AbsListView.RecyclerListener {
    final GoodsManagerAdapter adapter;

    RecycleImageListener2(GoodsManagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // The tag is the GoodsItemHolder that getView stored on this row.
        GoodsItemHolder holder = (GoodsItemHolder) view.getTag();
        holder.goodsImage.setImageResource(R.drawable.img_defaultavatar);
    }
}
