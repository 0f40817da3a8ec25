/*
 * Lets CategoryAdapter report a tapped top-level category by its index, together with that
 * category's children list.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import com.brivaza.seller.model.goods.AddGoodsCategoryData;

import java.util.ArrayList;

public interface OnCategorySelectListener {

	/**
	 * 一级目录被选中后会将二级目录列表传递给外面
	 */
	void onCategorySelected(int firstIndex, ArrayList<AddGoodsCategoryData.BasicCategoryData.Children> children);
}
