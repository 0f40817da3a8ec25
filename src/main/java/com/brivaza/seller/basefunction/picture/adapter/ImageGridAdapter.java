/*
 * Fills a grid with image thumbnails and selection checkboxes from a list of ImageItem, loading
 * bitmaps through its own BitmapCache and a GridImageCallback. Each cell's root is tagged with a
 * GridViewHolder that records the position it shows. Checkbox clicks go back through that holder
 * to an ImageSelectListener with the item, the new checked state and the tagged cell.
 */
package com.brivaza.seller.basefunction.picture.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.quickrelease.BitmapCache;
import com.brivaza.seller.model.quickrelease.BitmapCache.ImageCallback;
import com.brivaza.seller.model.quickrelease.ImageItem;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private List<ImageItem> images;
	private BitmapCache bitmapCache;
	private final ImageSelectListener listener;
	private ImageCallback imageCallback = new GridImageCallback(this);

	public ImageGridAdapter(Context context, List<ImageItem> images,ImageSelectListener listener) {
		this.context = context;
		this.images = images;
		this.bitmapCache = new BitmapCache();
		this.listener=listener;
	}

	@Override
	public int getCount() {
		return images != null ? images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = View.inflate(context, R.layout.item_image_grid, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.image);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.isselected);
			holder.checkBox.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		ImageItem temp = images.get(position);
		// This is refreshed on every bind, so a recycled cell's checkbox click maps to the item
		// the cell now shows.
		holder.position = position;
		// The image view's tag is the full image path, which GridImageCallback compares before
		// showing a loaded bitmap.
		holder.thumbnail.setTag(temp.getImagePath());
		bitmapCache.displayBmp(holder.thumbnail, temp.getThumbnailPath(), temp.getImagePath(), imageCallback);
		// The checkbox follows the item's selected flag, not whatever the recycled cell showed.
		holder.checkBox.setChecked(temp.isSelected());

		return convertView;
	}

	/**
	 * 选择框被选中或者取消
	 */
	@Override
	public void onClick(View v) {
		// A CheckBox toggles itself before its click listener runs, so isChecked below is already
		// the new state. The walk up stops at the tagged cell root, which is what the listener
		// receives.
		while (v.getTag() == null) {
			v = (View) v.getParent();
		}
		GridViewHolder vh = (GridViewHolder) v.getTag();
		int pos = vh.position;
		ImageItem item = images.get(pos);
		listener.onImageSelected(item, vh.checkBox.isChecked(), v);
	}
}
