package com.brivaza.seller.business.customermanager.activity;

import android.os.Message;

import com.brivaza.seller.common.db.SellerDao;

import java.util.List;

class CustomerSaveRunnable implements Runnable {
	final SelectTagLoadCallback parent;
	final List dataList;
	CustomerSaveRunnable(final SelectTagLoadCallback parent,
			final List dataList) {
		this.parent=parent;
		this.dataList=dataList;
	}
	
	@Override
	public void run() {
		SellerDao.saveUserTags(dataList);
		// Message 291 goes out only after saveUserTags returns, so the reload reads the stored
		// data.
		Message message = new Message();
		message.what = 291;
		parent.activity.handler.sendMessage(message);
	}
}
