/*
 * Click listener on the customer tag screen that starts AddUserActivity with no extras and without
 * asking for a result. This is the same intent that RegionAddUserClickListener builds.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

/**
 * 无标签时，添加新客户监听.
 * @class TagAddUserClickListener
 */
class TagAddUserClickListener implements View.OnClickListener {

    /**
     * 客户标签设置.
     */
    final CustomerTagActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 客户标签设置
     */
    TagAddUserClickListener(final CustomerTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, AddUserActivity.class);
        activity.startActivity(intent);
    }
}
