/*
 * Click handler that opens BaseImageBrowseActivity for the clicked view. It reads the image list
 * and position from the view's tags. Both tags must be set, and a missing position throws while
 * unboxing.
 */
package com.brivaza.sellerbuyer.ui.activity.base;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * 图片点击事件
 *
 */
final class ImageBrowseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ArrayList<String> imageList = (ArrayList<String>) view
                .getTag(BaseImageBrowseActivity.tagImageList);
        int position = (Integer) view
                .getTag(BaseImageBrowseActivity.tagPosition);
        Context context = view.getContext();
        context.startActivity(BaseImageBrowseActivity.createIntent(context,imageList,position));
    }
}
