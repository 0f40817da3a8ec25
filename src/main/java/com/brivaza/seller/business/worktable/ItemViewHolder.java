/*
 * Caches a worktable grid cell's views and its current position, so recycled cells skip repeated
 * findViewById lookups.
 */
package com.brivaza.seller.business.worktable;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    public int position;
    public ImageView iconView;
    public TextView titleView;
    public TextView tipView;
}
