/*
 * Receives the result of a request for more customer messages and appends it to the activity's
 * contents. On error it only calls resumeLoading. On success, a page under 10 items marks the list
 * as having no more, the adapter is notified and finishRefresh ends the loading state.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.seller.model.message.Comstomer.ComstomerContent;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class ComstomerMessageLoadMoreCallback implements
		ResponseCallback<ArrayList<ComstomerContent>> {

	final ComstomerMessageActivity activity;

	ComstomerMessageLoadMoreCallback(ComstomerMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<ArrayList<ComstomerContent>> result) {
		if (result.hasError()) {// 出错
			activity.listView.resumeLoading();// 停止加载
		} else {
			ArrayList<ComstomerContent> temp = result.getData();
			if (temp.size() < 10) {// 服务器没有更多数据			
				activity.listView.setNoMore(true);
			} else {
				activity.listView.setNoMore(false);
			}
			activity.contents.addAll(temp);
			activity.adapter.notifyDataSetChanged();
			activity.listView.finishRefresh();
		}
	}

}
