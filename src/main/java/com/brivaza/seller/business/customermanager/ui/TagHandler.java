/*
 * Handler created in UserTagFragment's constructor with that thread's looper, so tag lists posted
 * by TagSaveRunnable reach showTags there. Only messages whose what equals loadTagsWhat and that
 * carry a non-null list are applied.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class TagHandler extends Handler {
    final UserTagFragment fragment;

    TagHandler(UserTagFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == fragment.loadTagsWhat) {
            List list = (List) msg.obj;
            if (null != list) {
                this.fragment.showTags(list);
            }
        }

        super.handleMessage(msg);
    }
}
