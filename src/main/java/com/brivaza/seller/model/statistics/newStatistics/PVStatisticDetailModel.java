/*
 * Serializable record of per-channel values for app, pc, wap and wxmall, kept as strings, plus an
 * int isUseWxmall flag that defaults to 0.
 */
package com.brivaza.seller.model.statistics.newStatistics;

import java.io.Serializable;

public class PVStatisticDetailModel implements Serializable{

	/**
	 * String values are stored as received and stay null until set, so callers must check and
	 * parse them before doing arithmetic.
	 */
	private String app;
	private int isUseWxmall;
	private String pc;
	private String wap;
	private String wxmall;

	public String getApp() {
		return app;
	}

	public int getIsUseWxmall() {
		return isUseWxmall;
	}

	public String getPc() {
		return pc;
	}

	public String getWap() {
		return wap;
	}

	public String getWxmall() {
		return wxmall;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public void setIsUseWxmall(int isUseWxmall) {
		this.isUseWxmall = isUseWxmall;
	}

	public void setPc(String pc) {
		this.pc = pc;
	}

	public void setWap(String wap) {
		this.wap = wap;
	}

	public void setWxmall(String wxmall) {
		this.wxmall = wxmall;
	}

}
