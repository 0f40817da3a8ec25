/*
 * Decides whether a province tag may change selection: a province in no locked group is always
 * allowed, and a locked one only if the caller already listed its id in selectedProvinces.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.view.View;

import com.brivaza.seller.common.view.BeforeTagSelectListener;
import com.brivaza.seller.common.view.TagFlowLayout;
import com.brivaza.seller.model.template.Province;

import java.util.ArrayList;
import java.util.List;

class TagBeforeSelectTrigger implements BeforeTagSelectListener {

    final DeliveryAreaTagAdapter adapter;
    final List provinces;
    TagBeforeSelectTrigger(DeliveryAreaTagAdapter adapter, List provinces){

        this.adapter = adapter;
        this.provinces = provinces;

    }

    @Override
    public boolean onBeforeSelect(TagFlowLayout parent, View view, int position, boolean selected) {

        boolean canSelectFlag = true;

        // The position indexes the same list given to the region's tag adapter.
        Province province = (Province) provinces.get(position);
        if(adapter.lockedGroups!= null) {//可能为空

            for (int i = 0; i < adapter.lockedGroups.size(); i++) {//遍历
                ArrayList<Province> lockedGroup = adapter.lockedGroups.get(i);//一组省份列表

                for (int j = 0; j < lockedGroup.size(); j++) {//遍历每一组的省份

                    if (lockedGroup.get(j).getId() == province.getId()) {//判断当前操作的省份是否存在于该组省份列表

                        for (Province prov :adapter.selectedProvinces) {//判断是否已经操作过的省份里面已经有当前操作的这个省份
                            if (prov.getId() == province.getId()) {
                                // The first locked group holding the id decides; the selected
                                // argument is not consulted, so one answer covers both selecting
                                // and deselecting.
                                return true;
                            }
                        }


                        return false;
                    }
                }
            }


        }

        // Reached when lockedGroups is null or no group holds the id, and always true.
        return canSelectFlag;
    }
}
