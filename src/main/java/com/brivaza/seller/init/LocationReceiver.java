/*
 * Copies province, city and district from each location fix into the owning LocationService, whose
 * getters then return them; a null fix is ignored, so the last known values stay.
 */
package com.brivaza.seller.init;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {

	final LocationService service;
	
	LocationReceiver(LocationService service) {
		this.service =service;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		service.province = location.getProvince();
		service.city = location.getCity();
		service.district = location.getDistrict();
		Log.d("location", "mLocation" + location.getAddrStr());
	}
}
