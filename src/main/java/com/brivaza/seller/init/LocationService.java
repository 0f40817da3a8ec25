/*
 * Process-wide holder for the latest Baidu location. The first getInstance call builds a
 * LocationClient with GPS, address results and bd09ll coordinates, starts it at once, and lets
 * LocationReceiver fill in province, city and district.
 */
package com.brivaza.seller.init;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {

	private LocationClient locationClient;
	private static LocationService instance;
	
	/**
	 * Empty strings until the first non-null fix arrives.
	 */
	String province = "";
	String city = "";
	String district = "";
	
	
	private LocationService(Context context) {
		LocationClientOption option = new LocationClientOption();
	    option.setOpenGps(true); // 打开gps
	    option.setTimeOut(8);
	    option.setAddrType("all");// 返回的定位结果包含地址信息
	    option.setCoorType("bd09ll"); // 设置坐标类型
	    // Requests a fix every 120000 ms, i.e. every two minutes.
	    option.setScanSpan(1000 * 60 * 2);
	    locationClient = new LocationClient(context, option);
	    locationClient.registerLocationListener(new LocationReceiver(this));
	    locationClient.start();
	}

	public static LocationService getInstance(Context context){
		if(instance == null){
			instance = new LocationService(context);
		}
		return instance;
	}

	/**
	 * Only the first call creates and starts the client; the context passed on later calls is not
	 * used.
	 */
	public static void ensureStarted(Context context) {
		if(instance == null){
			LocationService.getInstance(context);
		}
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	
}
