/*
 * Applies one page of the shop's fans to ShopFansActivity. Errors switch the state view to a
 * no-network or error message. Data updates the total summary, appends fans, advances the paging
 * cursor and decides whether more pages exist.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.Fans;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FansInfoCallback implements ResponseCallback<Fans.FansInfo> {

    final ShopFansActivity activity;

    FansInfoCallback(ShopFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Fans.FansInfo> restResult) {
        if (restResult.hasError()) {
            if (restResult.isNoConnection()) {
                activity.stateView.showMessage(activity.getString(R.string.no_net_tip),
                        R.drawable.pic_img_nonetwork);
            } else {
                if (restResult.isApiError()) {
                    activity.showLongToast(restResult.getErrorMessage());
                }
                activity.stateView.showError();
            }
            activity.listView.resumeLoading();
        } else {
            // Cached results leave the flag alone. The first network result clears whatever was
            // shown and resets the total, and later network pages append.
            if (!restResult.isFromCache()) {
                if (!activity.loading) {
                    activity.totalCount = -1;
                    activity.adapter.clearFans();
                }
                activity.loading = true;
            }
            Fans.FansInfo fansInfo = restResult.getData();
            // The summary is set once per reset, from the total of the first page that arrives.
            if (activity.totalCount < 0) {
                activity.totalCount = fansInfo.total;
                activity.summaryView.setText(TextColorUtil.colorize(
                        activity.getString(R.string.shop_fans_summary, activity.totalCount),
                        activity.getApplicationContext(), new int[]{R.color.main_color}));
            }
            if (fansInfo.fansList == null || fansInfo.fansList.size() == 0) {
                activity.listView.setNoMore(true);
            } else {
                activity.adapter.addFans(fansInfo.fansList);
                // The last fan's add time becomes the cursor that loadFans sends with "before" for
                // the next page.
                activity.lastAddTime = fansInfo.fansList.get(fansInfo.fansList.size() - 1)
                        .getAddTime();
                // loadFans asks for 20, so a page of 20 fans means another page may exist, while
                // 13 fans ends paging.
                activity.listView.setNoMore(fansInfo.fansList.size() < 20);
            }
            // Checked after appending, so a cached page followed by an empty network page still
            // ends on the no-data message.
            if (activity.adapter.isEmpty()) {
                activity.stateView.showMessage(activity.getString(R.string.no_data_tip),
                        R.drawable.pic_img_uploadfailed);
            } else {
                activity.stateView.showContent();
            }
            activity.listView.finishRefresh();
        }
    }
}
