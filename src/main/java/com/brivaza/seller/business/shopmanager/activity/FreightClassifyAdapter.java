/*
 * Binds the freight classify activity's transportList to rows showing each entry's name, whether
 * it is configured, and an icon for its type. The adapter keeps no data of its own and reads that
 * list on every call, so changes to the list show only after notifyDataSetChanged. Clicking a row
 * opens the template screen for that row's entry.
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

class FreightClassifyAdapter extends BaseAdapter {
    final ShopFreightClassifyActivity activity;

    FreightClassifyAdapter(ShopFreightClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return activity.transportList == null ? 0 : activity.transportList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor") @Override
    public View getView(int position, View view, ViewGroup parent) {
        final TransportData transport = activity.transportList.get(position);
    	FreightClassifyViewHolder holder;
        // Fresh rows are inflated and their views looked up once; recycled rows reuse the holder
        // kept in the view's tag.
        if (view == null) {
            holder = new FreightClassifyViewHolder(this);
            view = LayoutInflater.from(activity).inflate(R.layout.activity_select_transport_way, null);
            holder.nameView = (TextView) view.findViewById(R.id.activity_select_way_one);
            holder.useStatusView = (TextView) view.findViewById(R.id.activity_select_way_two);
            holder.typeView = (TextView) view.findViewById(R.id.activity_select_way_id);
            holder.layoutView = (RelativeLayout) view.findViewById(R.id.select_transport_layout);
            holder.typeIconView = (ImageView) view.findViewById(R.id.activity_select_way_image);
            holder.useIconView = (ImageView) view.findViewById(R.id.activity_select_way_image_two);
            view.setTag(holder);
        } else {
        	holder = (FreightClassifyViewHolder) view.getTag();
        }
        holder.nameView.setText(transport.getName());
        // A use value of "1" shows the success icon and the configured label; any other value,
        // null included, hides the icon and shows the unconfigured label.
        if("1".equals(transport.getUse())){
        	holder.useIconView.setVisibility(View.VISIBLE);
        	holder.useStatusView.setVisibility(View.VISIBLE);
        	holder.useIconView.setImageResource(R.drawable.icon_success_green);
        	holder.useStatusView.setText("已设置");
        }else{
        	holder.useIconView.setVisibility(View.GONE);
        	holder.useStatusView.setText("未设置");
        }
        holder.typeView.setText(transport.getType());
        // Types "1" and "2" have their own icons; every other type, null included, gets the third
        // icon.
        if("1".equals(transport.getType())){
        	holder.typeIconView.setImageResource(R.drawable.freight_icon_vectura);
        }else if("2".equals(transport.getType())){
        	holder.typeIconView.setImageResource(R.drawable.freight_icon_express);
        }else{
        	holder.typeIconView.setImageResource(R.drawable.freight_icon_ems);
        }
        // The listener is set again on each bind so that a recycled row opens the entry it now
        // shows.
        holder.layoutView.setOnClickListener(new FreightWayClickListener(this, transport));
        return view;
    }
}
