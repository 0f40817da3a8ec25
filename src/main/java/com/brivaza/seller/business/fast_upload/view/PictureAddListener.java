/*
 * Handles the picture grid's taps. It deletes a picture from the view's selected list and reports
 * the deletion, and it routes the add button to the camera or the album.
 */
package com.brivaza.seller.business.fast_upload.view;

import com.brivaza.seller.business.popularize_goods.view.draggridview.PhotoGridListener;

/**
 * 图片网格的操作：删除图片，末尾的拍照/相册按钮
 */
class PictureAddListener implements PhotoGridListener {

    final DragGridAddPictureView view;

    PictureAddListener(DragGridAddPictureView view) {
        this.view = view;
    }

    @Override
    public void onDeleteTapped(int position) {
        // Positions outside the list are ignored rather than throwing.
        if (position >= 0 && position < view.selectedUrls.size()) {
            String removed = view.selectedUrls.remove(position);
            // The grid is rebound to the shortened list before the listener hears the removed path
            // and the new count, e.g. removing one of three reports count 2.
            view.pictureAdapter.setPhotos(view.selectedUrls);
            if (view.actionListener != null) {
                view.actionListener.onPictureSelected(removed, view.selectedUrls.size());
            }
        }
    }

    /**
     * 1为拍照，2为从相册选择
     */
    @Override
    public void onAddTapped(int index) {
        if (index == 1) {
            view.openCamera();
        } else if (index == 2) {
            view.openAlbum();
        }
    }

    @Override
    public void onItemTapped(int position) {
    }
}
