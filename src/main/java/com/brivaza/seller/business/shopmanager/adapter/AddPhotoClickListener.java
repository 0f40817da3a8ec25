/*
 * Forwards a click on the add-photo tile to the photo adapter's action listener as an add request,
 * with no position attached.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final FeedbackPhotoAdapter adapter;

    AddPhotoClickListener(FeedbackPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAddClick();
    }

}
