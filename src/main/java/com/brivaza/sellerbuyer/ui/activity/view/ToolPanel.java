/*
 * Wraps one panel ViewGroup. setHidden is final and routes to hide or show, so subclasses override
 * those two, as VoiceToolPanel does with show.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.view.ViewGroup;

class ToolPanel {
    final ChatToolView owner;
    protected ViewGroup panelView;

    public ToolPanel(ChatToolView toolView, ViewGroup panelView) {
        owner = toolView;
        this.panelView = panelView;
    }

    public void hide() {
        panelView.setVisibility(View.GONE);
    }

    public void show() {
        panelView.setVisibility(View.VISIBLE);
    }

    public final void setHidden(boolean hidden) {
        if (hidden) {
            hide();
        } else {
            show();
        }
    }
}
