package com.brivaza.seller.model.quickrelease;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ColorSizeModel implements Parcelable {

	public static final Creator<ColorSizeModel> CREATOR = new Creator<ColorSizeModel>() {

		@Override
		public ColorSizeModel createFromParcel(Parcel source) {
			return new ColorSizeModel(source);
		}

		@Override
		public ColorSizeModel[] newArray(int size) {
			return new ColorSizeModel[size];
		}

	};

	/**
	 * 颜色 id
	 */
	private String colorId;
	/**
	 * 颜色对应的 RGB 值（十六进制 FF0000）
	 */
	private String colorRGB;
	/**
	 * 颜色名称
	 */

	@SerializedName("colorName")
	private String colorName;

	/**
	 * size尺寸
	 */
	@SerializedName("size")
	private String size;

	/**
	 * size尺寸对应的库存
	 */
	@SerializedName("stock")
	private String stock;

	@SerializedName("specId")
	private String specId;

	/**
	 * 每种颜色对应的 SKU(颜色和 size 规格)列表
	 */
	private ArrayList<SizeStock> colorStockList;

	public ColorSizeModel() {
	}

	/**
	 * The read order must match writeToParcel exactly: colorId, colorRGB, colorName, the
	 * list, then size, stock and specId.
	 */
	public ColorSizeModel(Parcel source) {
		this.colorId = source.readString();
		this.colorRGB = source.readString();
		this.colorName = source.readString();
		// The SizeStock class loader lets list elements be rebuilt when unparcelling.
		this.colorStockList = source.readArrayList(SizeStock.class
				.getClassLoader());
		this.size = source.readString();
		this.stock = source.readString();
		this.specId = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getColorId() {
		return colorId;
	}

	public String getColorName() {
		return colorName;
	}

	public String getColorRGB() {
		return colorRGB;
	}

	public ArrayList<SizeStock> getColorStockList() {
		return colorStockList;
	}

	public String getSize() {
		return size;
	}

	public String getSpecId() {
		return specId;
	}

	public String getStock() {
		return stock;
	}

	public void setColorId(String colorId) {
		this.colorId = colorId;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public void setColorRGB(String colorRGB) {
		this.colorRGB = colorRGB;
	}

	public void setColorStockList(ArrayList<SizeStock> colorStockList) {
		this.colorStockList = colorStockList;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSpecId(String specId) {
		this.specId = specId;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	/**
	 * size, stock and specId are written after the list.
	 * Adding a field here needs a matching read at the same position in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.colorId);
		dest.writeString(this.colorRGB);
		dest.writeString(this.colorName);
		dest.writeList(this.colorStockList);
		dest.writeString(this.size);
		dest.writeString(this.stock);
		dest.writeString(this.specId);
	}
}
