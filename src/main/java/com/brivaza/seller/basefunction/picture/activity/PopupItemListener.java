package com.brivaza.seller.basefunction.picture.activity;

import android.widget.ImageView;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

import java.util.ArrayList;

/**
 * Turns a click in the showPhotoActions menu into an action code. The position indexes the actions
 * list built alongside the menu items, and the code goes to the callback with the image view. A
 * position outside the list throws IndexOutOfBoundsException.
 */
class PopupItemListener implements MenuItemListener {

    private final GetPictureActivity pickActivity;
    final PictureActionCallback callback;
    final ArrayList items;
    final ImageView imageView;
    
    PopupItemListener(GetPictureActivity activity, PictureActionCallback callback, ArrayList items, ImageView imageView) {
        this.pickActivity = activity;
        this.callback = callback;
        this.items = items;
        this.imageView = imageView;
    }

    @Override
    public void onMenuItemClick(MenuDialog dialog, int position) {
        callback.onActionSelected((Integer) items.get(position), imageView);
    }
}
