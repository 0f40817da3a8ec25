/*
 * Opens ImageBrowseActivity for the clicked view, using the image list and start index that
 * setClickToBrowse stored in its tags. Both tags must be set; a missing position tag fails when
 * unboxed to int.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class ThumbnailClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        @SuppressWarnings("unchecked")
        ArrayList<String> imageList = (ArrayList<String>) v.getTag(ImageBrowseActivity.tagImageList);
        int selectedIndex = (Integer) v.getTag(ImageBrowseActivity.tagPosition);
        Context context = v.getContext();
        Intent intent = ImageBrowseActivity.createIntent2(context, imageList, selectedIndex);
        context.startActivity(intent);
    }
}
