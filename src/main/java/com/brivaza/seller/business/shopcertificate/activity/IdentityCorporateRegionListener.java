/*
 * Applies a province and city chosen for the opening bank to the corporate identity form. It keeps
 * both region ids on the activity, picks the certificate's region id from them, stores both names
 * and shows them together in the address field.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.common.dialog.RegionPickerCallback;
import com.brivaza.seller.common.dialog.RegionPickerDialog;
import com.brivaza.seller.model.openshop.RegionLocation;

/**
 * 开户银行所在省市。
 */
class IdentityCorporateRegionListener implements RegionPickerCallback
{
    final IdentityCorporateApplyActivity activity;
    IdentityCorporateRegionListener(IdentityCorporateApplyActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onRegionCancel()
    {

    }
    @Override
    public void onRegionSelected(RegionPickerDialog dialog, RegionLocation province, RegionLocation city)
    {
        dialog.dismiss();
        // provinceIndex and cityIndex hold region ids from the picker, not list positions.
        activity.provinceIndex = province.getRegionId();
        activity.cityIndex = city.getRegionId();
        // A city id of 0 falls back to the province id; e.g. province 11 with city 0 stores 11,
        // and city 1101 stores 1101.
        activity.certificate.setRegionId(activity.cityIndex == 0 ?
            activity.provinceIndex : activity.cityIndex);
        activity.certificate.setBankProvince(province.getRegionName());
        activity.certificate.setBankCity(city.getRegionName());
        activity.bankAddressView.setText(province.getRegionName() + " " + city.getRegionName());
    }
}
