/*
 * Serializable holder of two CustomStatisticDetailModel snapshots, now and circle, plus an
 * isUseWxmall flag kept as a string. Getters and setters pass values through with no checks, and
 * either snapshot stays null until it is set.
 */
package com.brivaza.seller.model.statistics.newStatistics;

import java.io.Serializable;

public class CustomStatisticData implements Serializable {

	private CustomStatisticDetailModel circle;
	private String isUseWxmall;
	private CustomStatisticDetailModel now;

	public CustomStatisticDetailModel getCircle() {
		return circle;
	}

	public String getIsUseWxmall() {
		return isUseWxmall;
	}

	public CustomStatisticDetailModel getNow() {
		return now;
	}

	public void setCircle(CustomStatisticDetailModel circle) {
		this.circle = circle;
	}

	public void setIsUseWxmall(String isUseWxmall) {
		this.isUseWxmall = isUseWxmall;
	}

	public void setNow(CustomStatisticDetailModel now) {
		this.now = now;
	}

}
