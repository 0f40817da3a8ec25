/*
 * Applies the result of a goods message request to the activity. A null direction means a reload
 * of the first page, and any other direction means an older page to append. On error it shows
 * either the no-network message or the error page, toasts any API error and stops the footer
 * loading. finishRefresh runs on both paths, so the refresh indicator always ends.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.message.GoodsMessage;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class GoodsMessageCallback implements ResponseCallback<ArrayList<GoodsMessage>>{
	final GoodsMessageActivity activity;
	final String direction;
	
	GoodsMessageCallback(GoodsMessageActivity activity,String direction){
		this.activity = activity;
		this.direction = direction;
	}
	
	
	@Override
	public void onResult(ApiResult<ArrayList<GoodsMessage>> result) {
		if(result.hasError()){
			if(result.isNoConnection()){
				activity.pageLayout.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
			}else{
				if(result.isApiError()){
					activity.showLongToast(result.getErrorMessage());
				}
				activity.pageLayout.showError();
			}
			activity.listView.resumeLoading();// 停止加载
		}else{
			ArrayList<GoodsMessage> temp = result.getData();
			int size = temp.size();
			if(direction == null){
				// The list is replaced only when the page has an item not already listed. An
				// identical page keeps the list and only chooses between content and the empty
				// message, based on the list's size.
				if(!activity.goodsMessages.containsAll(temp)){
					activity.goodsMessages.clear();
					activity.goodsMessages.addAll(temp);
					activity.listView.setNoMore(false);
					activity.pageLayout.showContent();
				}else{
					if(activity.goodsMessages.size() > 0){
						activity.pageLayout.showContent();
					}else{
						activity.pageLayout.showMessage(activity.getString(R.string.no_data_tip), R.drawable.pic_img_nomessage);
					}
				}
			}else{
				
				if(size > 0){
					activity.goodsMessages.addAll(temp);
				}	
				// A page under 10 items ends paging; a replaced first page starts it again.
				if (size < 10) {// 服务器没有更多数据
					activity.showLongToast("没有更多的数据");
					// 列表显示没有更多数据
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
