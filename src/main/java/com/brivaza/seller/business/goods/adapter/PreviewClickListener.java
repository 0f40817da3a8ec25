/*
 * Opens an in-app web page that previews one goods item, using an address built from the server
 * URL and the goods id. The page opens after the same isDenied check as the other row listeners,
 * and WebViewActivity receives a fixed title string.
 */
package com.brivaza.seller.business.goods.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.activity.WebViewActivity;
import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.common.helper.PermissionChecker;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;

/**
 * @Description: 预览 
 */
class PreviewClickListener implements View.OnClickListener
{
    final GoodsInfoList goodsInfo;
    final SellingGoodsAdapter adapter;

    PreviewClickListener(SellingGoodsAdapter adapter, GoodsInfoList goodsInfo)
    {
        this.adapter = adapter;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View view)
    {
        // Opens the preview only when isDenied returns false. The context must be both an
        // Activity and a BaseActivity.
        if(! PermissionChecker.getInstance(adapter.context).isDenied((Activity) adapter.context,
                        -1, 4))
        {
            String format = "%s/goods/%s.html";
            // With server base B and id 42 the address is B/goods/42.html. The Uri is turned back
            // into a string by concatenation on the next line and gets ?isInApp=1 appended, giving
            // B/goods/42.html?isInApp=1.
            Uri address = Uri.parse(String.format(format, AppAnalytics.getServerUrl(adapter.context), goodsInfo.getId()));
            adapter.context.startActivity(WebViewActivity.createIntent((BaseActivity) adapter.context,
                            "商品预览", address + "?isInApp=1"));
        }
        
        }
}
