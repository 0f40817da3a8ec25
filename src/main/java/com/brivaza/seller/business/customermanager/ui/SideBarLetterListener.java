/*
 * Scrolls the customer list to the section for the letter touched on the sidebar.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.common.view.StringInputListener;

/**
 * 列表定位
 */
class SideBarLetterListener implements StringInputListener {
    private final AllCustomerFragment fragment;

    SideBarLetterListener(AllCustomerFragment allCustomerFragment) {
        this.fragment = allCustomerFragment;
    }

    public void onInput(String letter) {
        // Only the first character is used. -1 means the letter has no section, and +2 skips the
        // two header rows, so adapter position 0 selects list row 2.
        int position = this.fragment.adapter.getPositionForLetter(letter.charAt(0));
        if (position != -1)
            this.fragment.listView.setSelection(position + 2);
    }
}
