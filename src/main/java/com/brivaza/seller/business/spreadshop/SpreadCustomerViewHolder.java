/*
 * Caches a row's child views and its list position, so getView can rebind a reused row without
 * looking up its views again.
 */
package com.brivaza.seller.business.spreadshop;

import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.common.view.CircleImageView;

public class SpreadCustomerViewHolder {
    /**
     * Rewritten on every bind, so it always names the row currently shown.
     */
    public int position;

    public TextView timeView;
    public ImageView selectView;

    public CircleImageView avatarView;
    public TextView nameView, addressView, phoneView, actionView, actionDataView;
}
