/*
 * Writes the grade edit screen's grade list to the local database through SellerDao.
 * EditGroupSaveCallback runs it on a new thread after a successful save.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;

/**
 * 保存分组数据.
 * @class EditGroupSaveTask
 */
class EditGroupSaveTask implements Runnable {

    /**
     * 等级保存回调.
     */
    final EditGroupSaveCallback callback;

    /**
     * 构造函数.
     *
     * @param callback 等级保存回调
     */
    EditGroupSaveTask(final EditGroupSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SellerDao.saveGrades(callback.activity.grades);
    }
}
