/*
 * Callback for a tap on a fan row's action, given the row position and its Fans item.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import com.brivaza.seller.model.shop.Fans;

public interface FansClickListener {
    public void onItemClick(int position, Fans fan);
}
