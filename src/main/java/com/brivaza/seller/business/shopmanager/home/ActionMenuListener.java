/*
 * Routes a choice from the comment action menu to the fragment: position 0 deletes the reply, and
 * any other position copies it.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

/**
 * Listener for comment action menu.
 */
class ActionMenuListener implements MenuItemListener {

    final ReputationCommentFragment fragment;

    ActionMenuListener(ReputationCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(MenuDialog dialog, int position) {
        // Only 0 is checked, so every other index, including an unexpected one, falls through to
        // copy.
        if (position == 0) {
            fragment.deleteReply();
        } else {
            fragment.copyReply();
        }
    }

}
