/*
 * Grid adapter for a list of image paths with an optional trailing "add" cell. The four-argument
 * constructor turns that cell on with a maxCount, and the three-argument one shows images only.
 * Every cell is one square ImageView loaded through ImageLoader2 with an 8 dp ScaledImageListener.
 * The view tag holds the state that ImageItemClickListener reads: the path for an image cell, null
 * for the add cell. The path list is held rather than copied, so changes to it appear once the
 * adapter is notified.
 */
package com.brivaza.seller.business.returns.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private boolean showAddButton = false;
	private final int imageSize;
	private List<String> imagePaths;
	private final int maxCount;
	private Context context;
	private Resources resources;
	OnImageActionListener listener;

	public ImageGridAdapter(Context context, int maxCount, List<String> imagePaths, OnImageActionListener listener) {
		this.showAddButton = true;
		this.imagePaths = imagePaths;
		this.maxCount = maxCount;
		this.context = context;
		resources = this.context.getResources();
		this.listener = listener;
		imageSize = (int) this.context.getResources().getDimension(R.dimen.returns_reject_image_width_height);
	}

	public ImageGridAdapter(Context context, List<String> imagePaths, OnImageActionListener listener) {
		this.showAddButton = false;
		this.imagePaths = imagePaths;
		this.maxCount = 0;
		this.context = context;
		resources = this.context.getResources();
		this.listener = listener;
		imageSize = (int) this.context.getResources().getDimension(R.dimen.returns_reject_image_width_height);
	}

	private boolean isAddItem(int position) {
		// The add cell, when enabled, is always the last position.
		return showAddButton && position == getCount() - 1;
	}

	@Override
	public int getCount() {
		// Three paths with the add button give four cells, with the add cell at position 3.
		return showAddButton ? imagePaths.size() + 1: imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		if (convertView == null) {
			convertView = imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(0, 0, 0, 0);
			// The listener is attached only when a view is created, and recycled views keep it;
			// with a null listener, cells don't respond to clicks.
			if (listener != null)
				imageView.setOnClickListener(new ImageItemClickListener(this));
		} else {
			imageView = (ImageView) convertView;
		}
		// A recycled view may have been hidden as an add cell earlier, so it is made visible again
		// first.
		imageView.setVisibility(View.VISIBLE);
		if (isAddItem(position)) {
			// The count includes the add cell. With maxCount 3, two paths give a count of 3 and
			// the cell shows; three paths give 4 and it hides.
			if (getCount() > maxCount) {
				imageView.setVisibility(View.GONE);
			} else {
				// The null tag marks this as the add cell for clicks. Cancelling the pending load
				// stops an older image bound to this recycled view from replacing the add icon.
				imageView.setTag(null);
				ImageLoader.getInstance().cancelDisplayTask(imageView);
				ImageLoader2.displayImage(ImageLoader2.drawableUri(R.drawable.bg_add_pictrue), imageView,
						new ScaledImageListener(DensityUtil2.dip2px(context, 8)));
			}

		} else {
			String imgPath = imagePaths.get(position);
			imageView.setTag(imgPath);
			Uri uri = Uri.parse(imgPath);
			// A path with no scheme is treated as a local file and turned into a file URI; the
			// loader gets the decoded string.
			if (uri.getScheme() == null) {
				uri = Uri.fromFile(new File(imgPath));
			}
			ImageLoader2.displayImage(Uri.decode(uri.toString()), imageView,
					new ScaledImageListener(DensityUtil2.dip2px(context, 8)));
		}
		return convertView;
	}
}
