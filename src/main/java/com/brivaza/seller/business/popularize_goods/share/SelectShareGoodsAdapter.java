/*
 * Lists goods as checkable rows showing an image, name, price and an optional goods number, backed
 * by the caller's list. Row clicks do not change the data here. onClick finds the row's position
 * and reports that goods item with its inverted ischeck to a SelectShareGoodsListener, which
 * decides what to change and when to refresh.
 */
package com.brivaza.seller.business.popularize_goods.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

public class SelectShareGoodsAdapter extends BaseAdapter implements OnClickListener {

	private Context context = null;
	private List<GoodsInfoList> goodsList = null;
	private LayoutInflater inflater = null;
	private final SelectShareGoodsListener listener;

	public SelectShareGoodsAdapter(Context context, List<GoodsInfoList> goodsList, SelectShareGoodsListener listener) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.goodsList = goodsList;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return this.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectShareGoodsViewHolder holder = null;
		if (convertView == null) {
			holder = new SelectShareGoodsViewHolder();
			// Each new row stores its holder as the root view's tag, and onClick climbs back up to
			// that tag.
			convertView = inflater.inflate(R.layout.item_select_sharegoods, null);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_select_sharegoods);
			holder.imageView = (ImageView) convertView.findViewById(R.id.select_sharegoods_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.select_share_goods_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.select_share_goods_price);
			holder.numberView = (TextView) convertView.findViewById(R.id.select_share_goods_number);
			convertView.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (SelectShareGoodsViewHolder) convertView.getTag();
		}
		// The position is refreshed on every bind because recycled rows move between indices.
		holder.position = position;
		GoodsInfoList info = this.goodsList.get(position);
		if (info != null) {
			holder.checkBox.setChecked(info.ischeck);
			ImageLoader2.displayImage(info.getImage(), holder.imageView, R.drawable.img_defaultavatar);
			holder.nameView.setText(info.getName());
			holder.priceView.setText(info.getGoodsPrice());
			// The goods number line collapses when the value is null or empty, so a row without
			// one leaves no gap.
			if (info.getNameNumber() == null || info.getNameNumber().isEmpty()) {
				holder.numberView.setVisibility(View.GONE);
			} else {
				holder.numberView.setVisibility(View.VISIBLE);
				holder.numberView.setText(info.getNameNumber());
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		View parent = v;
		// A click can start on a child view, so the walk goes up through the parents until it
		// reaches the tagged row root.
		while (parent.getTag() == null) {
			parent = (View) parent.getParent();
		}
		SelectShareGoodsViewHolder holder = (SelectShareGoodsViewHolder) parent.getTag();
		GoodsInfoList itemInfo = goodsList.get(holder.position);
		// Passes the requested state, which is the opposite of the current ischeck, plus the
		// clicked view; the flag itself is not changed here.
		listener.onItemChecked(itemInfo, !itemInfo.ischeck, v);
	}
}
