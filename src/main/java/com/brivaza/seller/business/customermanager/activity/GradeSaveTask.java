/*
 * Saves the custom grade screen's current grades to the local database. GradeListCallback starts
 * it on its own thread after a successful grade query.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;

/**
 * 等级保存任务.
 * @class GradeSaveTask
 */
class GradeSaveTask implements Runnable {

    /**
     * 等级查询回调.
     */
    final GradeListCallback callback;

    /**
     * 构造方法.
     * @param callback 等级查询回调
     */
    GradeSaveTask(final GradeListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SellerDao.saveGrades(callback.activity.grades);
    }

}
