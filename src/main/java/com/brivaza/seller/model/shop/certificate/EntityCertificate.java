/*
 * Holds a shop's physical-store certification application: the market, floor and location ids, the
 * business licence details, the usage period and the image lists. Gson maps the server keys peId,
 * ifJoinEnt, floorSpace, storeImage and useImage onto differently named fields. The local File
 * fields are marked @Expose with both directions off, so they are left out whenever Gson honours
 * @Expose. getIntent opens the apply screen while the status is none and the result screen
 * otherwise, and hands the object itself along as the "certify_status" extra. confirmIsOtherMarket
 * sets isOtherMarket from marketId and should run after marketId is set.
 */
package com.brivaza.seller.model.shop.certificate;

import android.content.Context;
import android.content.Intent;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.seller.business.shopcertificate.activity.EntityApplyActivity;
import com.brivaza.seller.business.shopcertificate.activity.EntityResultActivity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;

/**
 * 商铺实体认证申请数据
 * 
 */

public class EntityCertificate extends BaseCertificate {
	private static final long serialVersionUID = 1L;

	@SerializedName("peId")
	private int id;

	private String marketId;
	private int provinceId;
	private int cityId;
	private int areaId;
	private String floorId;
	private String businessId;
	private String marketName = "";
	private String marketImage;
	private String floorName = "";
	private boolean isOtherMarket = false;
	private String entAdrress = "";
	private String entOwner = "";
	private String entName = "";
	private String entNo = "";// 营业执照编码
	/**
	 * Kept as an int to match the server value; isJoinEnt() treats only 1 as true, and setJoinEnt
	 * writes back 1 or 0.
	 */
	@SerializedName("ifJoinEnt")
	private int isJoinEnt = 0; // 是否已进场
	private String tel = "";
	/**
	 * Start and end times are in seconds; the date getters multiply them by 1000 before
	 * formatting, so 86400 becomes 86400000 ms, one day after the epoch.
	 */
	private long startTime = 0;
	private long endTime = 0;
	@SerializedName("floorSpace")
	private String entSize = "0"; // 场地面积
	private int useType = 0;
	private String useTypeName = "";

	@Expose(deserialize = false, serialize = false)
	private File marketFile = null;
	@SerializedName("storeImage")
	private ArrayList<String> storeImages; // 营业场地图片
	@SerializedName("useImage")
	private ArrayList<String> voucherImages; // 使用证照图片
	@Expose(deserialize = false, serialize = false)
	private ArrayList<File> voucherFiles = null;

	/**
	 * 确认是否为其他市场
	 */
	public void confirmIsOtherMarket() {
		// A null, empty or non-numeric marketId throws NumberFormatException and leaves 0, so "12"
		// gives false while "abc", "0" or "-3" give true.
		int _id = 0;
		try {
			_id = Integer.parseInt(this.marketId);
		} catch (NumberFormatException e) {
		}

		this.isOtherMarket = (_id <= 0);
	}

	public int getAreaId() {
		return areaId;
	}

	public String getBusinessId() {
		return businessId;
	}

	public int getCityId() {
		return cityId;
	}

	public String getEndDate() {
		// An unset endTime of 0 is formatted as the epoch date, not as an empty string.
		return DateFormatUtil.format(endTime * 1000, "yyyy-MM-dd");
	}

	public long getEndTime() {
		return endTime;
	}

	public String getEntAdrress() {
		return entAdrress;
	}

	public String getEntName() {
		return entName;
	}

	public String getEntNo() {
		return entNo;
	}

	public String getEntOwner() {
		return entOwner;
	}

	public String getEntSize() {
		return entSize;
	}

	public String getFloorId() {
		return floorId;
	}

	public String getFloorName() {
		// Replaces a null name with "" in the field itself, so every later read is non-null too.
		if (floorName == null) {
			floorName = "";
		}
		return floorName;
	}

	public int getId() {
		return id;
	}

	@Override
	public Intent getIntent(Context context) {
		// Before any status exists the user is sent to fill in the application; after that the
		// submitted result is shown.
		Class<?> clazz = isStatusNone() ? EntityApplyActivity.class
				: EntityResultActivity.class;

		Intent intent = new Intent(context, clazz);
		intent.putExtra("certify_status", this);
		return intent;
	}

	public File getMarketFile() {
		return marketFile;
	}

	public String getMarketId() {
		return marketId;
	}

	public String getMarketImage() {
		// A null image is returned as "", but the field itself stays null.
		return marketImage == null ? "" : marketImage;
	}

	public String getMarketName() {
		return marketName;
	}

	@Override
	public String getName(Context context) {
		return "实体认证";
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getStartDate() {
		return DateFormatUtil.format(startTime * 1000, "yyyy-MM-dd");
	}

	public long getStartTime() {
		return startTime;
	}

	public ArrayList<String> getStoreImages() {
		return storeImages;
	}

	public String getTel() {
		return tel;
	}

	public int getUseType() {
		return useType;
	}

	public String getUseTypeName() {
		return useTypeName;
	}

	public ArrayList<File> getVoucherFiles() {
		return voucherFiles;
	}

	public ArrayList<String> getVoucherImages() {
		return voucherImages;
	}

	public boolean isJoinEnt() {
		return isJoinEnt == 1;
	}

	public boolean isOtherMarket() {
		return isOtherMarket;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setEntAdrress(String entAdrress) {
		this.entAdrress = entAdrress;
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}

	public void setEntNo(String entNo) {
		this.entNo = entNo;
	}

	public void setEntOwner(String entOwner) {
		this.entOwner = entOwner;
	}

	public void setEntSize(String entSize) {
		this.entSize = entSize;
	}

	public void setFloorId(String floorId) {
		this.floorId = floorId;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	public void setJoinEnt(boolean joinEnt) {
		isJoinEnt = joinEnt ? 1 : 0;
	}

	public void setMarketFile(File marketFile) {
		this.marketFile = marketFile;
	}

	public void setMarketId(String marketId) {
		this.marketId = marketId;
	}

	public void setMarketImage(String marketImage) {
		this.marketImage = marketImage;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public void setOtherMarket(boolean isOtherMarket) {
		this.isOtherMarket = isOtherMarket;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setStoreImages(ArrayList<String> storeImages) {
		this.storeImages = storeImages;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setUseType(int useType) {
		this.useType = useType;
	}

	public void setVoucherFiles(ArrayList<File> voucherFiles) {
		this.voucherFiles = voucherFiles;
	}

	public void setVoucherImages(ArrayList<String> voucherImages) {
		this.voucherImages = voucherImages;
	}
}
