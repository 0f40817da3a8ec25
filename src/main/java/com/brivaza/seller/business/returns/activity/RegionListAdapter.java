/*
 * List adapter for the region picker: it keeps its own copy of the regions and binds each name
 * into a recycled TextView row. Every row gets the same click listener, which finds the row's
 * region through the view tag.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.RegionInfo;

import java.util.ArrayList;
import java.util.List;

public class RegionListAdapter extends BaseAdapter {
  private List<RegionInfo> regions = new ArrayList<>();
  private View.OnClickListener itemClickListener;

  public RegionListAdapter(View.OnClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setRegions(List<RegionInfo> regions) {
    // Copies the caller's list rather than keeping it, so later changes to that list do not touch
    // the adapter; a null list makes addAll throw.
    this.regions.clear();
    this.regions.addAll(regions);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return regions.size();
  }

  @Override
  public Object getItem(int position) {
    return regions.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position serves as the id, so ids do not follow a region across setRegions calls.
    return position;
  }

  @Override
  public View getView(int pos, View view, ViewGroup parent) {
    RegionViewHolder holder;
    if (view == null) {
      view = ViewGroup.inflate(parent.getContext(), R.layout.activity_region_select_item,
          null);
      holder = new RegionViewHolder();
      // The layout's root must itself be a TextView, or this cast fails.
      holder.nameView = (TextView) view;
      view.setTag(holder);
      // Set once per inflated row; recycled rows keep it.
      view.setOnClickListener(itemClickListener);
    } else {
      holder = (RegionViewHolder) view.getTag();
    }
    RegionInfo region = regions.get(pos);
    holder.nameView.setText(region.getName());
    // Updated on every bind so a recycled row's click reports the region it now shows.
    holder.region = region;
    return view;
  }

}
