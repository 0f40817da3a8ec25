/*
 * Builds a picture list from one ShareGoods and lets the user pick up to nine of its images in a
 * draggable four-column grid through MultiPicGridAdapter. The picked pictures are then turned into
 * share items. The adapter reads and changes items and selectedCount directly, and its
 * nine-picture cap works only while selectedCount equals the number of items flagged selected.
 */
package com.brivaza.seller.business.popularize_goods.share;

import com.brivaza.seller.business.popularize_goods.activity.ShareStylesActivity;
import com.brivaza.seller.business.popularize_goods.provider.ShareItemSource;
import com.brivaza.seller.business.popularize_goods.view.draggridview.DragGridView;
import com.brivaza.seller.model.goods.GoodsImage;
import com.brivaza.seller.model.goods.MutiGoodsShareItem;
import com.brivaza.seller.model.goods.ShareGoods;

import java.util.ArrayList;

public class ShareGoodsPresenter implements ShareItemSource {
	
	ArrayList<MutiGoodsShareItem> items;
	
	private ShareGoods shareGoods;
	
	private DragGridView gridView;
	
	ShareStylesActivity activity;
	
	private MultiPicGridAdapter adapter;
	private String shopName;
	
	/**
	 * Count of selected items, checked against the cap of nine when a picture is tapped.
	 */
	int selectedCount;
	
	public ShareGoodsPresenter(ShareStylesActivity activity, ShareGoods shareGoods, DragGridView gridView, String shopName) {
		this.activity = activity;
		this.shareGoods = shareGoods;
		this.items = new ArrayList<MutiGoodsShareItem>();
		this.shopName = shopName;
		this.gridView = gridView;
		
		if(shareGoods != null) {
			ArrayList<GoodsImage> imageList = shareGoods.getImages();
			// Starts at the image count capped at nine, which matches the flags set below: 12
			// images give 9, and 5 images give 5.
			if(imageList == null) {
				selectedCount = 0;
			} else if(imageList.size() < 9) {
				selectedCount = imageList.size();
			} else {
				selectedCount = 9;
			}
			if(imageList != null && imageList.size() > 0) {
				for(int i = 0; i < imageList.size(); i++) {
					MutiGoodsShareItem item = new MutiGoodsShareItem();
					// The item id is only the image index; getShareItems uses the goods id
					// instead.
					item.setGoodsId(i + "");
					item.setImgUrl(imageList.get(i).getImageUrl());
					// Only the first nine images start selected.
					if(i < 9) {
						item.setIsSelected(true);
					} else {
						item.setIsSelected(false);
					}
					items.add(item);
				}
			}
		}
		setupGrid();
	}
	
	private void setupGrid() {
		gridView.setNumColumns(4);
		adapter = new MultiPicGridAdapter(this);
		gridView.setAdapter(adapter);
	}
	
	@Override
	public ArrayList<MutiGoodsShareItem> getShareItems() {
		ArrayList<MutiGoodsShareItem> shareList = new ArrayList<MutiGoodsShareItem>();
		for(MutiGoodsShareItem item: items) {
			if(item.isSelected()) {
				MutiGoodsShareItem tempItem = new MutiGoodsShareItem();
				// Each picked image gets its own tag point, and all of them share the goods' id,
				// link, prices and number.
				int[] result = activity.randomTagPoint();
				tempItem.setShopName(shopName);
				tempItem.setTagPointX(result[0]);
				tempItem.setTagPointY(result[1]);
				tempItem.setGoodsId(shareGoods.getGoodsId() + "");
				tempItem.setGoodsUrl(shareGoods.getCopyGoodsLink());
				tempItem.setBrokenLotPrice(shareGoods.getSanpiPrice());
				tempItem.setTakeGoodsPrice(shareGoods.getNahuoPrice());
				tempItem.setPackagingPrice(shareGoods.getDabaoPrice());
				tempItem.setGoodsNumber("货号:" + shareGoods.getGoodsNumber());
				tempItem.setImgUrl(item.getImgUrl());
				shareList.add(tempItem);
			}
		}
		// The output follows the order of items, so drag reordering decides the share order.
		return shareList;
	}
}
