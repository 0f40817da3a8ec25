/*
 * Holds one total count, set and read through its accessor pair.
 */
package com.brivaza.seller.model.openshop;

public class WorkTableMessage {
	private int tatalNum;

	public int getTatalNum() {
		return tatalNum;
	}

	public void setTatalNum(int tatalNum) {
		this.tatalNum = tatalNum;
	}
}
