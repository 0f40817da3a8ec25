/*
 * Renders each local-tag entry as a checkbox labelled with its name. Selected entries are checked
 * with white text, and the others unchecked with black text. LocalViewHolder instances stored in
 * the view tags let recycled rows skip inflation. The activity is used only to resolve the two
 * colors.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.brivaza.seller.R;
import com.brivaza.seller.model.radarscan.RadarScanType.Local;

import java.util.List;

/**
     * 本地标签适配器
     */
    class RadarLocalAdapter extends BaseAdapter {
        /**
         * Owning activity, read in this class only for getResources() in getView.
         */
        final RadarFirstPageActivity activity;
        /**
         * 用于加载布局
         */
        private LayoutInflater inflater = null;
        /**
         * 本地标签列表
         */
        private List<Local> locals = null;
        /**
         * 已经加载数据
         */
        private boolean loaded = false;

        /**
         * A null list is allowed. getCount then returns zero, so no row is ever requested.
         */
        public RadarLocalAdapter(RadarFirstPageActivity activity,  Context context, List<Local> locals) {
            this.activity = activity;
            inflater = LayoutInflater.from(context);
            this.locals = locals;
        }


        @Override
        public int getCount() {
            // Null is treated as an empty list.
            return locals != null ? locals.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            if (locals != null) {
                locals.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as the id, so ids are tied to slots rather than to entries.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LocalViewHolder viewHolder;
            // A new row inflates the checkbox layout, whose root is the CheckBox, and tags it with
            // its holder. A reused row reads that holder back from the tag.
            if (convertView == null) {
                viewHolder = new LocalViewHolder(this);
                convertView = inflater.inflate(R.layout.view_radar_scan_checkbox, null);
                viewHolder.checkBox = (CheckBox) convertView;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LocalViewHolder) convertView.getTag();
            }
            // Text, checked state and color are all rewritten for every row, so a recycled view
            // never shows the state of the item it last held.
            viewHolder.checkBox.setText(locals.get(position).getName());
            if (locals.get(position).isSelected()) {
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.checkBox.setTextColor(activity.getResources().getColor(R.color.black));
            }
            return convertView;
        }
    }
