/*
 * Drives a customer-visibility picker where row 0 is a select-all header and every later row is a
 * selectable entry, each with its own isSelect flag. The header row is wired through
 * VisibilityClickListener to toggleHeader, which copies the header's new state to every entry.
 * Entry rows use this adapter's onClick, which flips one entry and then recomputes the header.
 * Both paths change the caller's list in place and refresh, and binding reflects each flag into a
 * radio button.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.CustomerLevelAndTags;

import java.util.ArrayList;

/**
 * 选择可见客户的adapter
 * 
 */
public class VisibilityAdapter<T extends CustomerLevelAndTags.isSelect> extends BaseAdapter implements
        View.OnClickListener {

    // 列表的条目列表
    private ArrayList<T> items;
    private int TYPE_HEADER;
    private int TYPE_ITEM;

    private Context context;

    public VisibilityAdapter(ArrayList<T> items, Context context) {
        // View type ids must lie within 0..getViewTypeCount()-1, so the header is 0 and entries
        // are 1.
        TYPE_HEADER = 0;
        TYPE_ITEM = 1;
        this.items = items;
        this.context = context;
    }

    private void bindView(int category, int position, HeaderViewHolder headView, ItemViewHolder itemView) {
        T item = getItemAt(position);
        if (category == TYPE_HEADER) {
            onBindItem(headView.titleText, item, position);
            boolean selected = item.isSelect();
            headView.checkBox.setChecked(selected);
            // Positions are tagged under layout-id keys so the click handlers can find their
            // entry.
            headView.container.setTag(R.layout.item_visibilty_header, position);
            // Binding a selected header forces every entry selected, so a checked header always
            // shows with all entries checked.
            if (item.isSelect()) {
                selectAll(true);
            }
        } else {
            onBindItem(itemView.nameText, item, position);
            itemView.checkBox.setChecked(item.isSelect());
            itemView.container.setTag(R.layout.item_visibilty_item, position);
        }
    }

    // 点击表头时切换全选
    void toggleHeader(View v) {
        int position = (Integer) v.getTag(R.layout.item_visibilty_header);
        boolean selected = !items.get(position).isSelect();
        items.get(position).setIsSelect(selected);
        selectAll(selected);
        notifyDataSetChanged();
    }

    /**
     * Starts at 1 so the header's own flag is left to the caller.
     */
    private void selectAll(boolean selected) {
        for (int i = 1; i < items.size(); i++) {
            items.get(i).setIsSelect(selected);
        }
    }

    private void toggleItem(View v) {
        int position = (Integer) v.getTag(R.layout.item_visibilty_item);
        items.get(position).setIsSelect(!items.get(position).isSelect());
        int sum = 0;
        // The header ends true only if it was false and every entry is now selected; otherwise it
        // ends false. Example: the header is false, A and B are selected and C is not; tapping C
        // selects it, sum counts 1, 2, 3, and reaching size - 1 flips the header to true. With
        // only the header row the loop does nothing.
        for (int i = 1; i < items.size(); i++) {
            boolean flag = items.get(i).isSelect();
            // a != !b holds exactly when the header's flag equals this entry's flag, which stops
            // the scan and clears the header.
            if (items.get(0).isSelect() != !flag) {

                items.get(0).setIsSelect(false);
                break;
            } else {
                sum++;
                if (sum == items.size() - 1) {
                    items.get(0).setIsSelect(!items.get(0).isSelect());
                }
            }
        }
        notifyDataSetChanged();
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    /**
     * Header taps go through a separate listener because this adapter's onClick handles only entry
     * containers.
     */
    public void attachClickListener(RelativeLayout headView) {
        headView.setOnClickListener(new VisibilityClickListener(this));
    }

    protected void onBindItem(TextView textView, T item, int position) {

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder = null;
        HeaderViewHolder headerViewHolder = null;
        int category = getItemViewType(position);
        if (convertView == null) {
            if (category == TYPE_HEADER) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_visibilty_header, null);
                headerViewHolder = new HeaderViewHolder(this, convertView);
                attachClickListener(headerViewHolder.container);
                // The header container gets a 50 dp list-row height and entry names get 36 dp,
                // both converted to pixels for the current density.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 50f));
                headerViewHolder.container.setLayoutParams(layoutParams);
                convertView.setTag(headerViewHolder);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_visibilty_item, null);
                itemViewHolder = new ItemViewHolder(this, convertView);
                ViewGroup.LayoutParams layoutParams = itemViewHolder.nameText.getLayoutParams();
                layoutParams.height = DensityUtil2.dip2px(context, 36f);
                itemViewHolder.nameText.setLayoutParams(layoutParams);
                itemViewHolder.container.setOnClickListener(this);
                convertView.setTag(itemViewHolder);
            }
        } else {
            if (category == TYPE_HEADER) {
                headerViewHolder = (HeaderViewHolder) convertView.getTag();
            } else {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            }
        }
        bindView(category, position, headerViewHolder, itemViewHolder);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only entry containers are handled here; all other ids are ignored.
            case R.id.rly_selected:
                toggleItem(v);
                break;

            default:
                break;
        }
    }
}
