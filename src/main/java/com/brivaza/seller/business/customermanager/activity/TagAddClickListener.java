/*
 * Click listener on the customer tag screen that opens AddUserTagActivity with its type extra set
 * to "add_tag". It does not wait for a result.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

class TagAddClickListener implements View.OnClickListener {

    /**
     * 客户标签设置.
     */
    final CustomerTagActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 客户标签设置
     */
    TagAddClickListener(final CustomerTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(activity, AddUserTagActivity.class);
        intent.putExtra("type", "add_tag");
        activity.startActivity(intent);
    }
}
