/*
 * Adapter for RadarFirstPageActivity that turns each scan type into a CheckBox row. The row view
 * itself is the CheckBox, labelled with the category name, and its checked state and text colour
 * follow the type's selected flag. Rows are recycled through a ScanTypeViewHolder kept in the view
 * tag, and a null list counts as empty.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.brivaza.seller.R;
import com.brivaza.seller.model.radarscan.RadarScanType.Type;

import java.util.List;

/**
 * <p>扫客成员类型Adapter</p>
 */
class ScanTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<Type> scanTypes = null;
    private boolean allChecked = false;
    final RadarFirstPageActivity activity;

    public ScanTypeAdapter(RadarFirstPageActivity activity, Context oContext, List oData) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(oContext);
        scanTypes = oData;
    }

    public int getCount() {
        if (scanTypes != null) {
            return scanTypes.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        if (scanTypes != null) {
            return scanTypes.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ScanTypeViewHolder holder;
        if (convertView == null) {
            holder = new ScanTypeViewHolder(this);
            convertView = inflater.inflate(R.layout.view_radar_scan_checkbox, null);
            // The inflated layout's root must be a CheckBox, since the whole view is cast to one.
            holder.checkBox = (CheckBox)convertView;
            convertView.setTag(holder);
        } else
        {
            holder = (ScanTypeViewHolder)convertView.getTag();
        }
        holder.checkBox.setText(scanTypes.get(position).getCate_name());
        // Both branches set the checked state and the colour, so a recycled row never keeps the
        // previous item's look. A selected type shows checked in white; an unselected one shows
        // unchecked in black.
        if (scanTypes.get(position).isSelected()) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setTextColor(activity.getResources().getColor(R.color.black));
        }
        return convertView;
    }
}
