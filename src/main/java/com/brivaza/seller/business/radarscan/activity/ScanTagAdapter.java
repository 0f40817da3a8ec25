/*
 * List adapter for RadarScan1Activity that shows each tag's name and count in a two-text row. Rows
 * are reused through a ScanTagViewHolder stored as the view tag. A null tag list behaves as empty
 * for getCount and getItem.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.radarscan.RadarScanCustomer.Tag;

import java.util.List;

class ScanTagAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * The constructor's list is assigned directly without copying, so later changes to it show
     * after notifyDataSetChanged.
     */
    private List<Tag> tags = null;
    private boolean allChecked = false;
    final RadarScan1Activity activity;

    public ScanTagAdapter(RadarScan1Activity activity, Context oContext, List oData) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(oContext);
        tags = oData;
    }

    public int getCount() {
        if (tags != null) {
            return tags.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        if (tags != null) {
            return tags.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ScanTagViewHolder holder;
        // A row is inflated only when no recycled view is given. Otherwise the holder in its tag
        // supplies both TextViews, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ScanTagViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_radar_item_text, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.tvScanResult);
            holder.countView = (TextView)convertView.findViewById(R.id.tvScanResultCount);
            convertView.setTag(holder);
        } else
        {
            holder = (ScanTagViewHolder)convertView.getTag();
        }
        // Tags are read here without a null check; with a null list getCount returns 0, so no rows
        // are requested.
        holder.titleView.setText(tags.get(position).getName());
        holder.countView.setText(tags.get(position).getNum());
        return convertView;
    }
}
