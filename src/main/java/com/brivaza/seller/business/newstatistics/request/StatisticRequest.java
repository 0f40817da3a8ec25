/*
 * Builds network requests for four store statistics from the "Mall" module's StoreStaService. Each
 * public method creates a builder bound to the caller's callback and sets the module, service and
 * remote method. It turns the StatisticPeriod into a day count, writes the JSON params and
 * attaches a converter that parses the reply into the callback's model type. The configured
 * builder is returned rather than sent here. The converters read their Gson instance from this
 * object, so it must outlive the request.
 */
package com.brivaza.seller.business.newstatistics.request;

import android.content.Context;

import com.brivaza.seller.business.newstatistics.activity.StatisticPeriod;
import com.brivaza.seller.model.statistics.newStatistics.CustomStatisticData;
import com.brivaza.seller.model.statistics.newStatistics.PVStatisticData;
import com.brivaza.seller.model.statistics.newStatistics.statisticHome.StoreStaByDayModel;
import com.brivaza.seller.model.statistics.newStatistics.statisticHome.TurnoverStatisticData;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivaza.seller.common.api.AppResourceReleaser;

public class StatisticRequest extends AppResourceReleaser{ 

    public StatisticRequest(Context context) {
        super(context);
    }

    // 转换天数
    private int toDayCount(StatisticPeriod period) {
        int day = 1;
        switch (period) {
            case SevenDay:
                day = 7;
                break;
            case ThirtyDay:
                day = 30;
                break;
            case ThreeMouth:
                day = 90;
                break;
            case OneYear:
                day = 365;
                break;
            default:
                break;
        }
        return day;
    }

    /**
     * SevenDay and ThirtyDay give 2, ThreeMouth and OneYear give 0, and any other period gives 1.
     * Only getStoreStaByDay sends this value.
     */
    private int toDetailType(StatisticPeriod period) {
        int detailType = 1;
        switch (period) {
            case SevenDay:
                detailType = 2;
                break;
            case ThirtyDay:
                detailType = 2;
                break;
            case ThreeMouth:
                detailType = 0;
                break;
            case OneYear:
                detailType = 0;
                break;
            default:
                break;
        }
        return detailType;
    }

    /**
     * 首页店铺数据统计
     */
    public RequestBuilder<?> getStoreStaByDay(final String storeId, StatisticPeriod period,
            ResponseCallback<StoreStaByDayModel> callback) {
        // createRequest ties the builder to the callback, whose model type matches the converter
        // set at the end.
        RequestBuilder<?> builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Store\\Service\\StoreStaService");
        builder.setMethod("getStoreStaByDay");
        int day = toDayCount(period);
        int detailType = toDetailType(period);
        JSONObject object = new JSONObject();
        try {
            // Integer.parseInt throws NumberFormatException on a non-numeric storeId, and the
            // catch below does not handle it, so it reaches the caller. For storeId "12" and
            // ThirtyDay the params become {"storeId":12,"day":30,"condition":{"detailType":2}}.
            object.put("storeId", Integer.parseInt(storeId));
            object.put("day", day);
            JSONObject condition = new JSONObject();
            condition.put("detailType", detailType);
            object.put("condition", condition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object != null) {
            builder.setParams(object.toString());
        }
        return builder.setConverter(new StoreStaByDayConverter(this));
    }

    /**
     *  获取首页成交数据
     */
    public RequestBuilder<?> getTurnoverStatisticData(final String storeId, StatisticPeriod period,
            ResponseCallback<TurnoverStatisticData> callback) {
        RequestBuilder<?> builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Store\\Service\\StoreStaService");
        builder.setMethod("getOrderFirstCustomCount");
        int day = toDayCount(period);
        JSONObject object = new JSONObject();
        try {
            // This endpoint takes the same storeId value under the key "sellerId" and sends no
            // detailType condition.
            object.put("sellerId", Integer.parseInt(storeId));
            object.put("day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.setParams(object.toString());
        return builder.setConverter(new TurnoverStatisticConverter(this));
    }

    /**
     * 获取首页访问数据
     */
    public RequestBuilder<?> getPvStatisticData(final String storeId, StatisticPeriod period,
            ResponseCallback<PVStatisticData> callback) {
        RequestBuilder<?> builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Store\\Service\\StoreStaService");
        builder.setMethod("getCirculePvByDay");
        int day = toDayCount(period);
        JSONObject object = new JSONObject();
        try {
            // Same parameters as the turnover request but keyed "storeId", e.g.
            // {"storeId":12,"day":7} for SevenDay.
            object.put("storeId", Integer.parseInt(storeId));
            object.put("day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.setParams(object.toString());
        return builder.setConverter(new PvStatisticConverter(this));
    }

    /**
     * 获取首页顾客周期数据
     */
    public RequestBuilder<?> getCustomStatisticData(final String storeId, StatisticPeriod period,
            ResponseCallback<CustomStatisticData> callback) {
        RequestBuilder<?> builder = createRequest(callback);
        builder.setModule("Mall");
        builder.setService("Store\\Service\\StoreStaService");
        builder.setMethod("getCustomerCirCount");
        int day = toDayCount(period);
        JSONObject object = new JSONObject();
        try {
            // Sends only storeId and day, with no condition object.
            object.put("storeId", Integer.parseInt(storeId));
            object.put("day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.setParams(object.toString());
        return builder.setConverter(new CustomStatisticConverter(this));
    }

}
