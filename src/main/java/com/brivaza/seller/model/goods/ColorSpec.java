/*
 * One color of a goods item together with its size SKUs. The constructor copies id, RGB value and
 * name from a ColorModel and starts an empty SKU list. The SKU list is read and written under the
 * JSON key "list". Helpers count SKUs and merge them into a map keyed by size id.
 */
package com.brivaza.seller.model.goods;

import android.util.SparseArray;

import com.brivaza.seller.model.quickrelease.ColorModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ColorSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 颜色名称(中文)
	 */
	private String colorName;
	/**
	 * 颜色Id
	 */
	private String colorId;
	/**
	 * rgb颜色值
	 */
	private String colorRgb;

	@SerializedName("list")
	private ArrayList<SizeSpec> skus;
	
	public ColorSpec(ColorModel color)
	{
		colorId = color.getId();
		colorRgb = color.getColor();
		colorName = color.getName();
		skus = new ArrayList<SizeSpec>();
	}
	
	
	
	/**
	 * 返回去重后的尺寸颜色SKU
	 * @param sizes
	 */
	public void countSize(SparseArray<SizeSpec> sizes) {
		// The SKU list can be null when it was set or filled as null, so both helpers guard
		// against it.
		if(skus != null)
		{
			// Writes each SKU under its size id, so a later SKU with the same size id replaces an
			// earlier one; calling this for several colors on one array leaves one entry per
			// distinct size.
			for(SizeSpec sku: skus)
				sizes.put(sku.getSizeId(), sku);
		}
	}
	
	/**
	 * 返回颜色下的SKU数量
	 * @return
	 */
	public int countSku() {
		// A null list counts as zero SKUs rather than failing.
		return skus == null? 0 : skus.size();
	}
	

	public String getColorId() {
		return colorId;
	}

	public String getColorName() {
		return colorName;
	}

	public String getColorRgb() {
		return colorRgb;
	}

	public ArrayList<SizeSpec> getSkus() {
		return skus;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public void setSkus(ArrayList<SizeSpec> skus) {
		this.skus = skus;
	}
}
