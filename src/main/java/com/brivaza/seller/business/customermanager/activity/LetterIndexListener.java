/*
 * Links the import screen's letter index to its list. A chosen letter is mapped to the adapter's
 * first position for that section, and the list jumps there.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.view.StringInputListener;

/**
 * 拼音字母列表监听器.
 * @class LetterIndexListener
 */
class LetterIndexListener implements StringInputListener {

    /**
     * 导入客户界面.
     */
    final ImportCustormerActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 导入客户界面
     */
    LetterIndexListener(final ImportCustormerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(final String input) {
        // Only the first character is used, so the input must be non-empty.
        int position = activity.adapter.getPositionForSection(input.charAt(0));
        // A result of -1 means no section matched, and the list stays where it is.
        if (position != -1) {
            activity.listView.setSelection(position + 2);
        }
    }
}
