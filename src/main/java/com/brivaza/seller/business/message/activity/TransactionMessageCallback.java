/*
 * Applies a transaction message response to the activity, storing the page in messageCache before
 * using it. A null direction is a forced refresh that may replace the whole list; any other
 * direction appends an older page. On error it shows the no-network message or the error view,
 * toasts API errors and stops the footer loading. finishRefresh runs in every case.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.message.TransactionMessage;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class TransactionMessageCallback implements ResponseCallback<ArrayList<TransactionMessage>>{

	final TransactionMessageAcivity activity;
	final String direction;
	
	TransactionMessageCallback(TransactionMessageAcivity activity,String direction){
		this.activity = activity;
		this.direction = direction;
	}
	
	@Override
	public void onResult(ApiResult<ArrayList<TransactionMessage>> result) {
		if (result.hasError()) {// 出错
			if(result.isNoConnection()){
				activity.statusView.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
			}else{
				if(result.isApiError()){
					activity.showLongToast(result.getErrorMessage());
				}
				activity.statusView.showError();
			}
			activity.listView.resumeLoading();// 停止加载
		} else {
			activity.messageCache = result.getData();
			int size = activity.messageCache.size();
			if (direction == null) { // 强制刷新

				// The list is replaced by the page only when the page holds something not already
				// listed, so repeating the same first page changes nothing.
				if(!activity.messages.containsAll(activity.messageCache)){
					activity.statusView.showContent();
					activity.messages.clear();
					activity.messages.addAll(activity.messageCache);
					activity.listView.setNoMore(false);
				}
				// This check runs whether or not the list was replaced, so an unchanged but empty
				// list shows the no-data message.
				if (activity.messages.size() <= 0) {
					activity.statusView.showMessage(activity.getString(R.string.no_data_tip), R.drawable.pic_img_nomessage);
				} else {
					activity.statusView.showContent();
				}
			} else {
				
				if(size > 0){
					activity.messages.addAll(activity.messageCache);
				}				

				// A page of fewer than 10 items marks the end; e.g. a page of 4 appends 4, toasts
				// and sets no-more, while a page of 10 keeps paging.
				if (size < 10) {// 服务器没有更多数据
					activity.showLongToast("没有更多的数据");
					// 列表显示没有更多数据
					activity.listView.setNoMore(true);
				} else {
					activity.listView.setNoMore(false);
				}
			}
			// 加载完数据之后通知adapter更新显示界面
			activity.adapter.notifyDataSetChanged();
		}
		activity.listView.finishRefresh();
	}

}
