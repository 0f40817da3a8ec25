package com.brivaza.seller.common.dialog;

/**
 * Only clicks on enabled items reach this callback. The cancel button never calls it.
 */
public interface MenuItemClickCallback {
	/**
	 * 
	 * @param source the source dialog
	 * @param index base 0
	 */
	void onItemClick(MenuDialog2 source, int index);
}
