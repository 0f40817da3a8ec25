/*
 * Keeps track of picture slots for its subclasses. Each PictureItem pairs an ImageView with the
 * file taken for it, and slots are grouped in pictureMap by an integer key in the order they were
 * added. Each slot's click view carries its item as a tag and shares one PictureClickListener.
 * When a picture arrives, onPictureReady stores its file on currentPicture, and subclasses read
 * back only the slots whose file exists on disk.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.picture.activity.GetPictureActivity;
import com.brivaza.seller.basefunction.picture.activity.PictureCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照时用来保存图片数据的基类
 */
public class PictureHolderActivity extends GetPictureActivity implements PictureCallback{

    /**
     * Key for View.setTag(int, Object), which requires an application resource id; an array
     * resource id serves that purpose.
     */
    static final int TAG_KEY = R.array.pick_image_options;
    protected SparseArray<ArrayList<PictureItem>> pictureMap = new SparseArray<ArrayList<PictureItem>>();
    private final View.OnClickListener clickListener = new PictureClickListener(this);
    protected PictureItem currentPicture;

    protected static ArrayList<String> getPaths(ArrayList<PictureItem> items) {
        ArrayList<String> paths = new ArrayList<String>();
        for (PictureItem item : items) {
            if (item.file != null && item.file.exists()) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    protected static ArrayList<File> getFiles(ArrayList<PictureItem> items) {
        ArrayList<File> paths = new ArrayList<File>();
        for (PictureItem item : items) {
            if (item.file != null && item.file.exists()) {
                paths.add(item.file);
            }
        }
        return paths;
    }

    protected PictureItem addPicture(int viewId) {
        return addPictureSlot(0, viewId, viewId);
    }

    protected PictureItem addPictureView(int key, int viewId) {
        return addPictureSlot(key, viewId, viewId);
    }

    /**
     * Adds the slot to the list for key, creating the list on first use, so repeated calls build
     * ordered groups; the image view and the click view may be different views.
     */
    protected PictureItem addPictureSlot(int key, int imageViewId, int clickViewId) {
        PictureItem item = new PictureItem((ImageView) findViewById(imageViewId));
        bindPictureView(item, findViewById(clickViewId));
        ArrayList<PictureItem> items;
        if (pictureMap.indexOfKey(key) < 0) {
            items = new ArrayList<PictureItem>();
            pictureMap.put(key, items);
        } else {
            items = pictureMap.get(key);
        }
        items.add(item);
        return item;
    }

    protected ArrayList<PictureItem> addPictureSlots(int key, int... viewIds) {
        ArrayList<PictureItem> items = new ArrayList<PictureItem>();
        for (int i = 0; i < viewIds.length; i++) {
            items.add(addPictureSlot(key, viewIds[i], viewIds[i]));
        }
        return items;
    }

    @Override
    public void onPictureCleared(ImageView imageView) {

    }

    protected void bindPictureView(PictureItem item, View clickView) {
        if (item != null && clickView != null) {
            clickView.setOnClickListener(clickListener);
            // The shared listener finds the slot through this tag.
            clickView.setTag(TAG_KEY, item);
        }
    }

    @Override
    public void onPictureReady(boolean ok, File destinationFile, String path, ImageView holder) {
        // Writes to whichever slot currentPicture points at, so currentPicture must be set before
        // a picture is delivered.
        currentPicture.file = destinationFile;
    }

    /**
     * Returns null when no slot was ever added under key; otherwise it returns a new list of the
     * slots whose file exists, in insertion order. For example, two slots with only the second
     * photo taken give a one-item list.
     */
    protected ArrayList<PictureItem> getPicturesByKey(int key) {
        ArrayList<PictureItem> items = pictureMap.get(key);
        ArrayList<PictureItem> result = null;
        if (items != null) {
            result = new ArrayList<PictureItem>();
            for (PictureItem item : items) {
                if (item.file != null && item.file.exists()) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    protected ArrayList<PictureItem> getPictures() {
        return getPicturesByKey(0);
    }

}
