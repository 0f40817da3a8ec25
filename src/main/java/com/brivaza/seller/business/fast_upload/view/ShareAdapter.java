/*
 * Binds each share option's icon and label into a grid cell whose layout comes from the owning
 * ShareView.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;

import java.util.ArrayList;

/**
 * 分享选项网格的适配器：图标和文字
 */
class ShareAdapter extends BaseAdapter {

    final ShareView shareView;
    /**
     * Options in display order; ShareItemClickListener indexes shareView.shareItems with the same
     * positions.
     */
    private final ArrayList<ShareItem> items;
    private final Context context;

    ShareAdapter(ShareView shareView, ArrayList<ShareItem> items, Context context) {
        this.shareView = shareView;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only new cells are built; a reused cell keeps its layout and gets a fresh icon and
            // text below.
            convertView = shareView.getLayoutView();
        }
        // Both children are looked up on every bind, so the layout from getLayoutView must contain
        // these two ids.
        ShareItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.item_share_icon)).setImageResource(item.imgId);
        ((TextView) convertView.findViewById(R.id.item_share_name)).setText(item.text);
        return convertView;
    }
}
