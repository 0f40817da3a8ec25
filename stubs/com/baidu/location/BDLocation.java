// Stand-in for the Baidu location SDK (not served): one location fix with its address.
package com.baidu.location;

public class BDLocation {
    private final String province;
    private final String city;
    private final String district;
    private final String address;

    public BDLocation(String province, String city, String district, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return address;
    }
}
