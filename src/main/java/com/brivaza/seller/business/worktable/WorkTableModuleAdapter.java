/*
 * Binds a list of WorkTableItem into cells of the draggable worktable grid. The list is stored by
 * reference, not copied, so callers that change it must call notifyDataSetChanged. Each cell shows
 * the icon and title, passes the enabled flag to both views through setEnabled, and shows a badge
 * when the item has a positive tip count.
 */
package com.brivaza.seller.business.worktable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.business.worktable.draggridview2.DragGridAdapter;
import com.brivaza.seller.business.worktable.draggridview2.SpanVariableGridView;
import com.brivaza.seller.common.helper.BundleUtils;

import java.util.ArrayList;

public class WorkTableModuleAdapter extends BaseAdapter implements
        DragGridAdapter {

    private final Context context;
    private final ArrayList<WorkTableItem> items;

    public WorkTableModuleAdapter(Context context,
            ArrayList<WorkTableItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onItemDragged(View row, int index, int x, int y) {
    }

    @Override
    public int getCount() {
        // A null list reports zero cells.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Ids are positions, so after a reorder an id follows the slot, not the module.
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.item_worktable_module, parent, false);
            viewHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.icon_iv);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.title_tv);
            viewHolder.tipView = (TextView) convertView
                    .findViewById(R.id.tip_tv);
            // Done once per inflated cell; recycled cells keep these params.
            convertView
                    .setLayoutParams(new SpanVariableGridView.LayoutParams(
                            convertView.getLayoutParams()));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        // The position is set on every bind because a recycled holder may have served another
        // cell.
        viewHolder.position = position;
        WorkTableItem info = (WorkTableItem) getItem(position);
        viewHolder.iconView.setImageResource(info.iconRes);
        viewHolder.titleView.setText(info.title);
        viewHolder.iconView.setEnabled(info.enabled);
        viewHolder.titleView.setEnabled(info.enabled);
        // Formatting of the count is left to BundleUtils.formatBadgeCount.
        if (info.tipCount > 0) {
            viewHolder.tipView.setVisibility(View.VISIBLE);
            viewHolder.tipView.setText(BundleUtils
                    .formatBadgeCount(info.tipCount));
        } else {
            viewHolder.tipView.setVisibility(View.GONE);
            // Clearing the text as well keeps a recycled cell from carrying an old count if it is
            // shown again.
            viewHolder.tipView.setText("");
        }
        return convertView;
    }
}
