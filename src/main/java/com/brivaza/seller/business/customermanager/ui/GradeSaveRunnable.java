/*
 * Worker-thread task that writes the fragment's grades field to the local store, reading the field
 * when it runs, not when it is created.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.common.db.SellerDao;

/**
 * 缓存数据
 */
class GradeSaveRunnable implements Runnable {
    private final GradeLoadCallback callback;

    GradeSaveRunnable(GradeLoadCallback gradeLoadCallback) {
        this.callback = gradeLoadCallback;
    }

    public void run() {
        SellerDao.saveGrades(this.callback.fragment.grades);
    }
}
