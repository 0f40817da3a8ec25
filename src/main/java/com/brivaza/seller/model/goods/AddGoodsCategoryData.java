/*
 * Serializable holder for the category data the add-goods flow needs: top-level categories, each
 * with its second-level children, plus recently used categories. The classes have only getters, so
 * their values are always filled from outside the class.
 */
package com.brivaza.seller.model.goods;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新增商品需要的类目数据：一级类目(含二级类目)和最近使用的类目
 */
public class AddGoodsCategoryData implements Serializable {

	/**
	 * Either list stays null when the data has none, since there is no initializer or setter.
	 */
	private ArrayList<BasicCategoryData> basicCategoryData;
	private ArrayList<History_cate> history_cate;

	public ArrayList<BasicCategoryData> getBasicCategoryData() {
		return basicCategoryData;
	}

	public ArrayList<History_cate> getHistory_cate() {
		return history_cate;
	}

	/**
	 * 一级类目
	 */
	public static class BasicCategoryData implements Serializable {

		private String cate_id;
		private String cate_name;
		private ArrayList<Children> children;

		public String getCate_id() {
			return cate_id;
		}

		public String getCate_name() {
			return cate_name;
		}

		public ArrayList<Children> getChildren() {
			return children;
		}

		/**
		 * 二级类目
		 */
		public static class Children implements Serializable {

			/**
			 * Second-level entries carry only an id and a name, with no children list, so the tree
			 * is at most two levels deep.
			 */
			private String cate_id;
			private String cate_name;

			public String getCate_id() {
				return cate_id;
			}

			public String getCate_name() {
				return cate_name;
			}

		}
	}

	/**
	 * 最近使用的类目
	 */
	public static class History_cate implements Serializable {

		/**
		 * Ids are kept as strings exactly as received; nothing here parses or checks them.
		 */
		private String cate_id;
		private String parent_id;
		private String history_cate_name;

		public String getCate_id() {
			return cate_id;
		}

		public String getParent_id() {
			return parent_id;
		}

		public String getHistory_cate_name() {
			return history_cate_name;
		}

	}
}
