/*
 * Keeps the list of goods chosen for a multi-goods share and shows their images in a four-column
 * draggable grid through SelectedImageAdapter. The grid's add tile calls startAddGoods, which
 * opens AddShareGoodsActivity with the current list. ShareGoodsResultListener, registered with the
 * activity during construction, then replaces the list with the returned one. The adapter reorders
 * and deletes entries in that same goodsList, and getShareItems turns the list, in its current
 * order, into share items.
 */
package com.brivaza.seller.business.popularize_goods.share;

import android.content.Intent;

import com.brivaza.seller.business.popularize_goods.activity.AddShareGoodsActivity;
import com.brivaza.seller.business.popularize_goods.activity.ShareStylesActivity;
import com.brivaza.seller.business.popularize_goods.provider.ShareItemSource;
import com.brivaza.seller.business.popularize_goods.view.draggridview.DragGridView;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.seller.model.goods.MutiGoodsShareItem;

import java.util.ArrayList;

public class MultiShareGoodsPresenter implements ShareItemSource {
	
	ShareStylesActivity activity;
	
	ArrayList<GoodsInfoList> goodsList;
	
	private DragGridView gridView;
	
	private ArrayList<MutiGoodsShareItem> shareItems;
	
	SelectedImageAdapter adapter;
	private String shopName;
	
	public MultiShareGoodsPresenter(ShareStylesActivity activity, ArrayList<GoodsInfoList> goodsList, DragGridView gridView, String shopName) {
		this.activity = activity;
		// A null list becomes an empty one so the adapter and getShareItems always work on a
		// non-null list.
		this.goodsList = goodsList == null ? new ArrayList<GoodsInfoList>() : goodsList;
		shareItems = new ArrayList<MutiGoodsShareItem>();
		this.gridView = gridView;
		this.shopName = shopName;
		// Runs last because it needs activity, gridView and goodsList to be set already.
		setupGrid();
	}
	
	private void setupGrid(){
		adapter = new SelectedImageAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setNumColumns(4);
		activity.addListener(new ShareGoodsResultListener(this));
	}
	
	final void startAddGoods(){
		Intent intent = new Intent(activity, AddShareGoodsActivity.class);
		// The current list is sent under the same key that the result listener reads back.
		intent.putExtra("key_muti_goods", goodsList);
		// 296: request code for picking the goods to share
		activity.startActivityForResult(intent, 296);
	}
	final void removeItem(int position) {
		// Later goods move down one place; the refresh lets the add tile reappear once fewer than
		// nine goods remain.
		goodsList.remove(position);
		adapter.notifyDataSetChanged();
	}
	@Override
	public ArrayList<MutiGoodsShareItem> getShareItems() {
		// Refills the same shareItems instance each call, so a list returned earlier changes on
		// the next call. Each item takes its tag point from a fresh randomTagPoint call.
		shareItems.clear();
		for(int i = 0; i < goodsList.size(); i++) {
			GoodsInfoList info = goodsList.get(i);
			MutiGoodsShareItem shareItem = new MutiGoodsShareItem();
			int[] result = activity.randomTagPoint();
			shareItem.setGoodsId(info.getId() + "");
			shareItem.setTagPointX(result[0]);
			shareItem.setTagPointY(result[1]);
			shareItem.setShopName(shopName);
			shareItem.setImgUrl(info.getShareImage());
			shareItem.setGoodsUrl(info.getCopyGoodsLink());
			shareItem.setBrokenLotPrice(info.getSanpiPrice());
			shareItem.setTakeGoodsPrice(info.getNahuoPrice());
			shareItem.setPackagingPrice(info.getDabaoPrice());
			shareItem.setGoodsNumber("货号:" + info.getGoodsNum());
			shareItems.add(shareItem);
		}
		return shareItems;
	}

}
