/*
 * Handles a click in the folder list. Position 0 takes every image from albumHelper; other
 * positions take the clicked folder's images. An empty selection changes nothing. Otherwise the
 * folder name goes to the top bar and button, the grid's image list is replaced and refreshed, and
 * the folder list is popped off the back stack.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.seller.model.quickrelease.ImageFolder;
import com.brivaza.seller.model.quickrelease.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹选择监听器
 */
class FolderSelectListener implements AdapterView.OnItemClickListener {

    private final AlbumActivity albumActivity;

    FolderSelectListener(AlbumActivity activity) {
        this.albumActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<ImageItem> list = new ArrayList<ImageItem>();
        if (position == 0) {
            list.addAll(albumActivity.albumHelper.getImageItemList());
        }
        else {
            List<ImageItem> imageList = ((ImageFolder) albumActivity.folders.get(position)).getImageList();
            if (imageList != null) {
                list.addAll(imageList);
            }
        }
        if (list == null || list.isEmpty()) {
            return;
        }

        // Position 0 also reads folders.get(0) for its name, so folders must hold an entry for the
        // all-images row at index 0.
        String folderName = ((ImageFolder) albumActivity.folders.get(position)).getFolderName();
        albumActivity.bucketTopBar.setTitle(folderName);
        albumActivity.allPhotoButton.setText(folderName);
        albumActivity.images.clear();
        albumActivity.images.addAll(list);
        albumActivity.gridAdapter.notifyDataSetChanged();
        albumActivity.getSupportFragmentManager().popBackStack();
    }
}
