/*
 * Validates the two fee fields of the scheme editor and, when they pass, builds a region template
 * and returns it to the caller. An empty field, or a field holding only a dot, stops with a toast
 * before any parsing. Valid input becomes base and extra fees, the area info from the activity's
 * buildRegions, and a comma-joined id string of the selected provinces; an empty area list shows a
 * toast and keeps the screen open.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;
import com.brivaza.seller.model.template.Region2;
import com.brivaza.seller.model.template.RegionTemplate;

import java.util.ArrayList;

class DeliveryEditSubmitListener implements View.OnClickListener {
    final DeliveryEditSchemeActivity activity;

    DeliveryEditSubmitListener(DeliveryEditSchemeActivity activity) {
        this.activity = activity;
    }

    /**
     * Appends each selected province's id followed by a comma, e.g. provinces 3 and 5 give "3,5,";
     * with nothing selected the result is an empty string.
     */
    private String collectSelectedRegions() {
        StringBuilder sb = new StringBuilder();
        for (Region region : activity.regions) {
            for (Province pp : region.getProvinces()) {
                if (pp.isSelected()) {
                    sb.append(pp.getId() + ",");
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.firstWeightEdit.getText().toString()) || TextUtils.isEmpty(activity.secondWeightEdit.getText().toString())) {
            activity.showLongToastResource(R.string.shop_freight_template_toast_message);
        } else if (".".equals(activity.firstWeightEdit.getText().toString()) || ".".equals(activity.secondWeightEdit.getText().toString())) {
            activity.showLongToast("请输入正确的价格！");
        } else {
            RegionTemplate template = new RegionTemplate();
            template.setBaseFee(Float.valueOf(activity.firstWeightEdit.getText().toString()));
            template.setOverFee(Float.valueOf(activity.secondWeightEdit.getText().toString()));
            ArrayList<Region2> selectedRegions = activity.buildRegions();
            if (selectedRegions.size() > 0) {
                template.setAreaInfo(selectedRegions);
                template.setRegions(collectSelectedRegions());
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("com.brivaza.seller", template);
                intent.putExtras(b);
                intent.putExtra("mregionTemplate_pos", activity.templatePos);
                // The template and its position travel back as extras.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                activity.showLongToastResource(R.string.shop_freight_template_toast_message1);
            }

        }
    }
}
