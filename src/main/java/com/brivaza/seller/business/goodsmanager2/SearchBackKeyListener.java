/*
 * Key listener for GoodsSearchFragment that turns the release of the back key into a host.onBack()
 * call and consumes it.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class SearchBackKeyListener implements OnKeyListener {
    final GoodsSearchFragment owner;

    SearchBackKeyListener(GoodsSearchFragment f) {
        owner = f;
    }

    /**
     * 按键的监听智能返回
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_UP matches, so the down event is not consumed and the host gets one call per
        // press.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            owner.host.onBack();
            return true;
        }
        return false;
    }
}
