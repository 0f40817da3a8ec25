/*
 * Forwards taps on keypad keys to the input listener, passing the key's grid position and its
 * text.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击数字键盘的按键：把按键文字交给输入监听(空白键不处理)
 */
class KeyItemClickListener implements AdapterView.OnItemClickListener {

    final InputView inputView;

    KeyItemClickListener(InputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String key = inputView.keys.get(position);
        // With no listener, taps are dropped. Empty strings mark blank keys and are skipped.
        if (inputView.inputListener != null && key.length() > 0) {
            // The position is sent as keyCode, e.g. the key at index 9 gives keyCode 9.
            inputView.inputListener.onInput(position, key);
        }
    }
}
