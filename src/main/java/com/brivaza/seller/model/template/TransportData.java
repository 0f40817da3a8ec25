package com.brivaza.seller.model.template;

/**
 * 运送方式：type 为运送类型编号（1、2 …），use 为 "1" 表示已使用
 */
public class TransportData {

    private String type = "";
    private String name = "";
    private String use = "";

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUse() {
        return use;
    }
}
