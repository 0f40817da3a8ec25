/*
 * Draws one region's provinces as check boxes inside DeliveryAreaAdapter's grid. On each bind it
 * works out whether the province is locked: disabled when its id appears in any of the parent's
 * lockedGroups but not in selectedProvinces, with the result stored on the Province through
 * setAlreadySelected. The box is then filled from the model with its listener detached, and a
 * ProvinceCheckedListener is attached last to carry user changes back.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份适配器
 *
 */
 class ProvinceGridAdapter extends BaseAdapter {

    final DeliveryAreaAdapter parent;

    private List<Province> provinces;

    /**
     * Used as given, so the Province objects are shared with the parent's regions.
     */
    public ProvinceGridAdapter(DeliveryAreaAdapter parent, List provinces) {
        this.parent = parent;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Province province = provinces.get(position);
        CheckBox checkbox;
        if (convertView == null) {
            checkbox = (CheckBox) View.inflate(this.parent.context, R.layout.item_shop_info_style_tag, null);
        } else {
            checkbox = (CheckBox) convertView;
        }
        {

            // Starts enabled; only a locked id missing from selectedProvinces disables it, and
            // when selectedProvinces is null any locked match disables it.
            boolean isEnable = true;

            if (this.parent.lockedGroups != null) {

                outer:
                for (int i = 0; i < this.parent.lockedGroups.size(); i++) {
                    ArrayList<Province> lockedGroup = this.parent.lockedGroups.get(i);


                    for (int j = 0; j < lockedGroup.size(); j++) {
                        if (lockedGroup.get(j).getId() == province.getId()) {
                            if(this.parent.selectedProvinces!= null) {
                                boolean hasSelect = false;
                                for (Province selectedProvince :this.parent.selectedProvinces) {
                                    if (selectedProvince.getId() == province.getId()) {
                                        hasSelect = true;
                                    }
                                }
                                if(hasSelect){

                                }else{
                                    isEnable = false;
                                    // The labelled break ends all scanning at the first disabling
                                    // match.
                                    break outer;
                                }

                            }else{
                                isEnable = false;
                                break outer;
                            }



                        }
                    }
                }

            }

            // The lock state is written back onto the Province on every bind.
            if(isEnable){
                province.setAlreadySelected(false);
            }else{
                province.setAlreadySelected(true);

            }



            // Lets ProvinceCheckedListener find which Province the box shows.
            checkbox.setTag(province);
        }
        checkbox.setText(province.getName());
        // Detached first so setChecked on a recycled box does not fire a change into the province
        // it showed before.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(province.isSelected());

        // Both branches set enabled to the opposite of the lock flag.
        if(province.isAlreadySelected()){
            checkbox.setEnabled(!province.isAlreadySelected());
        }else{
            checkbox.setEnabled(!province.isAlreadySelected());
        }

        // Attached after the state is set, so only user taps reach the model.
        checkbox.setOnCheckedChangeListener(new ProvinceCheckedListener(this));

        return checkbox;
    }

}
