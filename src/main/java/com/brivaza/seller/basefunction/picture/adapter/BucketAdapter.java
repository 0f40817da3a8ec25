/*
 * Feeds a folder list in which each row shows a folder's image count, its name, a hidden selection
 * icon and a thumbnail of its first image. Rows are recycled through a BucketViewHolder kept as
 * the row's tag. Thumbnails load through one BitmapCache owned by the adapter, and its results go
 * to a BucketImageCallback that checks them against the image view's tag.
 */
package com.brivaza.seller.basefunction.picture.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.quickrelease.BitmapCache;
import com.brivaza.seller.model.quickrelease.ImageFolder;

import java.util.List;

public class BucketAdapter extends BaseAdapter {

	final String tag = getClass().getSimpleName();

	private Context context;
	private List<ImageFolder> folders;
	private BitmapCache bitmapCache;
	private BitmapCache.ImageCallback imageCallback = new BucketImageCallback(
			this);

	public BucketAdapter(Activity context, List<ImageFolder> folders) {
		this.context = context;
		this.folders = folders;
		bitmapCache = new BitmapCache();
	}

	@Override
	public int getCount() {
		// A null list gives an empty view rather than an exception.
		return folders != null ? folders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Always null, so callers read folders by position themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BucketViewHolder holder = null;
		if (convertView == null) {
			holder = new BucketViewHolder(this);
			convertView = View.inflate(context, R.layout.item_image_bucket,
					null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.image);
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.isselected);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (BucketViewHolder) convertView.getTag();
		}

		ImageFolder temp = folders.get(position);
		holder.countView.setText(String.valueOf(temp.getCount()));
		holder.nameView.setText(temp.getFolderName());
		holder.selectedIcon.setVisibility(View.GONE);

		if (temp.getImageList() != null && temp.getImageList().size() > 0) {
			String thumb = temp.getImageList().get(0).getThumbnailPath();
			String origin = temp.getImageList().get(0).getImagePath();
			// The tag is set to the first image's path before loading starts, so the callback can
			// compare a finished load against the folder the row now shows.
			holder.thumbnail.setTag(origin);
			bitmapCache.displayBmp(holder.thumbnail, thumb, origin,
					imageCallback);
		} else {
			// A folder without images clears the thumbnail, so a recycled row does not keep an old
			// picture, and its name is logged.
			holder.thumbnail.setImageBitmap(null);
			LogUtil.e(tag, "no images in bucket " + temp.getFolderName());
		}
		return convertView;
	}

}
