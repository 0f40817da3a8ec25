/*
 * Copies a province check box's new state onto the model and refreshes the parent's save count.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.widget.CompoundButton;

import com.brivaza.seller.model.template.Province;

import java.util.List;

class ProvinceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ProvinceGridAdapter gridAdapter;

    ProvinceCheckedListener(ProvinceGridAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box carries its Province as its tag, set by ProvinceGridAdapter before this listener
        // is attached.
        Province checkedProvince = (Province) buttonView.getTag();
        for (int i = 0; i < this.gridAdapter.parent.regions.size(); i++) {
            List<Province> provinces = this.gridAdapter.parent.regions.get(i).getProvinces();
            for (int j = 0; j < provinces.size(); j++) {
                Province province = provinces.get(j);
                // Matches by name across all regions, so a province listed in several regions is
                // flagged in each of them.
                if (province.getName().equals(checkedProvince.getName())) {
                    //设置选中或者未选中
                    province.setSelected(isChecked);
                }

            }
        }
        // Updates the save label and redraws the region list so every grid shows the new flags.
        this.gridAdapter.parent.refreshSaveCount();
    }



}
