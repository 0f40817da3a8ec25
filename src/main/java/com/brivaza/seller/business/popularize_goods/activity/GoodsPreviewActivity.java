/*
 * Not an Activity itself. start opens WebViewActivity with a fixed title and a URL built from the
 * server URL; goodsId 15 gives serverUrl/goods/15.html?isInApp=1, with the id inserted unencoded.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import android.content.Context;
import android.content.Intent;

import com.brivaza.seller.basefunction.webview.WebViewActivity;
import com.brivaza.seller.common.config.AppAnalytics;

/**
 * Goods preview: the goods' page of the mall ("base/goods/ID.html", in-app mode) shown in the
 * web view screen.
 */
public class GoodsPreviewActivity {

    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "商品预览");
        intent.putExtra("url", AppAnalytics.getServerUrl(context) + "/goods/" + goodsId + ".html?isInApp=1");
        context.startActivity(intent);
    }
}
