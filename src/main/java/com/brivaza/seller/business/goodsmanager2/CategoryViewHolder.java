/*
 * Caches a category row's name view; GoodsCategoryAdapter stores the holder as the row's tag.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.widget.TextView;

public class CategoryViewHolder {
    final GoodsCategoryAdapter adapter;
    /**
     * 分类名称
     */
    public TextView nameText;

    public CategoryViewHolder(GoodsCategoryAdapter that) {
        adapter = that;
    }
}
