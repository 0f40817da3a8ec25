/*
 * Confirm button of the batch-delete dialog. It turns the chosen goods into one id string, shows
 * the fragment's loading dialog and sends the drop request, whose callback receives this listener.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.content.Context;
import android.content.DialogInterface;

import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;

import java.util.ArrayList;

/**
 * 批量删除
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener{

	final BaseGoodsManagerFragment fragment;
	/**
	 * Raw list whose elements are cast to GoodsInfoList, so anything else in it throws
	 * ClassCastException.
	 */
	final ArrayList goodsList;
	final Context context;
	final int mode;

	DeleteConfirmListener(BaseGoodsManagerFragment fragment, ArrayList list, Context context, int mode) {
		this.fragment = fragment;
		goodsList = list;
		this.context = context;
		this.mode = mode;
	}

	/**
	 * Joins the ids into one comma-separated string, e.g. ids 12 and 34 give "12,34". The list
	 * must hold at least one item, or cutting the trailing comma fails.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String goodsId = new String();
		for (int i = 0; i < goodsList.size(); i++) {
			goodsId += ((GoodsInfoList) goodsList.get(i)).getId() + ",";
		}
		goodsId = goodsId.substring(0, goodsId.length() - 1);
		// Loading is shown before the request, so it stays up while the call is pending.
		fragment.showLoading("正在删除");
		// The listener itself is passed so the callback can reach the fragment, the items, the
		// context and the mode.
		fragment.goodsRequest.dropGoods(goodsId, new DeleteCallback(this));
	}

}
