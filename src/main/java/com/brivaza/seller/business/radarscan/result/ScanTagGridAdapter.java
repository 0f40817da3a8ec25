/*
 * Feeds the fragment's shownTags list to the result grid, one cell per tag showing its name and
 * running count. The list is held by reference, so the fragment changes it in place and refreshes
 * the grid instead of handing the adapter a new list.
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
 * 扫描结果标签适配器
 */
class ScanTagGridAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;

    private List<RadarScanCustomer.Tag> tags = null;

    private boolean checked = false;
    final ScanFragment outer;

    public ScanTagGridAdapter( ScanFragment fragment, Context context, List list)
    {
        super();
        outer = fragment;
        inflater = LayoutInflater.from(context);
        tags = list;
    }

    @Override
	public int getCount()
    {
        // A null list counts as empty, so the grid shows no cells.
        return tags != null ? tags.size() : 0;
    }

    @Override
	public Object getItem(int position)
    {
        if (tags != null)
        {
            tags.get(position);
        }
        return null;
    }

    @Override
	public long getItemId(int position)
    {
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent)
    {
    	ScanTagGridHolder holder;
        // A recycled cell reuses the holder stored in its tag. Only a new cell is inflated and
        // searched for its two text views.
        if (convertView == null)
        {
        	holder = new ScanTagGridHolder(this);
            // The cell is inflated through the fragment's context rather than the inflater field.
            convertView = LayoutInflater.from(outer.getContext()).inflate(R.layout.layout_radar_item_text, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tvScanResult);
            holder.countView = (TextView)convertView.findViewById(R.id.tvScanResultCount);
            
            convertView.setTag(holder);
        } else
        {
            holder = (ScanTagGridHolder)convertView.getTag();
        }
        holder.nameView.setText(tags.get(position).getName());
        // The count is prefixed with a space, so a tag seen 3 times shows " 3" beside its name.
        holder.countView.setText(" " + tags.get(position).getNum());
        return convertView;
    }
}
