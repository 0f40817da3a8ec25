/*
 * Receives a picked region either as three indices or as a title with a location, or receives a
 * cancel.
 */
package com.brivaza.seller.common.dialog;

import com.brivaza.seller.model.openshop.RegionLocation;

/**
 * 选择地区监听
 */
public interface RegionListener {

    void onPicked(int provinceIndex, int cityIndex, int areaIndex);

    void onRegionPicked(CharSequence title, RegionLocation location);

    void onCancel();
}
