/*
 * Shows available colours in a RecyclerView and lets the user toggle any number of them.
 * Preselected colours arrive as names and are resolved to colour objects in the constructor. From
 * then on selectedColors holds those objects, each bind shows the check icon and mask for members,
 * and a tap on a colour image flips membership and refreshes every row.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.AllColorAndSize;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * 可选的颜色列表
 * 
 */
@SuppressWarnings("rawtypes")
public class ColorChooseAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	private ArrayList<AllColorAndSize.Default.Color> colors;
	private ArrayList<AllColorAndSize.Default.Color> selectedColors = new ArrayList<AllColorAndSize.Default.Color>();

	public ColorChooseAdapter(ArrayList<AllColorAndSize.Default.Color> colors, ArrayList<String> selected) {
		this.colors = colors;
		// Each name takes the first colour whose name equals it, and names with no match are
		// dropped; colors must be non-null whenever names are given.
		if (null != selected && !selected.isEmpty()) {
			for (int i = 0; i < selected.size(); i++) {
				for (int j = 0; j < this.colors.size(); j++) {
					if (this.colors.get(j).getName().equals(selected.get(i))) {
						selectedColors.add(this.colors.get(j));
						break;
					}
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		return colors == null ? 0 : colors.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createColorHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindColorHolder((ColorViewHolder)holder, position);
	}

	public void bindColorHolder(ColorViewHolder holder, int position) {
		AllColorAndSize.Default.Color color = colors.get(position);
		holder.nameText.setText(color.getName());

		ImageLoader2.displayImage(color.getImg(), holder.colorImage, R.drawable.bg_whith_background);
		// onClick reads this position tag to find the tapped colour.
		holder.colorImage.setTag(position);

		AllColorAndSize.Default.Color item = colors.get(position);
		if (selectedColors.contains(item)) {// 选中了
			holder.checkedIcon.setVisibility(View.VISIBLE);
			holder.maskView.setVisibility(View.VISIBLE);
		} else {
			holder.checkedIcon.setVisibility(View.GONE);
			holder.maskView.setVisibility(View.GONE);
		}
	}

	public ColorViewHolder createColorHolder(ViewGroup parent, int viewType) {
		return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_colors, null), this);
	}

	/**
	 * Returns the live selection list, not a copy, so later taps change what callers hold.
	 */
	public ArrayList<AllColorAndSize.Default.Color> getSelectedColors() {
		return selectedColors;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		// Membership is tested and removed through the list's equals-based contains and remove on
		// the colour object.
		int index = (Integer) v.getTag();
		AllColorAndSize.Default.Color color = colors.get(index);
		if (selectedColors.contains(color)) {
			selectedColors.remove(color);
		} else {
			selectedColors.add(color);
		}
		notifyDataSetChanged();
	}
}
