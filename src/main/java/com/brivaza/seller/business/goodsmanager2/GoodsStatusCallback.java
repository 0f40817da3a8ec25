/*
 * Handles the reply to a shelf-status change for a batch of goods. On success it shows a toast
 * chosen by status and batch size and removes the sent goods from the fragment's list. It then
 * rebinds every adapter that exists and posts an EventBus string telling the tab picked by mode
 * whether its list is now empty. On failure it shows the error and leaves the list as is.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.content.Context;
import android.widget.Toast;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 上下架callback
 */
class GoodsStatusCallback implements ResponseCallback<String> {

	/**
	 * Context used for the toasts; it is not taken from the fragment.
	 */
	final Context context;
	final BaseGoodsManagerFragment fragment;
	/**
	 * Goods the request was sent for; on success they are removed from the fragment's list.
	 */
	final ArrayList goodsList;
	/**
	 * "0" takes goods off the shelf and "1" puts them on.
	 */
	final String status;
	final int mode;

	GoodsStatusCallback(BaseGoodsManagerFragment fragment, Context context, String status, ArrayList list, int mode) {
		this.fragment = fragment;
		this.context = context;
		this.status = status;
		goodsList = list;
		this.mode = mode;
	}

	/**
	 * Runs once the shelf-status request returns. On success, the sent items leave this tab's
	 * list.
	 */
	@Override
	public void onResult(ApiResult<String> result) {
    	// Dismisses the dialog only if it exists and is still showing.
    	if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
    		fragment.hideLoading();
		}
    	if (result.hasError()) {
    		// The error branch only shows a toast; loading was already closed above.
    		Toast.makeText(context, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
    	} else {
    		// "0" takes goods off the shelf and "1" puts them on. More than one item picks the
    		// batch wording.
    		if (status.equals("0")) {
    			if (goodsList.size() > 1) {
        			ToastUtil.show(context, "批量下架成功");
				} else {
					ToastUtil.show(context, "下架成功");
				}
			} else if (status.equals("1")) {
				// Items are checked in order. Each item before the first one with getClosed() "1"
				// shows the success text. That closed item shows the banned-goods text and ends
				// the loop.
				for (int i = 0; i < goodsList.size(); i++) {
					if (((GoodsInfoList) goodsList.get(i)).getClosed().equals("1")) {
						if (goodsList.size() > 1) {
							ToastUtil.show(context, "批量上架成功,其中禁售商品无法上架");
						} else {
							ToastUtil.show(context, "禁售商品无法上架");
    					}
    					// Example: with three goods where the second is closed, the first shows
    					// the batch success toast, the second shows the banned-goods batch toast,
    					// and the third is never checked.
    					break;
					} else {
						if (goodsList.size() > 1) {
							ToastUtil.show(context, "批量上架成功");
						} else {
							ToastUtil.show(context, "上架成功");
    					}
					}
				}
    		}
    		// Runs for any status once the request succeeded. Items are matched with equals.
    		fragment.goodsList.removeAll(goodsList);
    		// Adapters get the list after the removal. sellingMainAdapter is used without a null
    		// check, so it must be set before this runs; the other two adapters are optional.
    		fragment.sellingMainAdapter.updateGoods(fragment.goodsList);
			if (fragment.adapter != null) {
				fragment.adapter.updateGoods(fragment.goodsList);
			}
			if (fragment.goodsManagerAdapter != null) {
				fragment.goodsManagerAdapter.setGoodsList(fragment.goodsList);
			}
			// The text sent depends on mode (1 or 2) and on whether the list is now empty. Other
			// modes send nothing.
			if (fragment.goodsList.size() == 0) {
				// Example: mode 1 with five goods, all five taken off, posts "出售中批量为零".
				if (mode == 1) {
					de.greenrobot.event.EventBus.getDefault().post("出售中批量为零");
				}else if (mode == 2) {
					de.greenrobot.event.EventBus.getDefault().post("已下架批量为零");
				}
			} else {
				if (mode == 1) {
					de.greenrobot.event.EventBus.getDefault().post("出售中批量不为零");
				}else if (mode == 2) {
					de.greenrobot.event.EventBus.getDefault().post("已下架批量不为零");
				}
			}
    	}
	}

}
