/*
 * Writes the grade setting screen's grade to the local database through SellerDao.saveGrade.
 * GroupSettingSaveCallback runs it on a new thread once the server save succeeds.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;
import com.j256.ormlite.dao.Dao;

/**
 * 保存分组数据.
 * @class GroupSettingSaveTask
 */
class GroupSettingSaveTask implements Runnable {

    /**
     * 保存分组回调.
     */
    final GroupSettingSaveCallback callback;

    /**
     * 构造函数.
     *
     * @param callback 保存分组回调.
     */
    GroupSettingSaveTask(final GroupSettingSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SellerDao.saveGrade((Dao) null, callback.activity.grade);
    }
}
