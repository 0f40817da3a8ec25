/*
 * Shows the pictures held by ShareGoodsPresenter in a draggable grid, one tile per item with a
 * checkbox. The adapter reads and writes the presenter's items list and selectedCount directly.
 * Drag support reorders that list in place through moveItem and hides the tile being dragged
 * through setHiddenPosition. Tapping a tile's picture flips its selection, but a new selection is
 * refused once nine pictures are already selected.
 */
package com.brivaza.seller.business.popularize_goods.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivaza.framework.annotation.ViewInjector;
import com.brivaza.seller.R;
import com.brivaza.seller.business.popularize_goods.view.draggridview.Draggable;
import com.brivaza.seller.model.goods.MutiGoodsShareItem;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.Collections;

public class MultiPicGridAdapter extends BaseAdapter implements OnClickListener, Draggable {
	
	private LayoutInflater inflater;
	/**
	 * Position drawn invisible while dragged; -1 matches no position, so every tile shows.
	 */
	private int selectedPosition = -1;
	
	final ShareGoodsPresenter presenter;
	public MultiPicGridAdapter(ShareGoodsPresenter presenter) {
		this.presenter = presenter;
		this.inflater = LayoutInflater.from(presenter.activity);
	}
	
	/**
	 * 这才是真正的移动方法，在需要将item指定到新的position时调用此方法
	 */
	@Override
	public void moveItem(int oldPosition, int newPosition) {
		// Both indices must address existing items, otherwise the call leaves the list as it is.
		if(oldPosition < 0 || newPosition < 0 || oldPosition >= presenter.items.size() || newPosition >= presenter.items.size())return;
		MutiGoodsShareItem moveItem = presenter.items.get(oldPosition);
		// Adjacent swaps walk the item to its target and shift each item in between by one place:
		// moving index 1 to 3 swaps (1,2) then (2,3), so A,B,C,D,E becomes A,C,D,B,E.
		if(oldPosition < newPosition) {
			for(int i = oldPosition; i < newPosition; i++) {
				Collections.swap(presenter.items, i, i + 1);
			}
		} else if(oldPosition > newPosition) {
			for(int i = oldPosition; i > newPosition; i--) {
				Collections.swap(presenter.items, i, i - 1);
			}
		}
		// The swaps have already left moveItem at newPosition, and this write sets it there again.
		presenter.items.set(newPosition, moveItem);
		
	}
	
	@Override
	public boolean isDraggable(int position) {
		return true;
	}
	
	@Override
	public void setHiddenPosition(int hiddenPosition) {
		this.selectedPosition = hiddenPosition;
		// Redraws the grid so the new hidden tile turns invisible and the one hidden before shows
		// again.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return presenter.items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return presenter.items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		PicGridViewHolder holder;
		if (convertView == null) {
			holder = new PicGridViewHolder();
			convertView = inflater.inflate(R.layout.item_muti_pic_grid, parent, false);
			ViewInjector.inject(holder, convertView, this);
			
			convertView.setTag(holder);
			// The picture carries the holder as its tag so onClick can get the row's position from
			// the clicked view.
			holder.picView.setTag(holder);
			holder.picView.setOnClickListener(this);
			
		} else {
			holder = (PicGridViewHolder) convertView.getTag();
		}
		
		MutiGoodsShareItem item = presenter.items.get(position);
		// The position is rewritten on every bind because a recycled row may have shown another
		// index.
		holder.position = position;
		ImageLoader2.displayImage(item.getImgUrl(), holder.picView, R.drawable.img_defaultavatar);
		
		
		holder.selectedCb.setChecked(item.isSelected());
		
		// Only the dragged position is hidden; every other tile is set visible, including a
		// recycled row that was hidden before.
		int visible = position == selectedPosition ? View.INVISIBLE : View.VISIBLE;
		convertView.setVisibility(visible);
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		PicGridViewHolder holder = (PicGridViewHolder) v.getTag();
		if(holder == null) return;
		boolean checkState = false;
		// The new state is the inverse of the item's stored selection, not of the checkbox.
		if(!presenter.items.get(holder.position).isSelected()) {
			checkState = true;
		}
		
		if(checkState) {
			// Nine is the cap: with 9 selected, tapping an unselected tile shows a toast and
			// leaves it unselected; with 8 selected, the tile becomes selected and the count
			// reaches 9.
			if(presenter.selectedCount >= 9) {
				presenter.activity.showLongToast("不能超过9张图片哦");
				presenter.items.get(holder.position).setIsSelected(false);
				holder.selectedCb.setChecked(false);
			} else {
				presenter.items.get(holder.position).setIsSelected(checkState);
				holder.selectedCb.setChecked(checkState);
				presenter.selectedCount += 1;
			}
		} else {
			presenter.items.get(holder.position).setIsSelected(checkState);
			holder.selectedCb.setChecked(checkState);
			// Deselecting frees one slot under the cap.
			presenter.selectedCount -= 1;
		}
		
	}
}
