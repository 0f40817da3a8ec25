/*
 * Renders each style entry as a labelled checkbox. Selected entries are checked with white text,
 * and the rest unchecked with black text. Views are recycled through a CheckBoxViewHolder stored
 * in the tag. Unlike the other tag adapters, setStyles can swap in a new list, and
 * notifyDataSetChanged then makes the grid request its rows again. A null entry keeps its cell but
 * hides the checkbox.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.brivaza.seller.R;
import com.brivaza.seller.model.radarscan.RadarScanType.Style;

import java.util.List;

class RadarStyleAdapter extends BaseAdapter {
        /**
         * Used in this class only for getResources() when choosing text colors.
         */
        final RadarFirstPageActivity activity;
        /**
         * 用于加载布局
         */
        private LayoutInflater inflater = null;
        /**
         * 风格列表
         */
        private List<Style> styles = null;
        /**
         * 已经加载数据
         */
        private boolean loaded = false;

        public RadarStyleAdapter(RadarFirstPageActivity activity,  Context context, List<Style> styles) {
            this.activity = activity;
            inflater = LayoutInflater.from(context);
            this.styles = styles;
        }

        /**
         * The list is replaced by reference, and notifying makes the grid call getCount and
         * getView again with the new list. Passing null leaves the grid empty.
         */
        public void setStyles(List<Style> styles) {
            this.styles = styles;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so getView is never reached with a null list.
            return styles!=null?styles.size():0;
        }

        @Override
        public Object getItem(int position) {
            if (styles != null) {
                styles.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they follow slots rather than styles.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckBoxViewHolder viewHolder;
            // A fresh row inflates the checkbox layout, whose root view is the CheckBox, and
            // stores its holder in the tag. Reused rows read that holder back from the tag.
            if (convertView == null) {
                viewHolder = new CheckBoxViewHolder(this);
                convertView = inflater.inflate(R.layout.view_radar_scan_checkbox, null);
                viewHolder.checkBox = (CheckBox) convertView;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CheckBoxViewHolder) convertView.getTag();
            }
            // A null entry in the list is allowed. It occupies a grid cell, and INVISIBLE keeps
            // the cell's space while hiding its content.
            if (styles.get(position) != null) {
                // The label comes from getStyle_name. The checked state and color are set in both
                // branches so that a reused view takes this row's state.
                viewHolder.checkBox.setText(styles.get(position).getStyle_name());
                if (styles.get(position).isSelected()) {
                    viewHolder.checkBox.setChecked(true);
                    viewHolder.checkBox.setTextColor(activity.getResources().getColor(R.color.white));
                } else {
                    viewHolder.checkBox.setChecked(false);
                    viewHolder.checkBox.setTextColor(activity.getResources().getColor(R.color.black));
                }

            } else {
                viewHolder.checkBox.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }
