/*
 * Gets the index of a clicked, enabled row; the cancel button is not reported here.
 */
package com.brivaza.seller.common.dialog;

public interface MenuItemListener {
    void onMenuItemClick(MenuDialog menuDialog, int position);
}
