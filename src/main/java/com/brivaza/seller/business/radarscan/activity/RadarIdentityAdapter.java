/*
 * Supplies one checkbox per identity entry, showing the entry's name. Selected entries are drawn
 * checked with white text, and the rest unchecked with black text. Rows are recycled through an
 * IdentityViewHolder kept in each view's tag. The owning activity supplies the resources for the
 * colors. The list is kept by reference, so the grid shows later changes to it only when it asks
 * for rows again.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.brivaza.seller.R;
import com.brivaza.seller.model.radarscan.RadarScanType;

import java.util.List;

/**
     * 扫客身份适配器
     */
    class RadarIdentityAdapter extends BaseAdapter {
        /**
         * Used in this class only to reach getResources() when picking the text color of a row.
         */
        final RadarFirstPageActivity activity;

        /**
         * 用于加载布局
         */
        private LayoutInflater inflater = null;
        /**
         * 身份列表
         */
        private List<RadarScanType.Identity> identities = null;
        /**
         * 已经加载数据
         */
        private boolean loaded = false;

        /**
         * The context creates the inflater. A null list is accepted and makes getCount report
         * zero, so getView is never asked for a row.
         */
        public RadarIdentityAdapter(RadarFirstPageActivity activity,  Context context, List<RadarScanType.Identity> identites) {
            this.activity = activity;
            inflater = LayoutInflater.from(context);
            this.identities = identites;
        }


        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows no rows instead of failing.
            return identities != null ? identities.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            if (identities != null) {
                identities.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, so an id follows the slot and not the identity entry
            // if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IdentityViewHolder viewHolder;
            // On first use, the checkbox layout is inflated with the CheckBox as its root view and
            // cached in the tag. A recycled view takes its holder back from the tag.
            if (convertView == null) {
                viewHolder = new IdentityViewHolder(this);
                convertView = inflater.inflate(R.layout.view_radar_scan_checkbox, null);
                viewHolder.checkBox = (CheckBox) convertView;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (IdentityViewHolder) convertView.getTag();
            }
            // Both branches set the checked state and the color, because a recycled CheckBox would
            // otherwise keep the previous row's state.
            viewHolder.checkBox.setText(identities.get(position).getName());
            if (identities.get(position).isSelected()) {
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                viewHolder.checkBox.setChecked(false);
                viewHolder.checkBox.setTextColor(activity.getResources().getColor(R.color.black));
            }
            return convertView;
        }
    }
