/*
 * Gson type token for RadarReportData; ReportCallback creates one for each parse and passes it to
 * fromJson.
 */
package com.brivaza.seller.business.radarscan.api;

import com.brivaza.seller.model.radarscan.RadarReportData;
import com.google.gson.reflect.TypeToken;

/**
 * 获取雷达扫描的报告
 */
class ReportToken extends TypeToken<RadarReportData>{

    final ReportCallback callback;

    ReportToken(ReportCallback callback) {
        this.callback = callback;
    }
}
