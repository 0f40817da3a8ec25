/*
 * Holds one customer row's views so that a recycled row can be rebound without looking its
 * children up again.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 与顾客列表相关的ViewHolder
 */
class CustomerViewHolder2 {
    ImageView deleteButton = null;
    ImageView portrait = null;
    TextView name = null;
    TextView address = null;
    /**
     * 等级图标
     */
    ImageView levelIcon = null;
}
