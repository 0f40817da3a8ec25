/*
 * A click listener that opens a target screen from the order search screen with a fixed bundle of
 * extras, either plainly or for a result.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 页面跳转到另个页面回调类
 *
 */
class NavigateClickListener implements View.OnClickListener {
    final OrderSearchActivity activity;
    /**
     * Copied into the intent on every click, so all clicks on one listener send the same extras.
     */
    final Bundle extras;
    final boolean startForResult;
    final Class targetClass;

    /**
     * 构造函数
     *
     * @param orderSearchActivity   所属OrderSearchActivity实例
     * @param targetActivity 目标页面
     * @param extras         跳转页面携带参数
     * @param startForResult   是否需要回调
     */
    NavigateClickListener(OrderSearchActivity orderSearchActivity,
                          Class targetActivity,
                          Bundle extras,
                          boolean startForResult) {
        this.activity = orderSearchActivity;
        this.targetClass = targetActivity;
        this.extras = extras;
        this.startForResult = startForResult;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, targetClass);
        intent.putExtras(extras);
        if (startForResult) {
            // Results come back to the search screen's onActivityResult tagged with request code
            // 160.
            activity.startActivityForResult(intent, 160);
        } else {
            activity.startActivity(intent);
        }

    }
}
