/*
 * Applies a page of system messages to SystemMessageActivity. Errors show the no-network page or
 * the error page and call resumeLoading on the list. On success, a null load type may rebuild the
 * list and any other type appends the page, and in both cases a page of fewer than 10 messages
 * marks the end of the list. The adapter is redrawn after each success and the refresh is ended
 * after every response.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.message.SystemMessage;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 系统消息回调者
 */
class SystemMessageListCallback implements
        ResponseCallback<ArrayList<SystemMessage>> {

    final SystemMessageActivity activity;
    final String loadType;

    SystemMessageListCallback(SystemMessageActivity activity, String loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onResult(ApiResult<ArrayList<SystemMessage>> result) {
        if (result.hasError()) {
            if (result.isNoConnection()) {
                activity.statusView.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
            } else {
                // API errors are toasted before the error page, while other non-network errors
                // show the page without a toast.
                if (result.isApiError())
                    activity.showLongToast(result.getErrorMessage());
                activity.statusView.showError();
            }
            activity.listView.resumeLoading();
        } else {
            ArrayList<SystemMessage> data = result.getData();
            int total = data.size();
            if (loadType == null) {
                // First load: the held messages are replaced by the page only if some message is not
                // already held, so a refresh that returns the same page adds no duplicates. An empty
                // result is always contained, so nothing is replaced.
                if (!activity.messages.containsAll(data)) {
                    activity.statusView.showContent();
                    activity.messages.clear();
                    activity.messages.addAll(data);
                    // A rebuilt list may have more pages, so the flag is cleared before the size
                    // check below can set it again.
                    activity.listView.setNoMore(false);
                }

                // e.g. a first page of 4 messages turns no-more on, and a page of 10 or more
                // leaves the flag as it was.
                if (total < 10) {
                    activity.listView.setNoMore(true);
                }
                // Checked after any replacement, so an empty first page keeps showing content
                // while earlier messages are still held.
                if (activity.messages.size() <= 0) {
                    activity.statusView.showMessage(activity.getString(R.string.no_data_tip), R.drawable.pic_img_nomessage);
                } else {
                    activity.statusView.showContent();
                }
            } else {
                if (total > 0)
                    activity.messages.addAll(data);

                if (total < 10) {
                    // Unlike a first load, a short page here also toasts that there is no more
                    // data.
                    activity.showLongToast("没有更多的数据");
                    activity.listView.setNoMore(true);
                } else {
                    activity.listView.setNoMore(false);
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
        activity.listView.finishRefresh();
    }

}
