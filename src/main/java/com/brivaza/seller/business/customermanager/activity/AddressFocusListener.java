/*
 * Reacts to focus changes on the address screen by scheduling AddressCursorTask, which places the
 * street field's cursor after its last character.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.os.Handler;
import android.view.View;

/**
 * 文本获取焦点监听.
 * @class AddressFocusListener
 */
class AddressFocusListener implements View.OnFocusChangeListener {

    /**
     * 客户地址编辑界面.
     */
    final EditAddressActivity activity;

    /**
     * 构造函数.
     * @param activity 客户地址编辑界面
     */
    AddressFocusListener(final EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // A new Handler posts the task 100 ms later on every focus change, gained or lost, so the
        // selection runs after the focus event has been handled.
        Handler handler = new Handler();
        handler.postDelayed(new AddressCursorTask(this), 100);
    }

}
