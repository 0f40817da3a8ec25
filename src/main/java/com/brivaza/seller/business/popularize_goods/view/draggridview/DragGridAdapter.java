/*
 * Adapter for a reorderable photo grid whose items are image paths followed by two empty-string
 * add slots: second-last for pictures, last for the camera. It implements Draggable so the grid
 * can move items and hide the dragged cell. Taps on images, delete icons and add slots go to a
 * PhotoGridListener.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivaza.framework.annotation.ViewInjector;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.util.ScaledImageListener;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.Collections;

public class DragGridAdapter extends BaseAdapter implements View.OnClickListener, Draggable {

	private Context context;

	private ArrayList<String> items = new ArrayList<String>();

	private ArrayList<String> extraItems = new ArrayList<String>();

	private int maxCount;

	private int dragPosition = -1;

	private PhotoGridListener listener;

	private boolean showAddButtons = true;
	
	private ScaledImageListener imageOptions;

	public DragGridAdapter(Context context, ArrayList<String> items,
			int max, PhotoGridListener listener, DragGridView dragView) {

		this.context = context;

		// The two empty strings act as the add-button slots; the constructor appends them whatever
		// the photo count.
		extraItems.add("");
		extraItems.add("");

		this.items.addAll(items);
		this.items.addAll(extraItems);
		this.maxCount = max;
		this.listener = listener;

		imageOptions = new ScaledImageListener(DensityUtil2.dip2px(context, 0));

	}

	private void bindImage(int position, View view,
			ViewHolder2 holder, String url) {
		String path = url;

		// 判断是否为网络请求
		if (path.startsWith("http://") || path.startsWith("https://")) {
			ImageLoader2.displayImage(path, holder.image, R.drawable.icon_photo_default, imageOptions);

		} else {
			ImageLoader2
					.displayImage("file://" + path, holder.image, R.drawable.icon_photo_default, imageOptions);

		}
		holder.delete.setVisibility(View.VISIBLE);
		// Hides the cell at the hidden drag position so only the floating copy shows there.
		view.setVisibility(position == dragPosition ? View.INVISIBLE
				: View.VISIBLE);

	}

	private void resizeItemView(View view, boolean gap) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Square side for four columns after 32 dp of margins; the inner image is 15 dp smaller.
		// Example: a 1080 px screen at density 3 gives (1080 - 96) / 4 = 246 px, and the image
		// gets 201 px.
		int s = (DensityUtil2.getScreenSize(context).x - DensityUtil2.dip2px(context, 32)) / 4;
		if (gap) {
			s -= DensityUtil2.dip2px(context, 15);
		}

		lp.width = s;
		lp.height = s;
		view.setLayoutParams(lp);
	}

	private boolean isImageSlot(int position) {

		// The last two positions are the add slots; callers consult this only while those slots
		// are shown.
		return position != items.size() - 1 && position != items.size() - 2;
	}

	/**
	 * 获得图片列表
	 */
	public ArrayList<String> getPhotoList() {
		ArrayList<String> imageUrls = new ArrayList<String>();

		if (null == items || items.isEmpty()) {
			return imageUrls;
		}

		for (int i = 0; i < items.size(); i++) {
			// Empty strings are the add slots, so they are left out of the list.
			if (TextUtils.isEmpty(items.get(i))) {
				continue;
			}
			imageUrls.add(items.get(i));
		}

		return imageUrls;
	}

	@Override
	public void moveItem(int oldPosition, int newPosition) {
		if (oldPosition < 0 || newPosition < 0 || oldPosition >= items.size()
				|| newPosition >= items.size()) {
			return;
		}

		// Bubbles the item through adjacent swaps so the items in between shift one place.
		// Example: A,B,C,D moving from 0 to 2 becomes B,C,A,D.
		String item = items.get(oldPosition);
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(items, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(items, i, i - 1);
			}
		}
		items.set(newPosition, item);

	}

	public void setPhotos(ArrayList<String> photos) {
		items.clear();
		items.addAll(photos);
		// Ten or more photos drop the add slots. Example: 9 photos give a count of 11, while 10
		// photos give a count of 10.
		if (photos.size() < 10) {
			items.addAll(extraItems);
			showAddButtons = true;
		} else {
			showAddButtons = false;
		}

		notifyDataSetChanged();
	}

	@Override
	public boolean isDraggable(int position) {
		// While add slots are shown they cannot be dragged; otherwise every position can.
		if (showAddButtons) {
			return isImageSlot(position);
		}
		return true;

	}

	@Override
	public void setHiddenPosition(int position) {
		dragPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder2 holder;

		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_quick_release_select_photo2, parent, false);

			holder = new ViewHolder2();
			ViewInjector.inject(holder, view, this);

			view.setTag(holder);

			// onClick finds the holder through these tags.
			holder.image.setTag(holder);
			holder.delete.setTag(holder);
			
			// Sizing runs only for newly inflated views; recycled views keep their size.
			resizeItemView(holder.rly_image_parent, false);
			resizeItemView(holder.image, true);
		} else {
			holder = (ViewHolder2) view.getTag();
		}

		// Refreshed on each bind so a recycled view's clicks report its current position.
		holder.position = position;

		String path = items.get(position);
		if (!isImageSlot(position) && showAddButtons) {
			if (position == items.size() - 1) {
				holder.image.setImageResource(R.drawable.icon_plus_camera);
			}
			else if (position == items.size() - 2) {
				holder.image.setImageResource(R.drawable.icon_plus_pic);
			}
			holder.delete.setVisibility(View.GONE);
			holder.tip.setText("");
		} else {
			bindImage(position, view, holder, path);
		}

		return view;
	}

	@Override
	public void onClick(View v) {
		ViewHolder2 holder = (ViewHolder2) v.getTag();
		// Slot index 1 is the camera slot (last) and 2 the picture slot (second-last); delete is
		// hidden on both add slots.
		if (v == holder.delete) {
			listener.onDeleteTapped(holder.position);
		} else if (showAddButtons && holder.position == items.size() - 1) {
			listener.onAddTapped(1);
		} else if (showAddButtons && holder.position == items.size() - 2) {
			listener.onAddTapped(2);
		} else {
			listener.onItemTapped(holder.position);
		}
	}

}
