/*
 * Caches the name text and icon views of one category row so GoodsCategoryAdapter can reuse a
 * recycled row without looking them up again.
 */
package com.brivaza.seller.business.goodsfilter;

import android.widget.ImageView;
import android.widget.TextView;

public class CategoryViewHolder {
    final GoodsCategoryAdapter owner;
    public CategoryViewHolder(GoodsCategoryAdapter owner){
        this.owner = owner;
    }
    /**
     * 名称
     */
    public TextView nameText;
    /**
     * 图标
     */
    public ImageView iconView;
}
