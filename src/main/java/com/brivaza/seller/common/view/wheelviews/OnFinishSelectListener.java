package com.brivaza.seller.common.view.wheelviews;

import com.brivaza.seller.model.openshop.RegionLocation;

/**
 * Both methods are called in this order, indexes first, and only when a listener is set.
 */
public interface OnFinishSelectListener {

	/**
	 * 选择完成时触发，返回当前选择的省在省集合等中的索引
	 * @param provinceIndex 选择的省的索引
	 * @param cityIndex 当前选择的城市索引
	 * @param areaIndex 当前选择的地区索引
	 */
	void onIndexesSelected(int provinceIndex, int cityIndex, int areaIndex);

	/**
	 * 选择结束时触发，返回选择的省，市，区
	 * @param provinceItem 选择的省
	 * @param cityItem 选择的市
	 * @param areaItem 选择的区
	 */
	void onRegionsSelected(RegionLocation provinceItem, RegionLocation cityItem, RegionLocation areaItem);

}
