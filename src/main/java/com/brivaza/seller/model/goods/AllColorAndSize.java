/*
 * Serializable wrapper for the colors and sizes a category offers. Only the "default" part is
 * modeled: color entries with a name and an image, and sizes as plain strings.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类目下的全部颜色和尺码
 */
public class AllColorAndSize implements Serializable {

	/**
	 * "default" is a Java keyword, so Gson's SerializedName maps that key onto defaultData.
	 */
	@SerializedName("default")
	private Default defaultData;

	public Default getDefaultData() {
		return defaultData;
	}

	/**
	 * 系统默认的颜色和尺码
	 */
	public static class Default implements Serializable {

		private ArrayList<Color> color;
		private ArrayList<String> size;

		public ArrayList<Color> getColor() {
			return color;
		}

		public ArrayList<String> getSize() {
			return size;
		}

		/**
		 * 颜色
		 */
		public static class Color implements Serializable {

			private String name;
			private String img;

			public String getName() {
				return name;
			}

			public String getImg() {
				return img;
			}

		}
	}
}
