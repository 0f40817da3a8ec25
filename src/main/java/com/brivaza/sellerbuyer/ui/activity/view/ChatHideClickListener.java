/*
 * Click handler that hides contentView's option panel and sets contentView.keyBoardShow to true,
 * leaving the panel's child views in place.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;

/**
* 隐藏选项点击监听
*/
class ChatHideClickListener implements android.view.View.OnClickListener {
    private final ChatContentView contentView;

    ChatHideClickListener(ChatContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        contentView.optionLayout.setVisibility(View.GONE);
        contentView.keyBoardShow = true;
    }
}
