/*
 * Handles the result of a customer message refresh by replacing the activity's contents with the
 * returned page; on error the old contents stay.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.seller.model.message.Comstomer.ComstomerContent;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class ComstomerMessageRefreshCallback implements
		ResponseCallback<ArrayList<ComstomerContent>> {
	final ComstomerMessageActivity activity;

	ComstomerMessageRefreshCallback(ComstomerMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<ArrayList<ComstomerContent>> result) {
		if (result.hasError()) {// 出错
			activity.listView.resumeLoading();// 停止加载
		} else {
			ArrayList<ComstomerContent> temp = result.getData();
			// Clearing before addAll leaves only the fresh page; e.g. 7 returned items leave 7
			// rows and set no-more, because 7 is under 10.
			activity.contents.clear();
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
