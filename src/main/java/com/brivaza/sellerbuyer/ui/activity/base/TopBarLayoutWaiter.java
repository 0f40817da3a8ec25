/*
 * Layout callback that centres the top bar's middle slot. Once the bar has a width, it pads both
 * sides of the center container by the wider of the left and right containers.
 */
package com.brivaza.sellerbuyer.ui.activity.base;

import android.view.View;

import com.brivaza.framework.util.LayoutCallback;

/**
 * 标题栏布局监听器
 *
 */
class TopBarLayoutWaiter extends LayoutCallback {

    final TopBarHelper owner;

    TopBarLayoutWaiter(TopBarHelper owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public boolean onLayout(View view) {
        if (owner.topBar.getWidth() > 0) {
            int leftWidth = owner.leftContainer.getWidth();
            int rightWidth = owner.rightContainer.getWidth();
            // For example, a 48px left slot and a 120px right slot give 120px of padding on both
            // sides. Returns false while the bar's width is still zero.
            int centerMargin = Math.max(leftWidth, rightWidth);
            owner.centerContainer.setPadding(centerMargin, 0,
                    centerMargin, 0);
            return true;
        }
        return false;
    }
}
