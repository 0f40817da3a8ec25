/*
 * Describes one customer of the seller. ORMLite persists the fields marked @DatabaseField in table
 * e_customer, keyed by customerId, and Gson maps JSON keys such as uid, mobile and remark onto
 * differently named fields. Region, city, area, origin and destination ids are held as strings;
 * their getters parse them to int and return 0 when parsing fails. Identity is customerId alone,
 * in both equals and hashCode. Two nested types go with it: ExtraRegion for extra addresses,
 * compared by province id, and UserTag for custom tags, stored in table e_tag and compared by tag
 * id.
 */
package com.brivaza.seller.model.customermanager;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 客户实体类 **/
@DatabaseTable(tableName = "e_customer")
public class Customer implements Serializable {

	/**
	 * Values for openAutoGroup: 1 means auto grouping is off and 0 means it is on.
	 */
	public static final int AUTO_GROUP_CLOSE = 1;
	public static final int AUTO_GROUP_OPEN = 0;

	private static final long serialVersionUID = 4470913158793943080L;

	/**
	 * Column name of the primary key below. CustomerTag.CUSTOMER_ID_FIELD_NAME uses the same text
	 * for its foreign key column.
	 */
	public static final String ID_FIELD_NAME = "customer_id";

	@SerializedName("customerLevelId")
	@DatabaseField
	private int levelId; // 客户等级ID
	@SerializedName("uid")
	@DatabaseField
	private int userId; // 商家/用户id
	/**
	 * Stored as text. getRegionId parses it, so "0" and any non-numeric text both read as 0.
	 */
	@DatabaseField
	private String regionId = "0"; // 省份id
	@DatabaseField
	private String cityId = "0"; // 城市id
	@DatabaseField
	private float purchaseRecordsPrice = 0.0f; // 购买记录金额
	@DatabaseField
	private String areaId = "0"; // 地区/县id
	@DatabaseField
	private String currLoggedUserId = ""; // 当前登录用户ID
	@DatabaseField
	private String portrait = ""; // 用户头像
	@DatabaseField
	private String sortKey = ""; // 用户名称首字母，用于列表排序功能
	@DatabaseField
	private String customerName = ""; // 用户的名称
	@DatabaseField
	private String nickName = ""; // 用户的昵称
	@DatabaseField
	private String regionName = ""; // 区域名称 ex. "广东"
	@DatabaseField
	private String regionGroupName = ""; // 区域分组名称，为空时使用区域名称
	@DatabaseField
	@SerializedName("remark")
	private String customerRemark = ""; // 备注
	@DatabaseField
	private String address = ""; // 收货地址
	/**
	 * Defaults to 3. getCustomerSource turns the codes 1 to 5 into a label and any other code into
	 * "".
	 */
	@DatabaseField
	private int customerSource = 3; // 客户来源：1平台客户；2自定义添加；3手机通讯录；4搜索添加；5扫描二维码
	@DatabaseField
	private String bindingMobile = ""; // 绑定的手机号
	@SerializedName("mobile")
	@DatabaseField
	private String contactPhone = ""; // 联系电话
	@SerializedName("otherMobile")
	private List<String> otherPhone = null; // 其他电话
	@DatabaseField
	private String otherMobiles = ""; // 其他电话字符串，用逗号区分
	@DatabaseField
	private String messageRecords = "";
	@DatabaseField
	private String purchaseRecords = ""; // 购买记录
	@SerializedName("purchaseRecordsNo")
	@DatabaseField
	private String purchaseRecordsNum = "0"; // 购买次数
	@DatabaseField
	private int userLevel;
	/**
	 * Selection state for list screens. It is not a column and takes no part in equals.
	 */
	private boolean isSelected = false;
	/**
	 * Neither the tag list nor the extra addresses are columns of e_customer. Customer-to-tag
	 * links are stored as CustomerTag rows.
	 */
	private List<UserTag> tagList = null;
	private List<ExtraRegion> addressExtras = null; // 收货地址
	@DatabaseField
	private String otherAddreses = "";
	@DatabaseField
	private String userCreditIcon; // 用户信誉icon
	/**
	 * Primary key, and the only field equals and hashCode use. Set it before putting a customer
	 * into a set or using it as a map key, or the object will hash to a different bucket later.
	 */
	@DatabaseField(columnName = ID_FIELD_NAME, id = true)
	private int customerId; // 客户id
	private String sRegionId = "0"; // 发货地ID
	private String sAddress = ""; // 发货地具体地址
	private String tRegionId = "0"; // 目的地ID
	private String tAddress = ""; // 目的地具体地址
	private String storeAddress; // 店铺所在地区
	@DatabaseField
	private int openAutoGroup = 1; //开启自动分组：0开启 ，1关闭

	@DatabaseField
	private String storeDetailAddress = ""; // 店铺详细地址
	@DatabaseField
	private String storeShortAddress = ""; // 店铺所在城市地址
	/**
	 * View flag only. It is not persisted and not compared.
	 */
	private boolean isShowDivider; // 是否显示分割线

	public boolean isShowDivider() {
		return isShowDivider;
	}

	public void setShowDivider(boolean isShowDivider) {
		this.isShowDivider = isShowDivider;
	}

	public String getStoreDetailAddress() {
		// Returns "" in place of null, like the other null-guarded getters here.
		return storeDetailAddress == null ? "" : storeDetailAddress;
	}


	public String getStoreShortAddress() {
		return storeShortAddress == null ? "" : storeShortAddress;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}
		Customer other = (Customer) o;
		// Only the id decides: two objects with customerId 12 are equal even if their names or
		// phones differ.
		return customerId == other.customerId;
	}

	public String getAddress() {
		return address;
	}

	public List<ExtraRegion> getAddressExtras() {
		return addressExtras;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null, "" or text such as "abc". The empty
	 * catch swallows it and leaves 0, while "123" gives 123.
	 */
	public int getAreaId() {
		int areaid = 0;
		try {
			areaid = Integer.parseInt(areaId);
		} catch (NumberFormatException e) {
		}
		return areaid;
	}

	/**
	 * 获取绑定的手机号
	 *
	 * @return 电话号码
	 */
	public String getBindingMobile() {
		return bindingMobile;
	}

	/**
	 * 获取客户所在城市ID
	 *
	 * @return
	 */
	public int getCityId() {
		// Same parse-or-0 rule as getAreaId, applied to cityId.
		int cityid = 0;
		try {
			cityid = Integer.parseInt(cityId);
		} catch (NumberFormatException e) {
		}
		return cityid;
	}

	/**
	 * 获取联系电话，没有联系电话，返回空字符串
	 *
	 * @return
	 */
	public String getContactPhone() {
		// A stored "0" means no number and comes back as "". Any other text is returned unchanged.
		return contactPhone.equals("0") ? "" : contactPhone;
	}

	public String getCurrLoggedUserId() {
		return currLoggedUserId;
	}

	/**
	 * 获取客户ID
	 *
	 * @return customerId
	 */
	public int getCustomerId() {
		return customerId;
	}

	/**
	 * 获取用户名称，若名称为空，返回空字符串
	 *
	 * @return
	 */
	public String getCustomerName() {
		return customerName == null ? "" : customerName;
	}

	public String getCustomerRemark() {
		return customerRemark;
	}

	public String getCustomerSource() {
		// The label array is indexed by code minus one, so the order must stay in step with the
		// codes listed on customerSource.
		String[] sources = { "平台客户", "自定义添加客户", "手机通讯录", "搜索添加", "扫描二维码" };
		String result = "";
		switch (this.customerSource) {
		case 1:
			result = sources[0];
			break;
		case 2:
			result = sources[1];
			break;
		case 3:
			result = sources[2];
			break;
		case 4:
			result = sources[3];
			break;
		case 5:
			result = sources[4];
			break;
		// Codes outside 1 to 5, including the int default 0, fall through and yield "".
		default:
			break;
		}
		return result;
	}

	public int getLevelId() {
		return levelId;
	}

	public String getMessageRecords() {
		return messageRecords;
	}

	public String getNickName() {
		return nickName == null ? "" : nickName;
	}

	public int getOpenAutoGroup() {
		return openAutoGroup;
	}

	public String getOtherAddreses() {
		return otherAddreses == null ? "" : otherAddreses;
	}

	/**
	 * 获取其他电话字符串
	 *
	 * @return 用逗号分隔的电话号码
	 */
	public String getOtherMobiles() {
		return otherMobiles == null ? "" : otherMobiles;
	}

	public List<String> getOtherPhone() {
		return otherPhone;
	}

	public String getPortrait() {
		return portrait == null ? "" : portrait;
	}

	public String getPurchaseRecords() {
		return purchaseRecords;
	}

	/**
	 * 获取购买次数
	 *
	 * @return
	 */
	public String getPurchaseRecordsNum() {
		return purchaseRecordsNum;
	}

	/**
	 * 获取购买金额
	 *
	 * @return
	 */
	public float getPurchaseRecordsPrice() {
		return purchaseRecordsPrice;
	}

	public String getRegionGroupName() {
		// Falls back to the province name when no group name was set. With regionGroupName "" and
		// regionName "广东", the result is "广东".
		return this.regionGroupName.length() == 0 ? this.regionName : this.regionGroupName;
	}

	/**
	 * 获取客户省份ID
	 *
	 * @return
	 */
	public int getRegionId() {
		// Same parse-or-0 rule as getAreaId, applied to regionId.
		int provinceid = 0;
		try {
			provinceid = Integer.parseInt(regionId);
		} catch (NumberFormatException e) {
		}
		return provinceid;
	}

	/**
	 * @return 区域名称
	 */
	public String getRegionName() {
		return regionName == null ? "" : regionName;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public List<UserTag> getTagList() {
		// When no list is set, this returns a new empty list on each call. Items added to that
		// list do not reach this customer; attach tags with setTagList.
		return tagList == null ? new ArrayList<UserTag>() : this.tagList;
	}

	public String getUserCreditIcon() {
		return userCreditIcon;
	}

	public int getUserId() {
		return userId;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public String getsAddress() {
		return sAddress;
	}

	public int getsRegionId() {
		// Parses sRegionId, which defaults to "0", with the same fallback to 0.
		int sregionid = 0;
		try {
			sregionid = Integer.parseInt(sRegionId);
		} catch (NumberFormatException e) {
		}
		return sregionid;
	}

	public String gettAddress() {
		return tAddress;
	}

	public int gettRegionId() {
		// Parses tRegionId the same way as getsRegionId.
		int tregionid = 0;
		try {
			tregionid = Integer.parseInt(tRegionId);
		} catch (NumberFormatException e) {
		}
		return tregionid;
	}

	@Override
	public int hashCode() {
		// The hash is 31 plus the id, so customerId 7 hashes to 38. It agrees with equals because
		// both use only customerId.
		return (31 + customerId);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddressExtras(List<ExtraRegion> addressExtras) {
		this.addressExtras = addressExtras;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setBindingMobile(String bindingMobile) {
		this.bindingMobile = bindingMobile;
	}

	public void setCityId(String city) {
		this.cityId = city;
	}

	public void setContactPhone(String contactPhones) {
		this.contactPhone = contactPhones;
	}

	public void setCurrLoggedUserId(String curLoggedAccount) {
		this.currLoggedUserId = curLoggedAccount;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public void setCustomerName(String name) {
		this.customerName = name;
	}

	public void setCustomerRemark(String customerRemark) {
		this.customerRemark = customerRemark;
	}

	public void setCustomerSource(int customerSource) {
		this.customerSource = customerSource;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOpenAutoGroup(int openAutoGroup) {
		this.openAutoGroup = openAutoGroup;
	}

	public void setOtherAddreses(String otherAddreses) {
		this.otherAddreses = otherAddreses;
	}

	public void setOtherMobiles(String contactPhones) {
		this.otherMobiles = contactPhones;
	}

	public void setOtherPhone(List<String> otherPhone) {
		this.otherPhone = otherPhone;
	}

	public void setPurchaseRecordsNum(String purchaseRecords) {
		this.purchaseRecordsNum = purchaseRecords;
	}

	public void setPurchaseRecordsPrice(float purchaseRecordsPrice) {
		this.purchaseRecordsPrice = purchaseRecordsPrice;
	}

	public void setRegionGroupName(String regionGroupName) {
		this.regionGroupName = regionGroupName;
	}

	public void setRegionId(String provinceId) {
		this.regionId = provinceId;
	}

	public void setRegionName(String province) {
		this.regionName = province;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setTagList(List<UserTag> tagList) {
		this.tagList = tagList;
	}

	public void setUserCreditIcon(String userCreditIcon) {
		this.userCreditIcon = userCreditIcon;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
	}

	public void setsRegionId(String sRegionId) {
		this.sRegionId = sRegionId;
	}

	public void settAddress(String tAddress) {
		this.tAddress = tAddress;
	}

	public void settRegionId(String tRegionId) {
		this.tRegionId = tRegionId;
	}

	/**
	 * 切换选中状态
	 */
	public void toggle() {
		// Flips isSelected, so two calls restore the original state.
		this.isSelected = !this.isSelected;
	}

	/**
	 * 附加地址实体类
	 * 
	 */
	public static class ExtraRegion implements Serializable {
		
		private static final long serialVersionUID = 0L;

		/**
		 * All fields default to "", so each int getter returns 0 until an id is set.
		 */
		private String areaId = ""; // 地区/县id
		private String cityId = ""; // 城市id
		private String regionId = ""; // 省份id
		private String regionName = ""; // 省份名
		private String address = ""; // 地址

		/**
		 * Only regionId is compared. Two extra addresses in the same province with different
		 * streets are equal, and a set keeps just one of them.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null) {
				return false;
			}
			if (getClass() != o.getClass()) {
				return false;
			}
			ExtraRegion other = (ExtraRegion) o;
			if (regionId == null) {
				if (other.regionId != null) {
					return false;
				}
			} else if (!regionId.equals(other.regionId)) {
				return false;
			}
			return true;
		}

		public String getAddress() {
			return address;
		}

		public int getAreaId() {
			// Same parse-or-0 rule as Customer.getAreaId.
			int areaid = 0;
			try {
				areaid = Integer.parseInt(this.areaId);
			} catch (NumberFormatException e) {
			}
			return areaid;
		}

		public int getCityId() {
			int cityid = 0;
			try {
				cityid = Integer.parseInt(cityId);
			} catch (NumberFormatException e) {
			}
			return cityid;
		}

		public int getRegionId() {
			int provinceId = 0;
			try {
				provinceId = Integer.parseInt(regionId);
			} catch (NumberFormatException e) {
			}
			return provinceId;
		}

		public String getRegionName() {
			return regionName;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Hashes regionId alone, in step with equals. A null regionId gives 31.
			result = prime * result + ((regionId == null) ? 0 : regionId.hashCode());
			return result;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setAreaId(String areaId) {
			this.areaId = areaId;
		}

		public void setCityId(String city) {
			this.cityId = city;
		}

		public void setRegionId(String provinceId) {
			this.regionId = provinceId;
		}

		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}

	}

	/**
	 * 自定义标签实体类
	 */
	@DatabaseTable(tableName = "e_tag")
	public static class UserTag implements Serializable {

		/**
		 * Primary-key column name, matching the column below and CustomerTag.TAG_ID_FIELD_NAME.
		 */
		public static final String ID_FIELD_NAME = "tag_id";

		@DatabaseField(columnName = "tag_id", id = true)
		private int tagId;

		@DatabaseField
		private String currLoggedUserId = ""; // 当前登录用户的ID

		@DatabaseField
		private String tagName = ""; // 标签名称

		@DatabaseField
		private String sortKey = ""; // 标签名称首字母，用于列表排序功能

		private boolean isSelected = false;

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null) {
				return false;
			}
			if (getClass() != o.getClass()) {
				return false;
			}
			UserTag other = (UserTag) o;
			// Tags match by tagId alone, whatever their names.
			return this.tagId == other.tagId;
		}

		/**
		 * 获取当前登录用户ID
		 * 
		 * @return
		 */
		public String getCurrLoggedUserId() {
			return currLoggedUserId;
		}

		public String getSortKey() {
			return sortKey;
		}

		public int getTagId() {
			return tagId;
		}

		public String getTagName() {
			return tagName;
		}

		@Override
		public int hashCode() {
			// Uses the same scheme as Customer.hashCode: 31 plus tagId, in step with equals.
			return (31 + this.tagId);
		}

		public boolean isSelected() {
			return isSelected;
		}

		/**
		 * 设置当前登录用户ID
		 * 
		 * @param currLoggedUserId
		 */
		public void setCurrLoggedUserId(String currLoggedUserId) {
			this.currLoggedUserId = currLoggedUserId;
		}

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		public void setSortKey(String tagNameFirst) {
			this.sortKey = tagNameFirst;
		}

		public void setTagId(int tagId) {
			this.tagId = tagId;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}

		/**
		 * 切换选中状态
		 */
		public void toggle() {
			// Flips the tag's isSelected flag.
			this.isSelected = !this.isSelected;
		}
	}
}
