/*
 * Holds the picture view, selection checkbox and list position of one MultiPicGridAdapter tile;
 * the picture carries it as its tag so a click can find the tile.
 */
package com.brivaza.seller.business.popularize_goods.share;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.seller.R;

class PicGridViewHolder {
    @ViewInject(resId = R.id.muti_share_pic_iv, click= true)
    ImageView picView;
    @ViewInject(resId = R.id.muti_share_pic_select_cb, click= false)
    CheckBox selectedCb;
    int position;
}
