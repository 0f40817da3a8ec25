/*
 * Serializable holder of two PVStatisticDetailModel snapshots, nowRes and circuleRes, with plain
 * accessors.
 */
package com.brivaza.seller.model.statistics.newStatistics;

import java.io.Serializable;

public class PVStatisticData implements Serializable {
	
	private PVStatisticDetailModel circuleRes ;
	private PVStatisticDetailModel nowRes ;

	/**
	 * Replaces both snapshots with new empty models rather than null, so the getters return
	 * objects after clear; references that callers already hold keep their old contents.
	 */
	public void clear() {
		nowRes = new PVStatisticDetailModel();
		circuleRes = new PVStatisticDetailModel();
	}

	public PVStatisticDetailModel getCirculeRes() {
		return circuleRes;
	}

	public PVStatisticDetailModel getNowRes() {
		return nowRes;
	}

	public void setCirculeRes(PVStatisticDetailModel circuleRes) {
		this.circuleRes = circuleRes;
	}

	public void setNowRes(PVStatisticDetailModel nowRes) {
		this.nowRes = nowRes;
	}
}
