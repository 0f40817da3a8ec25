/*
 * On a tap of the text field, hides the shared panel container and raises the soft keyboard,
 * leaving the emoji and extras panels' own visibility unchanged.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.View;

import com.brivaza.easesdk.sdk.constant.UiHelper;

class InputClickListener implements View.OnClickListener {

    final ChatPanel panel;

    InputClickListener(ChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.container.setVisibility(View.GONE);

        UiHelper.showSoftInput(panel.inputEdit);
    }
}
