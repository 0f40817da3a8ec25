/*
 * Models one freight template for a delivery method, matched to the EMS, EXPRESS and FREIGHT
 * constants. It carries the default first and next fees, per-province fees, nested province groups
 * and a list of region-specific child templates. Gson fills most fields from the keys in the
 * annotations. The fee fields and the province lists have no setters here.
 */
package com.brivaza.seller.model.template;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 物流运费模板
 *
 */
public class FreightTemplate implements Serializable {

    /**
     * The three delivery-method labels; EXPRESS and FREIGHT are the Chinese words for express and
     * freight.
     */
    public static final String EMS = "EMS";
    public static final String EXPRESS = "快递";
    public static final String FREIGHT = "货运";

    private static final long serialVersionUID = 1430038209325405870L;

    /**
     * 0 means no cash on delivery and 1 means cash on delivery; the getter returns the raw int.
     */
    @SerializedName("allowCollect")
    private int allowCollect; //是否货到付款（0：不货到付款，1：货到付款）

    @SerializedName("baseFee")
    private String firstWeight; //首件邮费

    private String mode;

    @SerializedName("name")
    private String name; //模板名字

    @SerializedName("overFee")
    private String nextWeight; //续件邮费

    /**
     * JSON key "provinceFee"; it has a getter but no setter.
     */
    @SerializedName("provinceFee") //某个省份的邮费
    private ArrayList<ProvinceFee> provinceFees;

    /**
     * Groups of provinces, with one inner list for each group; either level may be null.
     */
    @SerializedName("province")
    private ArrayList<ArrayList<Province>> provinces; //省份列表

    @SerializedName("regionsCount")
    private int regionsCount = 0; //地区数量

    /**
     * Read from the JSON key "fee" rather than from a name that matches the field.
     */
    @SerializedName("fee")
    private ArrayList<FreightTemplate$ChildTemplate> templateList; //邮寄地区模板列表

    @SerializedName("type")
    private int type;

    public int getAllowCollect() {
        return this.allowCollect;
    }

    public String getFirstWeight() {
        return this.firstWeight;
    }

    public String getMode() {
        return this.mode;
    }

    public String getName() {
        return this.name;
    }

    public String getNextWeight() {
        return this.nextWeight;
    }

    public ArrayList<ProvinceFee> getProvinceFees() {
        return provinceFees;
    }

    public ArrayList<ArrayList<Province>> getProvinces() {
        return this.provinces;
    }

    public int getRegionsCount() {
        return this.regionsCount;
    }

    public ArrayList<FreightTemplate$ChildTemplate> getTemplateList() {
        // Returns a fresh empty list when the field is null. That list is not stored, so changes
        // to it are lost; call setTemplateList to keep them.
        return this.templateList == null ? new ArrayList<FreightTemplate$ChildTemplate>() : this.templateList;
    }

    public int getType() {
        return this.type;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegionsCount(int regionsCount) {
        this.regionsCount = regionsCount;
    }

    public void setTemplateList(ArrayList<FreightTemplate$ChildTemplate> templateList) {
        this.templateList = templateList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
