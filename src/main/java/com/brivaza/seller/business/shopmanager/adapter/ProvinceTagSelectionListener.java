/*
 * Writes a tag's new selection state onto the Province at that position and updates the parent's
 * selected-count summary.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.view.View;

import com.brivaza.seller.common.view.TagFlowLayout;
import com.brivaza.seller.common.view.TagSelectionListener;
import com.brivaza.seller.model.template.Province;

import java.util.List;

class ProvinceTagSelectionListener implements TagSelectionListener {


    final DeliveryAreaTagAdapter adapter;
    final List provinces;


    ProvinceTagSelectionListener(DeliveryAreaTagAdapter adapter, List provinces){
        this.adapter = adapter;
        this.provinces = provinces;
    }

    @Override
    public void onTagSelected(TagFlowLayout parentView, View view, final int position, boolean isSelect) {

        // The position indexes the same province list given to the region's ProvinceTagAdapter.
        Province province = (Province) provinces.get(position);

        //设置选中或者未选中
        province.setSelected(isSelect);

        //更新选中数量
        adapter.updateSummary();


    }
}
