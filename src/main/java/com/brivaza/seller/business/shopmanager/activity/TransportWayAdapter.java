/*
 * Adapter for the freight classify screen's list of transport ways, reading rows straight from the
 * activity's transportDataList. Each row shows the way's name, a set or unset status, its type
 * code and an icon picked by that code. Tapping the row passes the row's data to a
 * FreightTemplateTypeClickListener.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.TransportData;

/**
 * 适配器管理
 */
class TransportWayAdapter extends BaseAdapter {
    final ShowInfoCheck$ShopFreightClassifyActivity activity;

    TransportWayAdapter(final ShowInfoCheck$ShopFreightClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return this.activity.transportDataList == null ? 0 : this.activity.transportDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder mViewHolder = null;
        // 获取数据源里的数据对象实体类
        TransportData transportData = this.activity.transportDataList.get(position);
        // Row views are recycled: the holder is built once for a new view and then read back from
        // the tag.
        if (convertView == null) {
            // 先创建缓存类
            mViewHolder = new ItemViewHolder(TransportWayAdapter.this);
            // 在布局文件中找到组件对象放入缓存
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.activity_select_transport_way, null);
            mViewHolder.title = (TextView) convertView.findViewById(R.id.activity_select_way_one);
            mViewHolder.priceText = (TextView) convertView.findViewById(R.id.activity_select_way_two);
            mViewHolder.stateText = (TextView) convertView.findViewById(R.id.activity_select_way_id);
            // 找整个布局
            mViewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.select_transport_layout);
            mViewHolder.icon = (ImageView) convertView.findViewById(R.id.activity_select_way_image);
            mViewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.activity_select_way_image_two);
            // 设置给convertView的tag里面
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ItemViewHolder) convertView.getTag();
        }


        // 给组件设值
        mViewHolder.title.setText(transportData.getName());
        // Only the string "1" counts as in use; any other value, null included, shows the unset
        // state.
        if ("1".equals(transportData.getUse())) { // 等于1表示有使用
            // Both views are made visible again here, because a recycled row may have had its
            // arrow hidden by an earlier unset item.
            mViewHolder.arrowIcon.setVisibility(View.VISIBLE);
            mViewHolder.priceText.setVisibility(View.VISIBLE);
            mViewHolder.arrowIcon.setImageResource(R.drawable.icon_success_green);
            mViewHolder.priceText.setText("已设置");
        } else {
            mViewHolder.arrowIcon.setVisibility(View.GONE);
            mViewHolder.priceText.setText("未设置");
        }
        mViewHolder.stateText.setText(transportData.getType()); // 设置运送类型
        // Type "1" maps to the surface mail icon and "2" to express; every other value, null or
        // unknown codes included, falls back to the EMS icon.
        if ("1".equals(transportData.getType()))
         {
             mViewHolder.icon.setImageResource(R.drawable.freight_icon_vectura); // 平邮图标
        } else if ("2".equals(transportData.getType()))
         {
             mViewHolder.icon.setImageResource(R.drawable.freight_icon_express); // 快递图标
        } else
         {
             mViewHolder.icon.setImageResource(R.drawable.freight_icon_ems); // ems图标
        }
        // A new listener is attached on every bind, so a recycled row always refers to the item it
        // currently shows.
        mViewHolder.contentLayout.setOnClickListener(new FreightTemplateTypeClickListener(TransportWayAdapter.this, transportData));
        return convertView;
    }
}
