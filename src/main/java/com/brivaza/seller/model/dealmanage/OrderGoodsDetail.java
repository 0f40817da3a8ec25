/*
 * Describes one goods line of an order detail, with a list of SpecInfo entries. How many entries
 * are visible depends on the isShowAll toggle: collapsed shows at most two, expanded shows all,
 * and isShowMoreBtn reports whether the collapsed view hides any.
 */
package com.brivaza.seller.model.dealmanage;

import java.util.ArrayList;

/**
 * 订单详情中的商品详情
 */
public class OrderGoodsDetail {
	private static final int SHOW_SPEC_NUMBER = 2;// 显示前show_spec_number个样式
	
	private int colorCount;
	private int sizeCount;
	private int goodsId;
	private String goodsImage;
	private String goodsName;
	private String goodsNumber;
	private ArrayList<SpecInfo> specInfo;
	private int totalCount;
	private float totalPrice;
	private boolean isShowAll = false;// 是否显示全部颜色尺码
	
	public int getColorCount() {
		return colorCount;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}
	
	public int getSizeCount() {
		return sizeCount;
	}
	
	public ArrayList<SpecInfo> getSpecInfo() {
		return specInfo;
	}
	
	public int getSpecInfoSize() {
		// specInfo must be non-null here. With 5 entries, collapsed gives min(5, 2) = 2 and
		// expanded gives 5; with 1 entry, both give 1.
		return isShowAll? specInfo.size(): ((specInfo.size()<=SHOW_SPEC_NUMBER)? specInfo.size(): SHOW_SPEC_NUMBER);
	}

	public int getTotalCount() {
		return totalCount;
	}
	
	public float getTotalPrice() {
		return totalPrice;
	}
	
	public boolean isShowAll() {
		return isShowAll;
	}
	
	public boolean isShowMoreBtn() {
		// True only for three or more entries, i.e. when the collapsed view hides some; a null
		// list gives false.
		return specInfo!=null && specInfo.size()>=SHOW_SPEC_NUMBER+1;
	}

	public void setShowAll(boolean isShowAll) {
		this.isShowAll = isShowAll;
	}
}
