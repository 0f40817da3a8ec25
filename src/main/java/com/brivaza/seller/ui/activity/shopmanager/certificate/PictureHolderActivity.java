/*
 * Base screen that ties clickable image slots to picture files chosen through the inherited
 * picture request. Slots are PictureItem objects kept in numbered groups. Tapping a slot makes it
 * currentPicHolder, sets its image to CENTER_CROP and requests a picture, and onPictureSelected
 * then stores the file in that slot. Subclasses read back the slots whose files exist; group 0
 * holds the ID photos and group 1 the license photo.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.brivaza.lib.util.FileUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.GetPictureActivity;
import com.brivaza.seller.ui.activity.ImageGridListener;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 *  上传图片到图片框的界面
 *
 */
public class PictureHolderActivity extends GetPictureActivity implements ImageGridListener {
    /**
     * Key under which each clickable view carries its PictureItem.
     */
    static final int PIC_TAG_KEY = PictureHolderActivity.class.hashCode();
    /**
     * Set by the click listener before each picture request; onPictureSelected writes into it, so
     * it relies on a tap coming first.
     */
    protected PictureItem currentPicHolder;
    /**
     * Maps a group id to its slots, in the order they were added.
     */
    protected SparseArray<ArrayList<PictureItem>> picHolders = new SparseArray<ArrayList<PictureItem>>();
    
    /**
     * 添加图片组
     */
    private PictureItem addPicHolder(int groupId, int imageViewId, int holderId) {
        PictureItem pictureItem = new PictureItem((ImageView)findViewById(imageViewId));
        View holderView = findViewById(holderId);
        // A missing holder view still yields a slot, but one that can never be tapped.
        if(holderView != null) {
            holderView.setOnClickListener(picClickListener);
            holderView.setTag(PIC_TAG_KEY, pictureItem);
        }
        
        ArrayList<PictureItem> list;
        // Creates the group on first use.
        if(picHolders.indexOfKey(groupId) < 0) {
            list = new ArrayList<PictureItem>();
            picHolders.put(groupId, list);
        } else {
            list = picHolders.get(groupId);
        }
        
        list.add(pictureItem);
        
        return pictureItem;
    }
    
    /**
     * 添加单组图片控件
     * 
     * @param holderId viewId 同时为 imageViewId 和 holderId
     */
    protected final PictureItem addSinglePicHolder(int holderId) {
        return addPicHolder(0, holderId, holderId);
    }
    
    /**
     * 添加图片控件<br>
     * 每个控件会从 viewIds[] 中顺次获取viewId 同时为 imageViewId 和 holderId
     */
    protected final ArrayList<PictureItem> addPicHolders(int group, int... viewIds) {
        ArrayList<PictureItem>  list = new ArrayList<PictureItem>();
        for (int i = 0; i < viewIds.length; i++) {
            list.add(addPicHolder(group, viewIds[i], viewIds[i]));
        }
        
        return list;
    }
    
    /**
     * 获取已选择图片文件的holder
     */
    protected final ArrayList<PictureItem> getValidPicHolders(int group) {
        // Returns null for a group that was never created; otherwise it returns the slots with
        // existing files, in order, which may be an empty list.
        ArrayList<PictureItem> picHolders = this.picHolders.get(group);
        if(picHolders != null) {
            ArrayList<PictureItem> validHolders = new ArrayList<PictureItem>();
            for (PictureItem holder : picHolders) {
                if(holder.file != null && holder.file.exists()) {
                    validHolders.add(holder);
                }
            }
            return validHolders;
        }
        
        return null;
    }
    
    /**
     * 添加营业执照图片holder（组号1）
     * 
     */
    protected final PictureItem getLicensePicHolder() {
        // Each call adds another slot to group 1 rather than fetching an existing one.
        return addPicHolder(1, 
                R.id.enterprise_apply_licensepic_imageview, R.id.enterprise_apply_licensepic_imageview);
    }

    /**
     * 获取身份证图片holder（组号0）
     * 
     */
    protected final ArrayList<PictureItem> getIdPicHolders() {
        return getValidPicHolders(0);
    }
    
    /**
     * 收集已存在的图片文件路径
     */
    protected static ArrayList<String> collectPaths(ArrayList<PictureItem> pics) {
        ArrayList<String> paths = new ArrayList<String>();
        for (PictureItem pictureItem : pics) {
            // Same filter as getValidPicHolders; a file deleted after selection is dropped.
            if (pictureItem.file != null && pictureItem.file.exists()) {
                paths.add(FileUtils.getPath(pictureItem.file));
            }
        }
        
        return paths;
    }
    
    /**
     * 收集已存在的图片文件
     */
    protected static ArrayList<File> collectFiles(ArrayList<PictureItem> pics) {
        ArrayList<File> files = new ArrayList<File>();
        for (PictureItem pictureItem : pics) {
            if (pictureItem.file != null && pictureItem.file.exists()) {
                files.add(pictureItem.file);
            }
        }
        return files;
    }
    
    // 拍裁照回调
    @Override
    public void onPictureSelected(boolean isRequestAlbum, File file, String path, ImageView imageView) {
        // Replaces any earlier file in the slot.
        currentPicHolder.file = file;
    }

    @Override
    public final void onPictureCancelled() {
        // 用户取消选择拍照或者裁剪
    }


    private final View.OnClickListener picClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View view) {
            // Recovers the slot from the tag set in addPicHolder.
            currentPicHolder = (PictureItem)view.getTag(PIC_TAG_KEY);
            currentPicHolder.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            requestGetPicture();
        }
    };
}
