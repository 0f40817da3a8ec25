/*
 * Holds one photo cell's views, which ViewInjector fills from the resource ids in the annotations.
 * It also keeps the position last bound, so click handling knows which item was tapped.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.seller.R;

class ItemViewHolder {

    @ViewInject(resId = R.id.quick_release_upload_img, click = true)
    ImageView image;
    @ViewInject(resId = R.id.quick_release_tip_textview)
    TextView tipText;
    @ViewInject(resId = R.id.quick_release_upload_mask_textview, click = true)
    TextView mask;
    @ViewInject(resId = R.id.quick_release_delete_imageview, click = true)
    View delete;
    int position;

}
