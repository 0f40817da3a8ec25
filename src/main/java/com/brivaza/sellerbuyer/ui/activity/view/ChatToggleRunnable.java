/*
 * Toggles the emoji panel the way ChatSwitchRunnable toggles tools. When the area is hidden it
 * opens. When emoji shows it closes. When the tool view shows it switches to emoji and stays open.
 * emojiView always ends up as the only child.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;

import com.brivaza.sellerbuyer.DrawableRes;

/**
* 切换显示选项Runnable
*/
class ChatToggleRunnable implements Runnable {
    private final ChatContentView contentView;

    ChatToggleRunnable(ChatContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void run() {
        if (contentView.optionLayout.getVisibility() == View.GONE) {
            contentView.optionLayout.setVisibility(View.VISIBLE);
        } else if (contentView.optionLayout.getChildCount() > 0) {
            View view = contentView.optionLayout.getChildAt(0);
            if (view instanceof ChatToolView) {
                contentView.optionLayout.setVisibility(View.VISIBLE);
            } else if (view instanceof EmojiView) {
                contentView.optionLayout.setVisibility(View.GONE);
            }
        }

        contentView.optionLayout.removeAllViews();
        contentView.optionLayout.addView(contentView.emojiView);

        // If the voice button is showing, input returns to text mode: the voice button is hidden,
        // the text input is shown and enabled, and sendButton gets the bg_voicebutton background.
        if (contentView.voiceButton.getVisibility() == View.VISIBLE) {
            contentView.voiceButton.setVisibility(View.GONE);
            contentView.sendButton.setBackgroundResource(DrawableRes.bg_voicebutton);
            contentView.contentInput.setVisibility(View.VISIBLE);
            contentView.inputEnabled = true;
        }
    }
}
