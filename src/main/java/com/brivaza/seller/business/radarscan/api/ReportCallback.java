/*
 * Parses the radar report response into RadarReportData, using the api's Gson and a new
 * ReportToken. It prints the raw element to standard output first.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.RadarReportData;
import com.brivaza.sellerbuyer.net.JsonConverter;
import com.google.gson.JsonElement;

/**
 * 获取雷达扫描的报告
 */
class ReportCallback implements JsonConverter {

    final RadarScanApi api;

    ReportCallback(RadarScanApi api) {
        this.api = api;
    }

    public RadarReportData parseReport(JsonElement jsonElement){
        System.out.println(jsonElement);
        return api.gson.fromJson(jsonElement,new ReportToken(this).getType());
    }

    @Override
    public Object convert(JsonElement element) {
        return parseReport(element);
    }
}
