/*
 * Moves the cursor of the address screen's street field to the end of its current text.
 * AddressFocusListener posts this task after a focus change.
 */
package com.brivaza.seller.business.customermanager.activity;

/**
 * 定位到最后.
 * @class AddressCursorTask
 */
class AddressCursorTask implements Runnable {

    /**
     * 文本焦点监听.
     */
    final AddressFocusListener listener;

    /**
     * 构造函数.
     * @param listener 文本焦点监听
     */
    AddressCursorTask(final AddressFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.streetEdit.setSelection(listener.activity.streetEdit.getText().length());
    }
}
