/*
 * Caches the child views of one footprint row so that recycled rows skip view lookups.
 * CustomerFootprintAdapter.initViews fills every view field once per inflated row.
 */
package com.brivaza.seller.business.customerfootprint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.common.view.HorizontalListView;

public class FootprintViewHolder {

    public View innerContainer;
    public View timeCircle;
    public TextView timeText;

    public View rightViewLayout;
    public ImageView userImage;
    public TextView userNameText;
    public TextView userNameInfoText;
    public ImageView msgIcon;
    public ImageView addIcon;

    public TextView focusShopText;
    public TextView shareShopText;
    public TextView viewShopText;

    public TextView collectGoodsText;
    public HorizontalListView collectGoodsList;

    public TextView shareGoodsText;
    public HorizontalListView shareGoodsList;

    public TextView viewGoodsText;
    public HorizontalListView viewGoodsList;

    /**
     * Rewritten on every bind and read by click handlers through the icon tags, so it always names
     * the row currently shown.
     */
    public int position;

    public View dashLineDivider1;
    public View dashLineDivider2;
}
