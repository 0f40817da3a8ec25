/*
 * Toggles the tool panel in contentView's option area. When the area is hidden it opens. When the
 * tool view shows it closes. When emoji shows it switches over and stays open. Every run ends with
 * the tool view as the only child, reset to its main panel.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;

/**
* 切换显示工具Runnable
*/
class ChatSwitchRunnable implements Runnable {
    private final ChatContentView contentView;

    ChatSwitchRunnable(ChatContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void run() {
        if (contentView.optionLayout.getVisibility() == View.GONE) {
            contentView.optionLayout.setVisibility(View.VISIBLE);
        } else if (contentView.optionLayout.getChildCount() > 0) {
            View view = contentView.optionLayout.getChildAt(0);
            if (view instanceof ChatToolView) {
                contentView.optionLayout.setVisibility(View.GONE);
            } else if (view instanceof EmojiView) {
                contentView.optionLayout.setVisibility(View.VISIBLE);
            }
        }

        // Rebuilt even when closing, so the next opening shows the tool view rather than emoji.
        contentView.optionLayout.removeAllViews();
        contentView.optionLayout.addView(contentView.toolView);
        contentView.toolView.showMainPanel();
    }
}
