/*
 * Sends analytics events through MobclickAgent. Each method uses a fixed event id except
 * sendEvent, which takes the id as a parameter and tags it with a platform attribute.
 */
package com.brivaza.seller.common.helper;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计辅助类
 */

public class StatisticsHelper {
    public static void sendGroupImMessageEvent(Context context, int value){
        // Passes no attribute map, only the numeric value.
        MobclickAgent.onEventValue(context, "group_im_message", null, value);
    }

    /**
     * The goods count is sent as a string attribute, so 3 becomes "3", alongside the separate
     * numeric value.
     */
    public static void sendPushGoodsEvent(Context context,
			int count,int value) {
		Map<String,String> values = new HashMap<String, String>();//商品数量
		values.put("goods_count", String.valueOf(count));
		MobclickAgent.onEventValue(context, "push_goods", values,value);
	}

	public static void sendWithdrawEvent(Context context, String bankName, int value) {
		Map<String,String> values = new HashMap<String, String>();
		values.put("bank", bankName);
		MobclickAgent.onEventValue(context, "withdraw", values ,value);
	}

	public static void sendEvent(Context context, String eventId, String platform){
		Map<String,String> values = new HashMap<String, String>();
		values.put("platform", platform);
		MobclickAgent.onEvent(context, eventId, values);
	}
}
