/*
 * Applies a network environment picked from a menu dialog. The clicked position indexes the same
 * MenuItem list that fed the menu, and that item's text becomes both the button label and the
 * environment handed to AppAnalytics.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItem;
import com.brivaza.seller.common.dialog.MenuItemListener;

import java.util.ArrayList;

class NetworkEnvSelectListener implements MenuItemListener {
    final LoginActivity activity;
    final ArrayList envList;

    NetworkEnvSelectListener(LoginActivity activity, ArrayList envList) {
        this.activity = activity;
        this.envList = envList;
    }

    @Override
    public void onMenuItemClick(MenuDialog dialog, int position) {
        // position must be a valid index into envList, whose entries must be MenuItem objects; for
        // example, position 1 reads the second item's text.
        String environment = ((MenuItem) envList.get(position)).text;
        activity.netConfigButton.setText("网络环境：" + environment);
        AppAnalytics.setEnvironment(activity, environment);
        activity.showToast("网络环境已更改。(IM除外，需重启程序)");
    }
}
