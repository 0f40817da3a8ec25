/*
 * Background task that stores the activity's customer through SellerDao, after
 * PurchaseRecordDeleteCallback has already updated its record count.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;
import com.j256.ormlite.dao.Dao;

/**
 * 保存删除记录后的客户信息
 *
 */
class PurchaseRecordDeleteSaveTask implements Runnable {
    final PurchaseRecordDeleteCallback outer;
    PurchaseRecordDeleteSaveTask(PurchaseRecordDeleteCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        SellerDao.saveCustomer((Dao) null, outer.activity.customer);
    }
}
