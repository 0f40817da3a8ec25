/*
 * Sets the input field's background on every focus change; gaining and losing focus both apply the
 * same shape_editext_ease drawable, so the field looks the same either way.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.View;

import com.brivaza.easesdk.DrawableResources;

class InputFocusListener implements View.OnFocusChangeListener {

    final ChatPanel panel;

    InputFocusListener(ChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            panel.inputEdit.setBackgroundResource(DrawableResources.shape_editext_ease);
        } else {
            panel.inputEdit.setBackgroundResource(DrawableResources.shape_editext_ease);
        }
    }
}
