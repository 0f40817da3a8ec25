package com.brivaza.seller.business.worktable;

import android.view.View;

import com.brivaza.seller.model.openshop.WorkTableMessage;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 返回标题消息数的回调
 *
 */
class MessageCountCallback implements ResponseCallback<WorkTableMessage>{
	final WorkTableFragment fragment;

	MessageCountCallback(WorkTableFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ApiResult<WorkTableMessage> result) {
		// A failed result leaves the count and badge unchanged.
		if(!result.hasError()){
			WorkTableMessage message = result.getData();
			fragment.messageCount = message.getTatalNum();
			if(message.getTatalNum() > 0){
				fragment.messagePointView.setVisibility(View.VISIBLE);
				int num = message.getTatalNum();
				// Single digits get a space on each side, e.g. 5 shows " 5 ", widening the badge
				// toward a two-digit one.
				if(num  < 10){
					fragment.messagePointView.setText(" " + num + " ");
				}else{
					fragment.messagePointView.setText(String.valueOf(message.getTatalNum()));
				}
							
			}else{
				if(fragment.messagePointView.getVisibility() != View.VISIBLE){
					fragment.messagePointView.setVisibility(View.GONE);
				}
			}
		}
	}
}
