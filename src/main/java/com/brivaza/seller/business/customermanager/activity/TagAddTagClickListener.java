/*
 * Starts AddUserTagActivity with the type extra "add_tag" without asking for a result. This is the
 * same intent that TagAddClickListener builds, so both entry points behave alike.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

/**
 * 无标签时，添加新标签监听.
 * @class TagAddTagClickListener
 */
class TagAddTagClickListener implements View.OnClickListener {

    /**
     * 客户标签设置.
     */
    final CustomerTagActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 客户标签设置
     */
    TagAddTagClickListener(final CustomerTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(activity, AddUserTagActivity.class);
        intent.putExtra("type", "add_tag");
        activity.startActivity(intent);
    }
}
