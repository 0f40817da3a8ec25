/*
 * Backs a list of fan types, where each row shows a type's title and a checkbox. Checkbox state is
 * not kept per item: every row mirrors the single allChecked flag, so setAllChecked changes all
 * rows at once. setFansTypes swaps the backing list, and both setters call notifyDataSetChanged so
 * the rows are redrawn.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.lockfans.FansType;

import java.util.List;

class FansTypeAdapter extends BaseAdapter {

  final LockFansTypeActivity activity;

  private LayoutInflater inflater = null;
  private List<FansType> fansTypes = null;
  private boolean allChecked = true;

  /**
   * The list reference is stored as given, so the adapter reads the caller's list directly on each
   * redraw.
   */
  public FansTypeAdapter(LockFansTypeActivity activity, Context context,
                         List fansTypes) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
    this.fansTypes = fansTypes;
  }

  public List<FansType> getFansTypes() {
    return fansTypes;
  }

  public void setFansTypes(List<FansType> fansTypes) {
    this.fansTypes = fansTypes;
    notifyDataSetChanged();
  }

  public void setAllChecked(boolean isChecked) {
    this.allChecked = isChecked;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // A null list gives zero rows, and getItem then returns null instead of indexing.
    return null != fansTypes ? fansTypes.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    if (null != fansTypes) {
      return fansTypes.get(position);
    }
    return null;
  }

  @Override
  public long getItemId(int position) {
    // The id follows the row position, not the item, so it changes when the list is replaced.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder2 holder = null;
    // A row is inflated and its child views are cached in the tag only when no recycled view is
    // passed in; a recycled row reuses its cached holder.
    if (convertView == null) {
      holder = new ViewHolder2(this);
      convertView = inflater.inflate(R.layout.view_lockfans_customr_checkbox,
          null);
      holder.checkBox = (CheckBox) convertView
          .findViewById(R.id.fans_type_customer_checkbox);
      holder.nameView = (TextView) convertView
          .findViewById(R.id.fans_type_name);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder2) convertView.getTag();
    }
    holder.nameView.setText(fansTypes.get(position).getTitleName());
    // The checked state is set on every bind from allChecked, so a recycled row never keeps the
    // state of the row it showed before.
    if (allChecked) {
      holder.checkBox.setChecked(true);
    } else {
      holder.checkBox.setChecked(false);
    }
    return convertView;
  }
}
