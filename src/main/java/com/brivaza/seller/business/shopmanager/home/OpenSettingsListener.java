/*
 * Click handler that opens the settings screen. It starts the activity through the fragment it
 * holds and uses that fragment's host activity as the intent's context.
 */
package com.brivaza.seller.business.shopmanager.home;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.setting.activity.SettingActivity;

class OpenSettingsListener implements View.OnClickListener {

    final ShopHomeFragment shopManager;

    OpenSettingsListener(final ShopHomeFragment shopManager) {
        this.shopManager = shopManager;
    }

    @Override
    public void onClick(View view) {
        shopManager.startActivity(new Intent(shopManager.getActivity(), SettingActivity.class));
    }
}
