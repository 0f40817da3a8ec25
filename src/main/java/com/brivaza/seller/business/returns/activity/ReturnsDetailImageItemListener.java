/*
 * Opens ImageBrowseActivity at the tapped position, browsing the detail screen's certificate
 * images.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.seller.basefunction.picture.activity.ImageBrowseActivity;

import java.util.ArrayList;

class ReturnsDetailImageItemListener implements AdapterView.OnItemClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailImageItemListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = parent.getContext();
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        // The cast is required by putStringArrayListExtra and throws ClassCastException for any
        // List that is not an ArrayList.
        intent.putStringArrayListExtra("image_list",
                (ArrayList<String>) activity.certificateImages);
        intent.putExtra("current_item", position);
        context.startActivity(intent);
    }
}
