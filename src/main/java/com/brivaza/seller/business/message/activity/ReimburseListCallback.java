/*
 * Applies a page of reimbursements to ReimburseGoodsActivity. A null load type appends the page
 * only if some item is not already held, then shows either the no-data notice or the content. Any
 * other load type appends the page and uses its size to decide whether more pages exist. Errors
 * show the no-network page or the error page and call resumeLoading on the list.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 打款商品回调者
 */
class ReimburseListCallback implements
        ResponseCallback<ArrayList<Reimburse>> {

    final ReimburseGoodsActivity activity;
    final String loadType;

    ReimburseListCallback(ReimburseGoodsActivity activity, String loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onResult(ApiResult<ArrayList<Reimburse>> result) {
        /**
         * 如果发生错误
         **/
        if (result.hasError()) {
            if (result.isNoConnection()) {
                activity.pageController.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
            } else {
                if (result.isApiError()) {
                    activity.showLongToast(result.getErrorMessage());
                }
                activity.pageController.showError();
            }
            activity.listView.resumeLoading();

        } else {
            ArrayList<Reimburse> entities = result.getData();
            int total = entities.size();
            if (loadType == null) {
                // containsAll relies on Reimburse equality, and an empty page is always contained,
                // so nothing is added and the size check below decides what the page shows.
                if (!activity.reimburses.containsAll(entities)) {
                    activity.pageController.showContent();
                    activity.reimburses.addAll(entities);
                }

                if (activity.reimburses.size() <= 0) {
                    activity.pageController.showMessage(activity.getString(R.string.no_data_tip), R.drawable.pic_img_nomessage);
                } else {
                    activity.pageController.showContent();
                }
            } else {
                if (total > 0)
                    activity.reimburses.addAll(entities);
                if (activity.reimburses.size() <= 0) {
                    activity.pageController.showMessage(activity.getString(R.string.no_data_tip), R.drawable.pic_img_nomessage);
                    return;
                } else {
                    activity.pageController.showContent();
                }

                // A page of fewer than 10 items is taken as the last one: 7 items turn the no-more
                // state on, while 10 items leave it off.
                if (total < 10) {
                    activity.showLongToast("没有更多的数据");
                    activity.listView.setNoMore(true);
                } else {
                    activity.listView.setNoMore(false);
                }
            }
            // Both success branches reach this line, so the rows are redrawn after items are
            // appended.
            activity.adapter.notifyDataSetChanged();
        }
        // Also reached after errors, so a failed refresh still ends its refresh state.
        activity.listView.finishRefresh();
    }
}
