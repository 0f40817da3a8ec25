/*
 * Fills the purchase-record edit screen with the goods returned by a goods query. On error the
 * page helper shows its error state. On success the style-count text is built from the list size,
 * the activity's goods list is replaced in place, and the adapter is refreshed before the content
 * is shown.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 商品查询回调.
 * @class GoodsListCallback
 */
class GoodsListCallback implements ResponseCallback<List<Goods>> {

    /**
     * 修改交易记录主界面.
     */
    final EditPurchaseRecordActivity activity;

    /**
     * 构造函数.
     * @param activity 修改交易记录主界面
     */
    GoodsListCallback(final EditPurchaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResult<List<Goods>> result) {
        if (result.hasError()) {
            activity.pageHelper.showError();
        } else {
            // On success getData must be non-null, because size is called on it below.
            List<Goods> goods = result.getData();
            LogUtil.log("EditPurchaseRecordActivity", "goodsize:" + goods.size());
            // The size is formatted into the string resource; for example, 3 goods fill its
            // placeholder with 3, and colorize then applies textColor_3 to the result.
            String goodsNum = activity.getString(R.string.purchase_record_goods_style_num, goods.size());
            activity.styleNumView.setText(TextColorUtil.colorize(goodsNum, activity, new int[]{R.color.textColor_3}));
            activity.goods.clear();
            activity.goods.addAll(goods);
            activity.goodsAdapter.notifyDataSetChanged();
            activity.pageHelper.showContent();
        }
    }

}
