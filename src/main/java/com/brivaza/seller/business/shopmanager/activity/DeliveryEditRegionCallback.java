/*
 * Loads the region list for the scheme editor, preselects provinces and drops those that cannot be
 * offered. On success the activity's regions are replaced with the reply, then three passes run in
 * order: mark provinces from the last choice, mark provinces listed in the template being edited,
 * and remove provinces listed as unavailable unless they are already selected. The adapter is then
 * refreshed and content shown; on error the error page appears, with a toast for API errors.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class DeliveryEditRegionCallback implements ResponseCallback<ArrayList<Region>> {
    final DeliveryEditSchemeActivity activity;

    DeliveryEditRegionCallback(DeliveryEditSchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<Region>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.pageState.showError();
        } else {
            activity.regions.clear();
            activity.regions.addAll(result.getData());
            if (activity.lastChoose != null && !activity.lastChoose.isEmpty()) {
                for (Region region : activity.regions) {
                    for (Province pp : region.getProvinces()) {
                        for (Province last : activity.lastChoose) {
                            if (pp.getId() == last.getId()) {
                                pp.setSelected(true);
                            }
                        }
                    }
                }
            }
            // Template ids come as one comma-separated string, e.g. "3,5" selects provinces 3 and
            // 5.
            if (activity.template != null) {
                for (Region region : activity.regions) {
                    ArrayList<Province> provinces = region.getProvinces();
                    for (Province province : provinces) {
                        String[] strs = activity.template.getRegions().split(",");
                        for (int j = 0; j < strs.length; j++) {
                            if (province.getId() == Integer.parseInt(strs[j])) {
                                province.setSelected(true);
                            }
                        }
                    }
                }
            }
            // Removal runs after both marking passes, so an unavailable province that the template
            // or the last choice selected stays in the list.
            if (activity.unableProvince != null) {
                String[] strs = activity.unableProvince.split(",");
                ArrayList<Province> ps = new ArrayList<>();
                ArrayList<Region> removeRegions = new ArrayList<Region>();
                Region region;
                for (int i = 0; i < activity.regions.size(); i++) {
                    region = activity.regions.get(i);
                    ArrayList<Province> provinces = region.getProvinces();
                    for (Province province : provinces) {
                        for (String id : strs) {
                            // Ids are compared as text, e.g. province 12 matches the entry "12";
                            // the break ends the scan for that province.
                            if (id.equals(province.getId() + "")) {
                                if (!province.isSelected()) {
                                    ps.add(province);
                                    break;
                                }
                            }
                        }
                    }
                    // The removed-province list grows across regions and is subtracted from each
                    // region in turn. Regions left empty are collected and dropped after the loop
                    // instead of while it indexes the list.
                    provinces.removeAll(ps);
                    region.setProvinces(provinces);
                    if (provinces.size() == 0) {
                        removeRegions.add(region);
                    }
                }
                activity.regions.removeAll(removeRegions);
            }
            activity.adapter.notifyDataSetChanged();
            activity.pageState.showContent();
        }
    }
}
