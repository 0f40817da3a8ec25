/*
 * Receives tag lists on the handler's thread for the customer tag screen. A message whose what
 * equals the activity's loadTagsWhat and that carries a non-null list updates the shown tags.
 * UserTagSaveTask sends this message after storing the tags.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * 客户标签数据监听.
 * @class TagDataHandler
 */
class TagDataHandler extends Handler {

    /**
     * 客户标签设置.
     */
    final CustomerTagActivity activity;

    /**
     * 构造函数.
     * @param activity 客户标签设置
     */
    TagDataHandler(final CustomerTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // 291: 标签数据已保存，可以显示
        if (msg.what == activity.loadTagsWhat) {
            List tags = (List) msg.obj;
            if (tags != null) {
                activity.updateTags(tags);
            }
        }
        super.handleMessage(msg);
    }

}
