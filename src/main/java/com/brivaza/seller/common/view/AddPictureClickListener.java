/*
 * Forwards a click on whatever view it is attached to as an add request to the action listener
 * held by the given AddPictureView.
 */
package com.brivaza.seller.common.view;

import android.view.View;

class AddPictureClickListener implements View.OnClickListener {
    final AddPictureView addPictureView;

    AddPictureClickListener(AddPictureView addPictureView) {
        this.addPictureView = addPictureView;
    }


    @Override
    public void onClick(View v) {
        addPictureView.actionListener.onAddClick();
    }
}
