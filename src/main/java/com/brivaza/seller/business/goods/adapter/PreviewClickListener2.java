/*
 * Opens a web preview of a row's goods page in WebViewActivity after the permission check passes.
 */
package com.brivaza.seller.business.goods.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.activity.WebViewActivity;
import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.goods.GoodsInfo;

class PreviewClickListener2 implements View.OnClickListener {
    final GoodsManagerAdapter adapter;
    final GoodsInfo.GoodsInfoList goods;

    PreviewClickListener2(GoodsManagerAdapter adapter, GoodsInfo.GoodsInfoList goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if (PermissionChecker.getInstance(adapter.context).isDenied((Activity) adapter.context, -1, 4)) {
            return;
        }
        // The URL is built from the configured server address and the goods id, then "?isInApp=1"
        // is appended; for id 42 the result is <server>/goods/42.html?isInApp=1.
        Uri uri = Uri.parse(String.format("%s/goods/%s.html",
                AppAnalytics.getServerUrl(adapter.context), goods.getId()));
        // The cast requires the adapter's context to be a BaseActivity.
        adapter.context.startActivity(WebViewActivity.createIntent((BaseActivity) adapter.context, null,
                uri + "?isInApp=1"));
    }
}
