/*
 * Holds the image and delete views of one goods tile plus its list position, which
 * SelectedImageAdapter reads back when delete is clicked.
 */
package com.brivaza.seller.business.popularize_goods.share;

import android.view.View;
import android.widget.ImageView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.seller.R;

class DeletableImageHolder {
    @ViewInject(resId = R.id.share_goods_img, click = true)
    ImageView image;
    @ViewInject(resId = R.id.share_goods_delete_imageview, click = true)
    View delete;
    int position;
}
