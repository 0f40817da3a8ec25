/*
 * Category tree mapped from JSON by Gson, where cateId, cateName and child fill id, name and
 * children, nesting one level of ChildCategory entries.
 */
package com.brivaza.seller.model.quickrelease;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsCategory implements Serializable {

	private static final long serialVersionUID = 1297246228066155960L;

	/**
	 * 分类ID
	 */
	@SerializedName("cateId")
	private String id;
	/**
	 * 分类名称
	 */
	@SerializedName("cateName")
	private String name;

	
	/**
	 * 子分类
	 */
	@SerializedName("child")
	private ArrayList<ChildCategory> children;

	/**
	 * Gson leaves this null when the JSON has no child field, so callers should expect null as
	 * well as an empty list.
	 */
	public ArrayList<ChildCategory> getChildren() {
		return children;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * A non-static inner class, so each instance keeps a reference to an enclosing GoodsCategory.
	 * Java serialization of a child therefore also writes that outer object.
	 */
	public class ChildCategory implements Serializable {
		
		private static final long serialVersionUID = 1009244806544702500L;
		/**
		 * 分类ID
		 */
		@SerializedName("cateId")
		private String id;
		/**
		 * 分类名称
		 */
		@SerializedName("cateName")
		private String name;
		
		
		public String getId() {
			return id;
		}
		public String getName() {
			return name;
		}
	}

}
