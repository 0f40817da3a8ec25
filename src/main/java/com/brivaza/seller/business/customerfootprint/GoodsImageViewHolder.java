/*
 * Per-cell holder for GoodsImageAdapter, refreshed with position and URL list on every bind.
 */
package com.brivaza.seller.business.customerfootprint;

import android.widget.ImageView;

import java.util.ArrayList;

public class GoodsImageViewHolder {
    public ImageView image;
    public ArrayList<String> goods;
    public int position;
}
