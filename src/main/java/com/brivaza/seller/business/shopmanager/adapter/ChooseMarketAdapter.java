/*
 * Shows each market choice as a row whose only text is the item's location name, inflating a
 * ViewHolder layout in createView and filling it in bindView.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.adapter.BaseListAdapter;
import com.brivaza.seller.model.shop.ViewHolder;
import com.brivaza.seller.model.shop.new_certificate.ChooseGoodMarket;

import java.util.List;

/**
 * 选择市场Adapter
 */
public class ChooseMarketAdapter extends BaseListAdapter<ChooseGoodMarket> {

    private ViewHolder holder;

    public ChooseMarketAdapter(List<ChooseGoodMarket> list, Context context) {
        super(list, context);
    }

    /**
     * 自动调用方法:创建每个ITEM的布局对象
     */
    @Override
    public View createView(int position, int viewType, Context context, ViewGroup parentView) {
        holder = new ViewHolder(R.layout.choose_market_item, context);
        return holder.getmParentView();
    }

    @Override
    public View bindView(int position, int viewType, View view, ChooseGoodMarket item) {

        // Reads the holder back from the row's tag rather than using the shared field, since
        // createView and bindView may run for different rows; the tag must be a ViewHolder.
        holder = (ViewHolder) view.getTag();
        holder.setText(R.id.tv_stall_market, item.getLocationName());
        return view;
    }


}
