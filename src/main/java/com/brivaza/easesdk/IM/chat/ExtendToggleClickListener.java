/*
 * Opens or closes the extras grid through ChatPanel.toggleExtendPanel when the extend button is
 * clicked.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.View;

class ExtendToggleClickListener implements View.OnClickListener {

    final ChatPanel panel;

    ExtendToggleClickListener(ChatPanel panel) {
        this.panel = panel;
    }


    @Override
    public void onClick(View v) {
        panel.toggleExtendPanel();
    }
}
