/*
 * Background task that writes fetched tags to SellerDao, then posts the same list to the
 * fragment's handler under loadTagsWhat. This ordering means showTags runs only after the save has
 * finished.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.os.Message;

import com.brivaza.seller.common.db.SellerDao;

import java.util.List;

class TagSaveRunnable implements Runnable {
    final TagLoadCallback callback;
    final List tags;

    TagSaveRunnable(TagLoadCallback callback, List tags) {
        this.callback = callback;
        this.tags = tags;
    }

    @Override
    public void run() {
        SellerDao.saveUserTags(this.tags);
        Message.obtain(this.callback.fragment.handler, this.callback.fragment.loadTagsWhat, this.tags).sendToTarget();
    }
}
