/*
 * ORMLite entity for the super_region table, mapping two columns to read-only fields. regionIds
 * holds all ids in one comma-separated string, and callers split it themselves. There is no id
 * field, so ORMLite can query these rows but cannot update or delete them by id.
 */
package com.brivaza.seller.model.shop;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 大区（包含若干地区）：地区数据库的 super_region 表，regionIds 为以逗号分隔的省级地区 id
 */
@DatabaseTable(tableName = "super_region")
public class SuperRegion {

    @DatabaseField(columnName = "region_ids")
    private String regionIds = "";
    @DatabaseField(columnName = "region_name")
    private String regionName = "";

    public String getRegionIds() {
        return regionIds;
    }

    public String getRegionName() {
        return regionName;
    }
}
