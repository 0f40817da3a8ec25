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
        Province city = (Province) buttonView.getTag();
        for (int i = 0; i < this.gridAdapter.parent.regions.size(); i++) {
            List<Province> cities = this.gridAdapter.parent.regions.get(i).getProvinces();
            for (int j = 0; j < cities.size(); j++) {
                Province tmp = cities.get(j);
                // Provinces are matched by name across all regions, so every entry with the same
                // name gets the same checked state.
                if (tmp.getName().equals(city.getName())) {
                    //设置选中或者未选中
                    tmp.setSelected(isChecked);
                }

            }
        }
        // Recounts for the save button and redraws all rows.
        this.gridAdapter.parent.refreshSaveCount();
    }



}
