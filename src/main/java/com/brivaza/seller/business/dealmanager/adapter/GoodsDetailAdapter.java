/*
 * Feeds a list of order goods rows, each with image, name, goods number, total price, a count
 * summary and one SpecChildView per spec entry. Rows reuse inflated views through a
 * GoodsDetailViewHolder kept in the row's tag. A single ExpandClickListener serves every row's
 * more button, and each bind stores that row's OrderGoodsDetail in the button's tag so the
 * listener knows which item to expand. Each bind also gives the header a fresh
 * GoodsPreviewClickListener carrying that row's goods id.
 */
package com.brivaza.seller.business.dealmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.business.dealmanager.view.SpecChildView;
import com.brivaza.seller.model.dealmanage.OrderGoodsDetail;
import com.brivaza.seller.model.dealmanage.SpecInfo;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

public class GoodsDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Null until setGoodsDetails is called; getCount, getItem and getView all dereference it, so
     * it must be set before the list queries the adapter.
     */
    ArrayList<OrderGoodsDetail> goodsDetails;
    /**
     * Package-visible so that GoodsPreviewClickListener can start the preview from it.
     */
    Context context;

    public GoodsDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself, so later changes to it appear on the next redraw.
     */
    public void setGoodsDetails(ArrayList<OrderGoodsDetail> goodsDetails) {
        this.goodsDetails = goodsDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated and cached only when convertView is null. Every bind then rewrites
        // all fields, because a reused row still holds the previous item's data.
        OrderGoodsDetail detail = goodsDetails.get(position);
        GoodsDetailViewHolder holder;
        if (convertView == null) {
            holder = new GoodsDetailViewHolder(this);
            convertView = inflater.inflate(R.layout.item_deal_order_detail, parent, false);
            holder.tableLayout = (LinearLayout) convertView.findViewById(R.id.expand_table_layout);
            holder.expandGroupLayout = (RelativeLayout) convertView.findViewById(R.id.expand_table_groud_layout);
            holder.goodsIcon = (ImageView) convertView.findViewById(R.id.expand_table_icon_imageview);
            holder.titleView = (TextView) convertView.findViewById(R.id.expand_table_title_textview);
            holder.priceView = (TextView) convertView.findViewById(R.id.expand_table_price_textview);
            holder.goodsNumView = (TextView) convertView.findViewById(R.id.expand_table_good_num_textview);
            holder.goodsCountView = (TextView) convertView.findViewById(R.id.expand_table_good_count_textview);
            holder.moreButton = (TextView) convertView.findViewById(R.id.expand_table_more_button);
            holder.childLayout = (LinearLayout) convertView.findViewById(R.id.expand_table_child_layout);
            holder.moreButton.setOnClickListener(expandClickListener);
            convertView.setTag(holder);
        } else {
            holder = (GoodsDetailViewHolder) convertView.getTag();
        }
        ImageLoader2.displayRoundImage(detail.getGoodsImage(), holder.goodsIcon, DensityUtil2.dip2px(context, 4.0F));
        holder.titleView.setText(detail.getGoodsName());
        holder.goodsNumView.setText("货号：" + detail.getGoodsNumber());
        holder.priceView.setText(context.getString(R.string.order_manage_price0, detail.getTotalPrice()));
        // The format receives total count, color count and size count, in that order.
        String countText = String.format(context.getString(R.string.goods_detail_count0), detail.getTotalCount(), detail.getColorCount(), detail.getSizeCount());
        holder.goodsCountView.setText(countText);
        // Removes spec children left from the previous item before adding this item's.
        holder.childLayout.removeAllViews();
        // Points the shared expand listener at this row's item.
        holder.moreButton.setTag(detail);
        int goodsId = detail.getGoodsId();
        holder.expandGroupLayout.setOnClickListener(new GoodsPreviewClickListener(this, goodsId));
        ArrayList<SpecInfo> specInfo = detail.getSpecInfo();
        // The loops run up to getSpecInfoSize rather than specInfo.size(), so that count must not
        // exceed the list length.
        int specInfoSize = detail.getSpecInfoSize();
        // Both branches add every spec entry and differ only in the more button. The button is
        // visible only when the item shows a more button and is not yet expanded, so once
        // ExpandClickListener sets showAll, the next redraw hides it.
        if (detail.isShowMoreBtn()) {
            for (int k = 0; k < specInfoSize; k++) {
                holder.childLayout.addView(new SpecChildView(context, specInfo.get(k)));
            }
            if (detail.isShowAll()) {
                holder.moreButton.setVisibility(View.GONE);
            } else {
                holder.moreButton.setVisibility(View.VISIBLE);
            }
        } else {
            for (int l = 0; l < specInfoSize; l++) {
                holder.childLayout.addView(new SpecChildView(context, specInfo.get(l)));
            }
            holder.moreButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Created once per adapter at construction, before any getView call, and shared by all rows.
     */
    View.OnClickListener expandClickListener = new ExpandClickListener(this);
}
