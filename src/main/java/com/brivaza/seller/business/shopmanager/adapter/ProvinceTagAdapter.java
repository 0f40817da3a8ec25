/*
 * Draws one region's provinces as tags for DeliveryAreaTagAdapter, each tag's selected state taken
 * from its Province, and disabled when the province's id is in a locked group but not among the
 * parent's selectedProvinces.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.view.TagAdapter;
import com.brivaza.seller.model.template.Province;

import java.util.ArrayList;
import java.util.List;

class ProvinceTagAdapter extends TagAdapter {

    final DeliveryAreaTagAdapter adapter;
    private List<Province> provinces;

    public ProvinceTagAdapter(DeliveryAreaTagAdapter adapter, List provinces) {
        this.adapter = adapter;
        this.provinces = provinces;
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public View getView(int position) {
        // A new view is inflated for every position; no view is reused here.
        TextView textView = (TextView) View.inflate(adapter.context, R.layout.item_shop_info_style_tag, null);

        Province province = provinces.get(position);
        // Pads the name with a space on each side inside the tag.
        textView.setText(" " + province.getName() + " ");
        textView.setSelected(province.isSelected());

        boolean isEnable = true;

        if (adapter.lockedGroups != null) {

            outer:
            for (int i = 0; i < adapter.lockedGroups.size(); i++) {
                ArrayList<Province> lockedGroup = adapter.lockedGroups.get(i);


                for (int j = 0; j < lockedGroup.size(); j++) {
                    if (lockedGroup.get(j).getId() == province.getId()) {
                        // Once a locked match is found, selectedProvinces must be non-null here.
                        boolean hasSelect = false;
                        for (Province selectedProvince : adapter.selectedProvinces) {
                            if (selectedProvince.getId() == province.getId()) {
                                hasSelect = true;
                            }
                        }
                        if (hasSelect) {

                        } else {
                            isEnable = false;
                            // Leaves both loops at the first disabling match.
                            break outer;
                        }


                    }
                }
            }

        }

        if (isEnable) {
            textView.setEnabled(true);
        } else {
            textView.setEnabled(false);

        }

        return textView;
    }
}
