/*
 * Runs off the main thread to store fetched tags through SellerDao. It then hands the same list to
 * the activity's handler as a loadTagsWhat message, which TagDataHandler turns into a display
 * update.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.os.Message;

import com.brivaza.seller.common.db.SellerDao;

import java.util.List;

/**
 * 标签保存任务.
 * @class UserTagSaveTask
 */
class UserTagSaveTask implements Runnable {

    /**
     * 标签查询回调
     */
    final UserTagListCallback callback;

    /**
     * 标签列表.
     */
    final List tags;

    /**
     * 构造函数.
     *
     * @param callback 标签查询回调
     * @param tags 标签列表
     */
    UserTagSaveTask(final UserTagListCallback callback, final List tags) {
        this.callback = callback;
        this.tags = tags;
    }

    @Override
    public void run() {
        SellerDao.saveUserTags(tags);
        // The message is sent only after the save, so the screen shows tags once they are stored.
        Message.obtain(callback.activity.handler, callback.activity.loadTagsWhat, tags).sendToTarget();
    }
}
