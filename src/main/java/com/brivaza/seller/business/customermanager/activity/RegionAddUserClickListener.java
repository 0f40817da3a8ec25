/*
 * Click listener on the customer region screen that starts AddUserActivity with no extras. It asks
 * for no result, so the region screen is not told what the new screen did.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

/**
 * 添加新客户按钮监听器。
 * @class RegionAddUserClickListener
 */
class RegionAddUserClickListener implements View.OnClickListener {
    /**
     * 本地区客户分组。
     */
    final CustomerRegionActivity activity;

    /**
     * 构造函数。
     * @param activity 本地区客户分组
     */
    RegionAddUserClickListener(final CustomerRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, AddUserActivity.class);
        activity.startActivity(intent);
    }
}
