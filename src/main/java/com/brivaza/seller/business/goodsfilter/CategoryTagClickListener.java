/*
 * Toggles a category tag in its ScreeningPopup when tapped, flipping the tag's look and keeping
 * the popup's selectedCategories list in step with it.
 */
package com.brivaza.seller.business.goodsfilter;

import android.view.View;
import android.widget.TextView;

/**
 * 功能说明：标签类的点击事件 <br />
 */
class CategoryTagClickListener implements View.OnClickListener {
    final ScreeningPopup owner;
    /**
     * CategoryTagClickListener.
     * @param popup 所属的筛选弹出框
     */
    CategoryTagClickListener(final ScreeningPopup popup)
    {
        super();

        owner = popup;
    }

    public void onClick(View view)
    {
        // The cast assumes the listener is only set on TextView tags, as ScreeningPopup.buildViews
        // does. The tag holds an Integer index, so "" + tag gives a string such as "3", and remove
        // then takes the String overload rather than remove(int).
        TextView showText = (TextView) view;
        if (showText.isSelected()) {
            owner.deselect(showText);
            owner.selectedCategories.remove("" + showText.getTag());
        } else {
            owner.select(showText);
            owner.selectedCategories.add("" + showText.getTag());
        }
    }
}
