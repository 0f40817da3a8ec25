/*
 * Saves the received grades through SellerDao off the main thread, then sends message 339 to the
 * activity's handler. This way InviteCustomerHandler refreshes the grade label only after the save
 * has finished.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;

import java.util.List;

/**
 * 保存数据库
 *
 */
class InviteGradeSaveTask implements Runnable {
    final InviteGradeCallback callback;
    final List                list;
    InviteGradeSaveTask(InviteGradeCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void run() {
        SellerDao.saveGrades(list);
        callback.activity.handler.sendEmptyMessage(339);
    }
}
