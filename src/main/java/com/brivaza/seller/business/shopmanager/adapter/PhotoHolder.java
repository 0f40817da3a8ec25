/*
 * Holds one photo cell's views, bound by their annotations with clicks enabled, plus the position
 * it last showed so a click maps back to the photo list.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.seller.R;

class PhotoHolder {
    @ViewInject(resId = R.id.feedback_upload_img, click = true)
    ImageView image;

    @ViewInject(resId = R.id.feedback_upload_mask_textview, click = true)
    TextView mask;

    @ViewInject(resId = R.id.feedback_delete_imageview, click = true)
    View delete;

    int position;
}
