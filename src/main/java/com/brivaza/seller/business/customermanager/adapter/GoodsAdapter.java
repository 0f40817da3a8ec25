/*
 * Binds a list of goods and routes row clicks to a GoodsSelectListener or to a preview screen.
 * mode picks the row control: 1 shows a checkbox and 2 shows a delete button. type "1" shows
 * either the add button or the quantity label, depending on each item's selection. The adapter
 * itself is the single OnClickListener for every row. getView stores the row's position in its
 * GoodsViewHolder, and onClick climbs from the clicked view up to that holder to find the item.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.business.popularize_goods.activity.GoodsPreviewActivity;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.List;

/**
 * 商品选择列表的适配器
 */
public class GoodsAdapter extends BaseAdapter implements View.OnClickListener {

	final private GoodsSelectListener listener;
	private Context context = null;
	/**
	 * 商品的显示模式（默认为商品选择） 1为商品选择模式，2为可删除模式
	 */
	private int mode = 1;
	/** 商品 */
	private List<Goods> goods = null;
	private LayoutInflater inflater = null;
	/**
	 * "1" turns on the add button and the purchase-record quantity text; any other value hides the
	 * add button and uses the selection quantity text.
	 */
	private String type = "2";

	/**
	 * 有参构造
	 */
	public GoodsAdapter(Context context, int mode, String type,
			List<Goods> goods, GoodsSelectListener listener) {

		super();
		this.context = context;
		this.goods = goods;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.listener = listener;
		this.mode = mode;
		this.type = type;
	}

	@Override
	public int getCount() {

		return goods.size();
	}

	@Override
	public Object getItem(int position) {

		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new GoodsViewHolder();
			convertView = inflater.inflate(R.layout.item_select_newstyle, null);
			viewHolder.addGoodsButton = (ImageView) convertView
					.findViewById(R.id.select_style_add_goods);
			viewHolder.selectBox = (CheckBox) convertView
					.findViewById(R.id.cb_select_style);
			viewHolder.goodsNumber = (TextView) convertView
					.findViewById(R.id.select_style_goods_number);
			viewHolder.deleteButton = (ImageView) convertView
					.findViewById(R.id.select_style_del_img);
			viewHolder.goodsImage = (ImageView) convertView
					.findViewById(R.id.select_style_img);
			viewHolder.goodsName = (TextView) convertView
					.findViewById(R.id.select_style_goods_name);
			viewHolder.goodsPrice = (TextView) convertView
					.findViewById(R.id.select_style_goods_price);
			viewHolder.goodsStore = (TextView) convertView
					.findViewById(R.id.select_style_goods_store);

			// Listeners are set only once, at inflation, because onClick reads the position from
			// the holder at click time rather than capturing it here.
			viewHolder.addGoodsButton.setOnClickListener(this);
			viewHolder.selectBox.setOnClickListener(this);
			viewHolder.deleteButton.setOnClickListener(this);
			convertView.setOnClickListener(this);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsViewHolder) convertView.getTag();
		}
		viewHolder.selectBox.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
		viewHolder.deleteButton.setVisibility(mode == 2 ? View.VISIBLE
				: View.GONE);

		// Refreshed on every bind so that a recycled row reports the item it now shows.
		viewHolder.position = position;
		Goods goodsinfo = (Goods) getItem(position);

		if (goodsinfo != null) {

			viewHolder.selectBox.setChecked(goodsinfo.isSelected());

			// For type "1", an unselected item shows the add button and a selected one shows its
			// quantity in its place.
			if (type.equals("1")) {
				viewHolder.addGoodsButton
						.setVisibility(goodsinfo.isSelected() ? View.GONE : View.VISIBLE);
				viewHolder.goodsStore
						.setVisibility(goodsinfo.isSelected() ? View.VISIBLE : View.GONE);
			} else {
				viewHolder.addGoodsButton.setVisibility(View.GONE);
			}
			ImageLoader2.displayImage(goodsinfo.getPortrait(), viewHolder.goodsImage);
			viewHolder.goodsNumber.setText(context.getString(
					R.string.goods_number, goodsinfo.getGoodsNumber()));
			viewHolder.goodsName.setText(goodsinfo.getGoodsName());
			viewHolder.goodsPrice.setText(goodsinfo.getGoodsPrice());

			// The same quantity value is formatted with a different string depending on type.
			int stringResId = type.equals("1") ? R.string.edit_purchase_record_goods_number
					: R.string.select_style_goods_number;
			viewHolder.goodsStore.setText(context.getString(stringResId,
					goodsinfo.getGoodsNum()));
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The buttons get no tag here, so the climb ends at the row root that carries the
		// GoodsViewHolder; a click on the row itself stops at once.
		View parent = v;

		// 向上查找带有ViewHolder的条目视图
		for (; parent.getTag() == null; parent = (View) parent.getParent());

		final GoodsViewHolder holder = (GoodsViewHolder) parent.getTag();
		final Goods goods = this.goods.get(holder.position);

		switch (v.getId()) {
		// Both the add button and the checkbox pass the box's current checked state and the
		// clicked view.
		case R.id.select_style_add_goods: {
			listener.onGoodsChecked(goods, holder.selectBox.isChecked(), v);
		}

			break;
		case R.id.cb_select_style:
			listener.onGoodsChecked(goods, holder.selectBox.isChecked(), v);
			break;
		case R.id.select_style_del_img:
			// Delete reports the item as unchecked, with a null view.
			listener.onGoodsChecked(goods, false, null);

			break;

		default:

			// Any other click on the row opens the preview, passing the goods id as text.
			GoodsPreviewActivity.start(context, String.valueOf(goods.getGoodsId()));
			break;
		}
	}
}
