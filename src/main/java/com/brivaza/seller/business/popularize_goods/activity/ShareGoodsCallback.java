/*
 * Handles the share-goods response for ShareStylesActivity in type 16 by writing into the
 * activity's package-visible fields. A non-null result replaces storeUrl with the goods copy link
 * and builds a ShareGoodsPresenter over the drag grid as the activity's item source. Null data
 * leaves the item source unset, so preview and submit later report that there are no images.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import com.brivaza.seller.business.popularize_goods.share.ShareGoodsPresenter;
import com.brivaza.seller.model.goods.ShareGoods;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShareGoodsCallback implements ResponseCallback<ShareGoods> {
    final ShareStylesActivity activity;

    ShareGoodsCallback(ShareStylesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ShareGoods> result) {
        if (!result.hasError()) {
            activity.shareGoods = result.getData();
            if (activity.shareGoods == null) {
                activity.showLongToast("没有图片可以选择");
            } else {
                activity.storeUrl = activity.shareGoods.getCopyGoodsLink();
                activity.stylesAdapter = new ShareGoodsPresenter(activity, activity.shareGoods, activity.dragGridView, activity.storeName);
            }
        } else {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.loadingView.showError();
        }
        // The section titles are set on every outcome. Only a successful response reveals the
        // content, because an error has already switched the loading view to its error state.
        activity.urlTitleView.setText("加入商品链接");
        activity.selectTitleView.setText("分享图片");
        activity.selectHintView.setText("(点击可选图,不选则取前9张分享)");
        if (!result.hasError()) {
            activity.loadingView.showContent();
        }
    }
}
