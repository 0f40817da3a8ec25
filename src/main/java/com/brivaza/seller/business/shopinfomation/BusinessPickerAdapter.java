/*
 * Feeds the picker dialog's rows straight from activity.businessModels by position, reading each
 * model's selection flag and name at the moment they are asked for. The list must be assigned
 * before the dialog queries the adapter.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.common.dialog.BusinessModelAdapter;

class BusinessPickerAdapter extends BusinessModelAdapter {
    
    final ShopInfoActivity activity;
    
    BusinessPickerAdapter(ShopInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean isItemSelected(int position)
    {
        return activity.businessModels.get(position).isSelected();
    }

    @Override
    public CharSequence getItemText(int position)
    {
        return activity.businessModels.get(position).getModelName();
    }

    @Override
    public int getCount()
    {
        return activity.businessModels.size();
    }

}
