/*
 * Holds one grid cell's views, bound by resource id through the injection annotations. Image and
 * delete are marked clickable, and position records which item the cell shows.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.seller.R;

class ViewHolder2 {
    @ViewInject(resId = R.id.quick_release_upload_img, click = true)
    ImageView image;

    @ViewInject(resId = R.id.rly_image_parent)
    RelativeLayout rly_image_parent;

    @ViewInject(resId = R.id.quick_release_tip_textview)
    TextView tip;

    @ViewInject(resId = R.id.quick_release_delete_imageview, click = true)
    View delete;

    int position;
}
