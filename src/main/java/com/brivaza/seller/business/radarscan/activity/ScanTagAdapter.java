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

/**
 * Lists scan result tags, showing a name and a count per row. A null list counts as empty.
 */
class ScanTagAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<Tag> tags = null;
    private boolean allChecked = false;
    final RadarScan1Activity activity;

    public ScanTagAdapter(RadarScan1Activity radarscan1activity, Context oContext, List oData) {
        super();
        activity = radarscan1activity;
        inflater = LayoutInflater.from(oContext);
        tags = oData;
    }

    /**
     * When the list is null this returns 0, so getView, which reads tags without a null check, is
     * never called.
     */
    public int getCount() {
        if (tags != null) {
            return tags.size();
        }
        return 0;
    }

    public Object getItem(int i) {
        if (tags != null) {
            return tags.get(i);
        }
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Row views are recycled. The holder kept in the view's tag avoids repeated findViewById
     * calls.
     */
    public View getView(int i, View oView, ViewGroup oViewGroup) {
        ScanTagViewHolder holder;
        if (oView == null) {
            holder = new ScanTagViewHolder(this);
            oView = LayoutInflater.from(activity).inflate(R.layout.layout_radar_item_text, null);
            holder.titleView = (TextView)oView.findViewById(R.id.tvScanResult);
            holder.countView = (TextView)oView.findViewById(R.id.tvScanResultCount);
            oView.setTag(holder);
        } else
        {
            holder = (ScanTagViewHolder)oView.getTag();
        }
        holder.titleView.setText(tags.get(i).getName());
        holder.countView.setText(tags.get(i).getNum());
        return oView;
    }
}
