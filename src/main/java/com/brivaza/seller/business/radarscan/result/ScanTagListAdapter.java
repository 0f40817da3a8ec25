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
class ScanTagListAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;

    private List<RadarScanCustomer.Tag> tags = null;

    private boolean checked = false;
    final ScanResultFragment outer;

    public ScanTagListAdapter(ScanResultFragment scanresultfragment, Context context, List list)
    {
        super();
        outer = scanresultfragment;
        inflater = LayoutInflater.from(context);
        tags = list;
    }

    public int getCount()
    {
        // A null list gives an empty list view rather than an exception.
        return tags != null ? tags.size() : 0;
    }

    public Object getItem(int i)
    {
        if (tags != null)
        {
            tags.get(i);
        }
        return null;
    }

    public long getItemId(int i)
    {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ScanTagListHolder scaneventholder;
        // Only a new row inflates the layout and finds its views. A recycled row reuses the holder
        // stored in its tag.
        if (view == null)
        {
            scaneventholder = new ScanTagListHolder(this);
            view = LayoutInflater.from(outer.getContext()).inflate(R.layout.layout_radar_item_text, null);
            scaneventholder.nameView = (TextView)view.findViewById(R.id.tvScanResult);
            scaneventholder.countView = (TextView)view.findViewById(R.id.tvScanResultCount);
            
            view.setTag(scaneventholder);
        } else
        {
            scaneventholder = (ScanTagListHolder)view.getTag();
        }
        scaneventholder.nameView.setText(tags.get(i).getName());
        // The leading space separates the count from the name. Concatenating into a string also
        // keeps an int count from being read as a string resource id by setText.
        scaneventholder.countView.setText(" " + tags.get(i).getNum());
        return view;
    }
}
