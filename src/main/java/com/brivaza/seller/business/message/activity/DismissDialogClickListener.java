/*
 * Click listener that closes the message list activity's dialog; any exception thrown by dismiss
 * is printed and swallowed so the click cannot crash the screen.
 */
package com.brivaza.seller.business.message.activity;

import android.view.View;

/**
 * 对话框单击监听器
 */
class DismissDialogClickListener implements View.OnClickListener {

    final MyMessageActivity activity;

    DismissDialogClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * 关闭对话框
     */
    @Override
    public void onClick(View v) {
        try {
            activity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
