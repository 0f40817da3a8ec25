/*
 * Shows the values of one property as tappable text views and keeps a list of the selected ones.
 * Each view stores its position as a tag. A tap toggles that value in the selected list, honouring
 * the owning StyleChooseView's multiSelect flag. It then redraws all backgrounds and reports the
 * list to the view's actionListener.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.seller.model.goods.PropKeyValInfo;

import java.util.ArrayList;

/**
 * 一个属性的可选值：点击切换选中(单选时先清空已选)，选中的值记入selected列表
 */
class StyleAdapter extends BaseAdapter implements View.OnClickListener {

    final StyleChooseView view;
    private final ArrayList<PropKeyValInfo.Prop_vals> values;
    /**
     * Kept by reference, not copied: a list passed in is changed in place, and the same object is
     * handed to the listener.
     */
    private final ArrayList<PropKeyValInfo.Prop_vals> selected;
    private final Context context;

    StyleAdapter(StyleChooseView view, ArrayList<PropKeyValInfo.Prop_vals> values,
            ArrayList<PropKeyValInfo.Prop_vals> selected, Context context) {
        this.view = view;
        this.values = values == null ? new ArrayList<PropKeyValInfo.Prop_vals>() : values;
        this.selected = selected == null ? new ArrayList<PropKeyValInfo.Prop_vals>() : selected;
        this.context = context;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PropKeyValInfo.Prop_vals value = values.get(position);
        // A new view is only built when none is recycled; text, tag and background are set on
        // every bind.
        TextView styleView = convertView == null ? view.createStyleView(value.getVal_value()) : (TextView) convertView;
        styleView.setText(value.getVal_value());
        styleView.setTag(position);
        // contains relies on Prop_vals equality.
        styleView.setBackgroundResource(selected.contains(value) ? view.selectedBackground : view.normalBackground);
        styleView.setOnClickListener(this);
        return styleView;
    }

    @Override
    public void onClick(View v) {
        PropKeyValInfo.Prop_vals value = values.get((Integer) v.getTag());
        // In single-select mode, a tap on the chosen value clears it and a tap on another value
        // replaces it: with [A] selected, tapping B gives [B], and tapping B again gives [].
        if (selected.contains(value)) {
            selected.remove(value);
        } else {
            if (!view.multiSelect) {
                selected.clear();
            }
            selected.add(value);
        }
        notifyDataSetChanged();
        if (view.actionListener != null) {
            view.actionListener.onStyleSelectionChanged(view, selected);
        }
    }
}
