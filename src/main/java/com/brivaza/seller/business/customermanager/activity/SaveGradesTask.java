/*
 * Background job that stores the full grade list received by LoadGradesCallback, closed grades
 * included, through SellerDao.saveGrades.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;

import java.util.List;

class SaveGradesTask implements Runnable {
	final LoadGradesCallback parent;
	final List list;
	SaveGradesTask(LoadGradesCallback parent, List list) {
		this.parent = parent;
		this.list = list;
	}
	@Override
	public void run() {
		SellerDao.saveGrades(list);
	}

}
