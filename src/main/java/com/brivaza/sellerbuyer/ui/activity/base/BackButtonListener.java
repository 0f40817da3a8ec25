/*
 * Click handler for the top bar's default left icon: hides the soft keyboard for the owning
 * activity, then runs that activity's back handling.
 */
package com.brivaza.sellerbuyer.ui.activity.base;

import android.view.View;

import com.brivaza.framework.util.DensityUtil2;

/**
 * 左侧返回
 * 
 */
class BackButtonListener implements View.OnClickListener {
    final TopBarHelper owner;
    BackButtonListener(TopBarHelper owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        DensityUtil2.hideSoftInput(this.owner.activity);
        this.owner.activity.onBackPressed();
    }
}
