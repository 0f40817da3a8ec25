/*
 * Feeds one horizontal strip of goods image URLs, one ImageView cell per URL, with the placeholder
 * icon_photo_default. Cells are reused through a GoodsImageViewHolder kept as the cell's tag. On
 * each bind, the holder records the full URL list and the cell's position. Clicks on an image go
 * to the Context when it implements View.OnClickListener.
 */
package com.brivaza.seller.business.customerfootprint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

public class GoodsImageAdapter extends BaseAdapter {

    /**
     * Inflater
     */
    private final LayoutInflater mInflater;

    /**
     * Context
     */
    private Context mContext;

    /**
     * 商品图片地址集合
     */
    private ArrayList<String> mGoods;

    /**
     * Null when the Context is not a View.OnClickListener, leaving images without a click handler.
     */
    private View.OnClickListener mClickListener;

    /**
     * 构造方法
     *
     * @param cxt         Context
     * @param goods 数据集
     */
    public GoodsImageAdapter(Context cxt, ArrayList<String> goods) {
        mContext = cxt;
        mInflater = LayoutInflater.from(cxt);
        mGoods = goods;
        mClickListener = mContext instanceof View.OnClickListener ? (View.OnClickListener) mContext : null;
    }

    @Override
    public int getCount() {
        return mGoods != null ? mGoods.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsImageViewHolder holder;
        // The listener is attached only when a cell is inflated, since every cell shares it.
        if (convertView == null) {
            holder = new GoodsImageViewHolder();
            convertView = mInflater.inflate(R.layout.item_footprint_image, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.footprint_image_iv);
            holder.image
                    .setOnClickListener(mClickListener);
            convertView.setTag(holder);
        } else {
            holder = (GoodsImageViewHolder) convertView.getTag();
        }

        // Position and list are refreshed on every bind, so a recycled cell describes the image it
        // now shows rather than its first one.
        String image = mGoods.get(position);
        holder.position = position;
        holder.goods = mGoods;
        ImageLoader2.displayImage(image, holder.image, R.drawable.icon_photo_default);
        return convertView;
    }
}
