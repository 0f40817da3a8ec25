/*
 * Holds the customer levels and customer tags a goods item can be limited to, read from JSON keys
 * "levels" and "tags". Both item types extend the small isSelect base, which adds a selection flag
 * that starts false. This lets a list of levels or tags be shown with checkmarks. The constructors
 * set that flag directly through the protected field.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取客户等级与客户分组类
 */
public class CustomerLevelAndTags {

	/** levelses 客户等级数组 */
	@SerializedName("levels")
	private ArrayList<Levels> levelses;

	/** tags 客户分组数组 */
	private ArrayList<Tags> tags;

	/**
	 * @return levelses
	 */
	public ArrayList<Levels> getLevelses() {
		return levelses;
	}
	/**
	 * @return tags
	 */
	public ArrayList<Tags> getTags() {
		return tags;
	}


	/**
	 * @param levelses 要设置的 levelses
	 */
	public void setLevelses(ArrayList<Levels> levelses) {
		this.levelses = levelses;
	}


	/**
	 * @param tags 要设置的 tags
	 */
	public void setTags(ArrayList<Tags> tags) {
		this.tags = tags;
	}
	
	
	/**
	 * 客户等级项
	 */
	public static class Levels extends isSelect {
		
		/**
		 * 客户等级id
		 */
		@SerializedName("level_id")
		private String id;
		/**
		 * level_name
		 */
		private String level_name;
		
		/**
		 * Left for creating an empty level whose id and name are set later through the setters.
		 */
		public Levels() {
			super();
		}
		
		public Levels(String level_name, boolean isSelect) {
			super();
			this.level_name = level_name;
			// Assigns the inherited protected flag directly; setIsSelect would have the same
			// effect.
			this.isSelect=isSelect;
		}
		
		/**
		 * The id maps to JSON "level_id"; this overload lets a selectable level be built with its
		 * id in one step.
		 */
		public Levels(String level_name, boolean isSelect,String id) {
			super();
			this.level_name = level_name;
			this.isSelect=isSelect;
			this.id=id;
		}

		
		public String getId() {
			return id;
		}

		public String getLevel_name() {
			return level_name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLevel_name(String level_name) {
			this.level_name = level_name;
		}

		
	}

	/**
	 * 客户分组项
	 */
	public static class Tags extends isSelect {

		/**
		 * 客户分组id
		 */
		@SerializedName("tag_id")
		private String tag_idl;
		
		/**
		 * 
		 * 客户分组名称
		 */
		@SerializedName("tag_name")
		private String tag_namel;
		
		
		/**
		 * Builds a tag without an id; tag_idl stays null until setTag_idl is called.
		 */
		public Tags(String tag_namel, boolean isSelect) {
			super();
			this.tag_namel = tag_namel;
			this.isSelect=isSelect;
		}
		
		/**
		 * The id and name here map to JSON "tag_id" and "tag_name" despite the trailing "l" in the
		 * field names.
		 */
		public Tags(String tag_namel, boolean isSelect,String tag_idl) {
			super();
			this.tag_namel = tag_namel;
			this.isSelect=isSelect;
			this.tag_idl=tag_idl;
		}

		public String getTag_idl() {
			return tag_idl;
		}

		public String getTag_namel() {
			return tag_namel;
		}

		public void setTag_idl(String tag_idl) {
			this.tag_idl = tag_idl;
		}

		public void setTag_namel(String tag_namel) {
			this.tag_namel = tag_namel;
		}
		
		
	}

	/**
	 * 可选择的项
	 */
	public static class isSelect {

		/**
		 * isSelect
		 */
		protected boolean isSelect = false;

		/**
		 * Reports the selection state shared by both Levels and Tags through this base class.
		 */
		public boolean isSelect() {
			return isSelect;
		}

		public void setIsSelect(boolean isSelect) {
			this.isSelect = isSelect;
		}
		
		
	}
	
}
