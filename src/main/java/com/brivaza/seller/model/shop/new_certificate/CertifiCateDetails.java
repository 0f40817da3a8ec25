/*
 * Persisted record of a store's verification application, stored by ORMLite in the db_verify table
 * of verify.db and also Serializable so it can be passed around as a whole object. It carries the
 * store and owner names, phone, address, province, city and county ids, market and region text,
 * apply and audit times, the audit result and rejection reason, a type, the owning userId and
 * mVerifyWay. CertifiCateDetailsDao writes and reads rows of this class and finds the current
 * user's row by the userId column. VerifyDataHelper creates or drops the table from these
 * annotations.
 */
package com.brivaza.seller.model.shop.new_certificate;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * VerifyDataHelper creates and drops this table from these annotations. A schema change only
 * reaches an existing database when its version number is raised, and raising it drops the table
 * and its rows.
 */
@DatabaseTable(tableName = "db_verify")
public class CertifiCateDetails implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * int column that holds 0 when never set.
	 */
	@DatabaseField
	private int mVerifyWay;
	/**
	 * ORMLite assigns this key when add() creates the row, and upDate() finds the row by it, so an
	 * update needs an object that carries a stored id.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * 地址
	 */
	@DatabaseField
	private String address;
	/**
	 * 申请时间
	 */
	@DatabaseField
	private String apply_time;
	/**
	 * 省id
	 */
	@DatabaseField
	private String area_id;
	/**
	 * 审批拒绝原因
	 */
	@DatabaseField
	private String auditDescription;
	/**
	 * 审批时间
	 */
	@DatabaseField
	private String audit_time;
	/**
	 * 市id
	 */
	@DatabaseField
	private String city_id;
	/**
	 * 县id
	 */
	@DatabaseField
	private String county_id;
	/**
	 * 图片
	 */
	private ArrayList<String> image;
	/**
	 * 商城id
	 */
	@DatabaseField
	private String market_id;
	@DatabaseField
	private String market_string;
	/**
	 * 店主姓名
	 */
	@DatabaseField
	private String owner_name;
	/**
	 * 地域id
	 */
	@DatabaseField
	private String region_string;
	/**
	 * The annotation sits before the Javadoc, yet it still marks status as a stored column.
	 */
	@DatabaseField
	/**
	 * 审批结果
	 */
	private String status;
	/**
	 * storeId
	 */
	@DatabaseField
	private String store_id;
	/**
	 * 名字
	 */
	@DatabaseField
	private String store_name;
	/**
	 * 联系电话
	 */
	@DatabaseField
	private String tel;
	@DatabaseField
	private String type;
	/**
	 * CertifiCateDetailsDao looks rows up with queryForEq on the column name userId, so renaming
	 * this field breaks that lookup.
	 */
	@DatabaseField
	private String userId;
	
    public String getAddress() {
        return address;
    }
    public String getApply_time() {
        return apply_time;
    }
    public String getArea_id() {
        return area_id;
    }
    public String getAuditDescription() {
        return auditDescription;
    }
    public String getAudit_time() {
        return audit_time;
    }
    public String getCity_id() {
        return city_id;
    }
    public String getCounty_id() {
        return county_id;
    }
    public int getId() {
        return id;
    }
    public ArrayList<String> getImage() {
        return image;
    }
    public String getMarket_id() {
        return market_id;
    }
    public String getMarket_string() {
        return market_string;
    }
    public String getOwner_name() {
        return owner_name;
    }
    public String getRegion_string() {
        return region_string;
    }
    public String getStatus() {
        return status;
    }
    public String getStore_id() {
        return store_id;
    }
    public String getStore_name() {
        return store_name;
    }
    public String getTel() {
        return tel;
    }
    public String getType() {
        return type;
    }
    public String getUserId() {
        return userId;
    }
    public int getmVerifyWay() {
        return mVerifyWay;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }
    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
    public void setAuditDescription(String auditDescription) {
        this.auditDescription = auditDescription;
    }
    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }
    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setImage(ArrayList<String> image) {
        this.image = image;
    }
    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }
    public void setMarket_string(String market_string) {
        this.market_string = market_string;
    }
    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }
    public void setRegion_string(String region_string) {
        this.region_string = region_string;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
    public void setTel(String tel) {
        this.tel = tel;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setmVerifyWay(int mVerifyWay) {
        this.mVerifyWay = mVerifyWay;
    }
}
