/*
 * Handles the group management screen's more-actions menu by position. Position 0 opens group
 * messaging, 1 opens new-style push with the group name, and 2 opens customer import with the
 * group id. The first two pass the whole customer list and start only when at least one customer
 * counts as online; otherwise a toast explains why. Other positions do nothing.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;
import com.brivaza.seller.model.customermanager.Customer;

import java.io.Serializable;

/**
 * 更多管理菜单点击事件:
 * @class GroupMenuItemListener
 */
class GroupMenuItemListener implements MenuItemListener {

    /**
     * 分组管理.
     */
    final GroupManagerActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 分组管理.
     */
    GroupMenuItemListener(final GroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(final MenuDialog dialog, final int position) {
        if (position == 0) {
            // 群发消息:
            if (countOnlineCustomers() > 0) {
                Intent intent = new Intent(activity, GroupMessageActivity.class);
                // The list travels as a Serializable extra, so its concrete type must be
                // serializable for the cast to succeed.
                intent.putExtra("customerlist", (Serializable) activity.customers);
                activity.startActivity(intent);
            } else {
                activity.showLongToast("此分组不存在线上客户,不能进行群发消息!");
            }
        } else if (position == 1) {
            // 推送新款
            if (countOnlineCustomers() > 0) {
                Intent intent = new Intent(activity, PushNewStyleActivity.class);
                intent.putExtra("customerlist", (Serializable) activity.customers);
                intent.putExtra("group_name", activity.groupName);
                intent.putExtra("type_push_style", 1);
                activity.startActivity(intent);
            } else {
                activity.showLongToast("此分组不存在线上客户,不能进行推送新款!");
            }
        } else if (position == 2) {
            // 导入:
            Intent intent = ImportCustormerActivity.createIntent(activity, activity.customers, activity.groupId);
            activity.startActivity(intent);
        }
    }

    /**
     * Counts customers whose user id is above zero. For example, ids 0, 12 and -1 give a count of
     * 1. An empty list gives 0, which blocks both messaging and push.
     */
    private int countOnlineCustomers() {
        int count = 0;
        for (int i = 0, l = activity.customers.size(); i < l; i++) {
            Customer item = activity.customers.get(i);
            if (item.getUserId() > 0) {
                count++;
            }
        }
        return count;
    }
}
