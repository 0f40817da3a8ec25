/*
 * Holds the views of the add-photo tile and the position it last showed, so a recycled tile can be
 * rebound without new lookups.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 添加图片
 */
class AddImageHolder {

    public ImageView addImage;

    public TextView countText;

    public int position;

}
