/*
 * Read-only pair of a region id and a name, with getters only and no null handling.
 */
package com.brivaza.seller.model.shop;

public class HotRegion {

    private int regionId;
    private String regionName;

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

}
