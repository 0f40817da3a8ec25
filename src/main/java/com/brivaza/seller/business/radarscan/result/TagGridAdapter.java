/*
 * Adapter for the scan result tag grid. getCount reads the list size. getView builds or reuses a
 * row through a ScanTagListHolder and fills its name and count from the tag at that position.
 */
package com.brivaza.seller.business.radarscan.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.radarscan.RadarScanCustomer;

import java.util.List;

/**
 * Shows each tag's name and count. The given list is kept as is, not copied, so later changes show
 * after notifyDataSetChanged.
 */
class TagGridAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;

    private List<RadarScanCustomer.Tag> tags = null;

    private boolean checked = false;
    final ScanResultFragment outer;

    /**
     * The list is raw-typed and assigned unchecked to the Tag list. An element that is not a
     * RadarScanCustomer.Tag therefore fails with a ClassCastException only when getView reads it.
     */
    public TagGridAdapter(ScanResultFragment fragment, Context context, List list)
    {
        super();
        outer = fragment;
        inflater = LayoutInflater.from(context);
        tags = list;
    }

    public int getCount()
    {
        // A null list gives an empty list view rather than an exception.
        return tags != null ? tags.size() : 0;
    }

    public Object getItem(int position)
    {
        if (tags != null)
        {
            tags.get(position);
        }
        return null;
    }

    /**
     * The position doubles as the row id, so ids are not stable across list changes.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ScanTagListHolder holder;
        // Only a new row inflates the layout and finds its views. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null)
        {
            holder = new ScanTagListHolder(this);
            // Inflating with a null parent means the layout's own root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(outer.getContext()).inflate(R.layout.layout_radar_item_text, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tvScanResult);
            holder.countView = (TextView)convertView.findViewById(R.id.tvScanResultCount);
            
            convertView.setTag(holder);
        } else
        {
            holder = (ScanTagListHolder)convertView.getTag();
        }
        // tags is read without a null check. getView is only called for positions below getCount,
        // which is 0 when tags is null.
        holder.nameView.setText(tags.get(position).getName());
        // The leading space separates the count from the name. Concatenating into a string also
        // keeps an int count from being read as a string resource id by setText.
        holder.countView.setText(" " + tags.get(position).getNum());
        return convertView;
    }
}
