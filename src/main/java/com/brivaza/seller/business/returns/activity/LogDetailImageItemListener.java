/*
 * Opens ImageBrowseActivity at the tapped position, browsing the log detail's certificate images.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.seller.basefunction.picture.activity.ImageBrowseActivity;

import java.util.ArrayList;

class LogDetailImageItemListener implements AdapterView.OnItemClickListener {
    final ReturnsLogDetailActivity activity;

    LogDetailImageItemListener(ReturnsLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = parent.getContext();
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        // putStringArrayListExtra needs an ArrayList. The cast throws ClassCastException if
        // certificateImages holds any other List type.
        intent.putStringArrayListExtra("image_list",
                (ArrayList<String>) activity.certificateImages);
        // The adapter position becomes the starting index in the browsed list.
        intent.putExtra("current_item", position);
        context.startActivity(intent);
    }
}
