/*
 * Click listener on the group management screen. Each click calls showMoreMenu to open that
 * screen's more-actions menu.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

/**
 * 跳转到更多管理菜单:.
 * @class GroupManagerClickListener
 */
class GroupManagerClickListener implements View.OnClickListener {

    /**
     * 分组管理.
     */
    final GroupManagerActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 分组管理.
     */
    GroupManagerClickListener(final GroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.showMoreMenu();
    }
}
