/*
 * Models one administrative region, stored in the ORMLite table "region" and also parsed from JSON
 * by Gson, where hotcity_id and hotcity_name fill the id and the name. Static helpers load child
 * regions by parent id through SellerDao. They build the province list from the China parent id
 * and drop the Hong Kong, Macau and Taiwan entries to form the inland list. Lookups in an
 * in-memory list match on the region id. equals and hashCode use only that id, so two instances
 * with the same id but different names compare equal.
 */
package com.brivaza.seller.model.openshop;

import com.brivaza.seller.common.db.SellerDao;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 区域信息
 * 
 * @filename RegionLocation.java
 */
// 表名为region
@DatabaseTable(tableName = "region")
public class RegionLocation {
    /**
     * These strings equal the persisted field names, which ORMLite uses as column names by
     * default, so a field rename must be mirrored in its constant or the two will differ.
     */
    public static final String FIELD_PARENT_ID = "parent_code";
    public static final String FIELD_REGION_ID = "gb_code";
    public static final String FIELD_REGION_NAME = "area_name";
    public static final String FIELD_ZIP_CODE = "zip_code";
    
    /** 台湾地区的id */
    private static final int REGION_TAIWAN_ID = 71;
    /** 香港地区的id */
    private static final int REGION_HONGKONG_ID = 81;
    /** 澳门地区的id */
    private static final int REGION_AOMENG_ID = 82;
    
    /** 中国地区的父id */
    public static final int REGION_CHINA_ID = 1;
    /** 海外地区的id */
    public static final int REGION_OVERSEA_ID = 2;
    
    /** 地区的id */
    @SerializedName("hotcity_id")
    @DatabaseField
    private int gb_code = 0;
    /** 地区的名称 */
    @SerializedName("hotcity_name")
    @DatabaseField
    private String area_name = "";
    
    /** 所处城市的邮政编码 */
    @DatabaseField
    private int zip_code;
    /** 所处城市上层的id */
    @DatabaseField(index = true)
    private int parent_code;
    /** 数据库的Id */
    @DatabaseField(id = true)
    private int _id;
    
    /** 所处城市的拼音（排序时用）,手动设置 */
    private String sortLetters;

    /**
     * 返回大区与省份的对应表，当前始终为空
     *
     * @param regionId 地区id
     * @return 空的对应表
     */
    public static HashMap<Integer, ArrayList<String>> getBigRegionsProvince(int regionId) {
        // Creates a fresh empty map on every call, whatever regionId is passed, so each caller
        // owns the map it gets.
        return new HashMap<>();
    }

    /**
     * 得到中国内陆省份
     *
     * @return 省份列表
     */
    public static ArrayList<RegionLocation> getInlandProvinces() {
        // Starts from getProvinces, which never returns null, and copies every entry for which
        // isHKMT is false, keeping the DAO's order.
        ArrayList<RegionLocation> provinceList = getProvinces();
        ArrayList<RegionLocation> arrayList = new ArrayList<RegionLocation>();
        for (RegionLocation item : provinceList) {
            if (!item.isHKMT()) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * 得到中国省份
     *
     * @return 省份列表
     */
    public static ArrayList<RegionLocation> getProvinces() {
        return getSubRegion(REGION_CHINA_ID);
    }

    /**
     * 得到下属地区
     *
     * @param regionId 地区id
     * @return 下级地区列表
     */
    public static ArrayList<RegionLocation> getSubRegion(int regionId) {
        // The DAO result may be null, and it is replaced by an empty list so getProvinces,
        // getInlandProvinces and their callers can iterate without a null check.
        ArrayList<RegionLocation> list = SellerDao.getSubRegions(regionId);
        return list == null ? new ArrayList<RegionLocation>() : list;
    }

    /**
     * 地区id是否是区县，当前始终返回false
     *
     * @param regionId 地区id
     * @return true：区县
     */
    public static boolean isCounty(int regionId) {
        // Ignores regionId and returns false for every input.
        return false;
    }

    /**
     * 查找地区Model
     *
     * @param regionList 地区列表
     * @param regionId 地区id
     * @return 查找的地区
     */
    public static RegionLocation searchRegion(List<RegionLocation> regionList, int regionId) {
        if (regionList == null) {
            return null;
        }
        // Linear scan that returns the first element with a matching id, or null when the list is
        // null or has no match. A null element in the list would throw when getRegionId is called
        // on it.
        Iterator<RegionLocation> iterator = regionList.iterator();
        while (iterator.hasNext()) {
            RegionLocation regionModel = iterator.next();
            if (regionModel.getRegionId() == regionId) {
                return regionModel;
            }
        }
        return null;
    }

    /**
     * 查找地区Model的位置
     *
     * @param regionList 地区列表
     * @param regionId 地区id
     * @return 查找的位置
     */
    public static int searchRegionIndex(List<RegionLocation> regionList, int regionId) {
        if (regionList == null) {
            return -1;
        }
        // Same scan, by position: for ids [11, 12, 13] and regionId 12 the result is 1, and an
        // absent id or a null list gives -1.
        for (int i = 0; i < regionList.size(); i++) {
            RegionLocation regionModel = regionList.get(i);
            if (regionModel.getRegionId() == regionId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 比较两个地区model是否一样
     *
     * @param obj 地区model数据
     * @return true:一样
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses exact class comparison rather than instanceof, so a subclass instance never equals
        // a RegionLocation, even with the same gb_code.
        if (getClass() != obj.getClass()) {
            return false;
        }
        RegionLocation other = (RegionLocation)obj;
        // Only gb_code decides equality; name, zip code, parent and _id are ignored.
        if (gb_code != other.gb_code) {
            return false;
        }
        return true;
    }

    /**
     * 所处城市上层的id
     * 
     * @return 父地区id
     */
    public int getParentId() {
        return parent_code;
    }

    /**
     * 返回地区的id
     *
     * @return 地区的id
     */
    public int getRegionId() {
        return gb_code;
    }

    /**
     * 返回地点的名称
     *
     * @return 地点的名称
     */
    public String getRegionName() {
        return area_name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * 返回所处城市的邮政编码
     *
     * @return 邮政编码
     */
    public int getZipCode() {
        return zip_code;
    }

    /**
     * 返回地区数据的id
     * 
     * @return id
     */
    public int get_id() {
        return _id;
    }

    @Override
    public int hashCode() {
        // Uses only gb_code so it agrees with equals: a region with gb_code 81 hashes to 112, and
        // every instance with that id hashes the same.
        return 31 + gb_code;
    }

    /**
     * 是否香港、澳门或台湾
     *
     * @return true：是
     */
    public boolean isHKMT() {
        // True only for the three private Taiwan, Hong Kong and Macau ids; getInlandProvinces
        // relies on this to drop them.
        return gb_code == REGION_HONGKONG_ID || gb_code == REGION_AOMENG_ID || gb_code == REGION_TAIWAN_ID;
    }

    /**
     * 是否直辖市，当前始终返回false
     *
     * @return true：是
     */
    public boolean isMunicipalityCity() {
        // Returns false for every region, whatever its id.
        return false;
    }

    @Override
    public String toString() {
        // Returns "" instead of null when area_name was set to null, for example by a JSON null.
        return area_name == null ? "" : area_name;
    }
}
