/*
 * Callback that reports which category child was picked and its list position.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import com.brivaza.seller.model.goods.AddGoodsCategoryData.BasicCategoryData.Children;

/**
 * 分类选择
 */
public interface CategorySelectListener {
    void onCategorySelected(int position, Children child);
}
