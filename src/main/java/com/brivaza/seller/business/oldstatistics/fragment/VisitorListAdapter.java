package com.brivaza.seller.business.oldstatistics.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.statistics.VisitoeData;

/**
 * Row adapter over the fragment's items list, showing a time and a browse count per row.
 */
class VisitorListAdapter extends BaseAdapter {
    final VisitorListFragment fragment;

    VisitorListAdapter(VisitorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        VisitorItemHolder holder;
        VisitoeData.VisitoreList item = fragment.items.get(position);
        // A new row is inflated only when there is no recycled view; recycled rows reuse the
        // holder kept in their tag.
        if (contentView == null) {
            holder = new VisitorItemHolder(this);
            contentView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_visitor_data_statices, null);
            holder.timeText = (TextView) contentView.findViewById(R.id.text_from_time);
            holder.browseNumText = (TextView) contentView.findViewById(R.id.text_today_browse_num);
            contentView.setTag(holder);
        } else {
            holder = (VisitorItemHolder) contentView.getTag();
        }
        // Both texts are set on every call so a recycled row never shows the previous item's
        // values.
        holder.timeText.setText(item.getTime());
        holder.browseNumText.setText(item.getTodayBrowse());
        return contentView;
    }
}
