/*
 * Menu callback for the enterprise type choice: it stores the type on the activity's certificate
 * as index plus one, so the first option becomes type 1, and shows that option's label in
 * typeText.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

/**
 * 企业类型监听
 */
class EnterpriseTypeListener implements MenuItemListener {

    final EnterpriseApplyActivity activity;

    final String[] options;

    EnterpriseTypeListener(EnterpriseApplyActivity activity, String[] options) {

        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onMenuItemClick(MenuDialog dialog, int index) {

        activity.certificate.setEntType(index + 1);
        activity.typeText.setText(options[index]);
    }
}
