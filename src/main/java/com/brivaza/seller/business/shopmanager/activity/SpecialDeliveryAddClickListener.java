/*
 * Opens the scheme editor to add a new region template. If every province of every known region is
 * already in the string from joinRegions, it only shows a notice instead. The editor is started
 * for a result under the add request code and receives that string under the unableSelecteProvince
 * key.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.model.template.Province;
import com.brivaza.seller.model.template.Region;

/**
 * 运费模板新增监听器
 */
class SpecialDeliveryAddClickListener implements View.OnClickListener {
    final ShopSpecialDelivery delivery;

    SpecialDeliveryAddClickListener(final ShopSpecialDelivery delivery) {
        this.delivery = delivery;
    }

    @Override
    public void onClick(View v) {
        boolean isAllMatch = true;
        // 把所有不参与配送的省份转换为一个id的字符串
        String unableSelecteProvince = this.delivery.joinRegions();
        forEachRegion: for (Region region : this.delivery.regionList){
            for (Province province : region.getProvinces()){
                // The first province not found in the string ends both loops, since one free
                // province is enough to allow adding.
                if (!unableSelecteProvince.contains(province.getId() + "")){
                    isAllMatch = false;
                    break forEachRegion;
                }
            }
        }
        // With an empty regionList nothing clears isAllMatch, so the notice is shown and the
        // editor is not opened.
        if (isAllMatch){
            this.delivery.showLongToastResource(R.string.shop_freight_template_toast_message2);
            return;
        }
        Intent intent = new Intent(this.delivery, DeliveryEditSchemeActivity.class);
        intent.putExtra("unableSelecteProvince", this.delivery.joinRegions());
        this.delivery.startActivityForResult(intent, ShopSpecialDelivery.REQUEST_ADD_REGION);
    }
}
