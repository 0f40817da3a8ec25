/*
 * Scrolls the contact list on the delete-contacts screen to the section that starts with the
 * letter the side bar reports.
 */
package com.brivaza.seller.business.lockfans.activity;

import com.brivaza.seller.common.view.StringInputListener;

class SideBarListener implements StringInputListener {
    final DeleteContactsActivity activity;

    SideBarListener(DeleteContactsActivity activity) {
        this.activity = activity;
    }

    public void onInput(String letter) {
        // Only the first character is used, so the input must be non-empty or charAt throws.
        char c = letter.charAt(0);
        int i = this.activity.adapter.getSectionPosition(c);
        // -1 means there is no section for that letter and the list is not moved. Otherwise the
        // selection is set two rows past the section position.
        if (i != -1)
            this.activity.listView.setSelection(i + 2);
    }
}
