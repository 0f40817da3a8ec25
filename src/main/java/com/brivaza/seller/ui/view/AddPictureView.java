package com.brivaza.seller.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivaza.lib.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.goods.GoodsImage;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.ImageBrowseActivity;
import com.brivaza.seller.ui.activity.goodsmanager.PictureItem;
import com.brivaza.seller.ui.activity.goodsmanager.UploadStatus;
import com.brivaza.seller.ui.activity.goodsmanager.PictureUploader;
import com.brivaza.seller.ui.activity.goodsmanager.PictureViewCallback;
import com.brivaza.seller.ui.view.draggridview.DragGridView;
import com.brivaza.seller.ui.view.draggridview.PictureGridAdapter;
import com.brivaza.seller.ui.view.draggridview.PictureGridCallback;

import java.util.ArrayList;

/**
 * 添加图片视图
 */
public class AddPictureView extends LinearLayout implements PictureViewCallback, PictureGridCallback {

    private View addLayout;

    private DragGridView gridView;

    private PictureGridAdapter adapter;

    //上传接口对象
    private PictureUploader uploader;

    /**
     * Read once by the PictureGridAdapter constructor, so changing this field later does not
     * change the adapter's limit.
     */
    private int maxCount = 5;

    /**
     * The adapter holds this same list instance, so it is only changed in place (add, remove,
     * clear) and never reassigned.
     */
    private ArrayList<PictureItem> pictures = new ArrayList<PictureItem>();

    PictureChangeListener changeListener;

    @SuppressLint("NewApi")
    public AddPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //编辑器模式下不初始化
        if (this.isInEditMode()) {
            return;
        }
        // The uploader needs a BaseActivity; any other context fails at inflation time rather than
        // later on upload.
        if (!(context instanceof BaseActivity)) {
            throw new IllegalArgumentException("BaseActivity needed.");
        }
        uploader = new PictureUploader((BaseActivity) context, this);
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_add_picture, AddPictureView.this, true);
        addLayout = findViewById(R.id.quick_release_add_pic_layout);
        addLayout.setOnClickListener(new ApplyUploadCallback(this));
        adapter = new PictureGridAdapter(context, pictures, maxCount, this);
        gridView = (DragGridView) findViewById(R.id.dragGridView);
        ViewUtil.initView(gridView);
        gridView.setAdapter(adapter);
    }

    public final void updateView() {
        // adapter is null only in the editor preview, where the constructor returns early.
        if (null != adapter) {
            if (pictures.isEmpty()) {
                showAddLayout();
            } else {
                addLayout.setVisibility(GONE);
                gridView.setVisibility(VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final void setChangeListener(PictureChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public final void onAddClicked() {
        changeListener.onAddClicked();
    }

    @Override
    public final void onPictureRemoved(int position) {
        PictureItem item = pictures.get(position);
        item.getLocalPath();
        // The listener is told before the item leaves the list, while position still points at it.
        changeListener.onPictureRemoved();
        item = pictures.remove(position);
        // Cancels the removed item's upload, then refreshes the adapter and lets the grid drop its
        // drag state for that index.
        uploader.cancel(item);
        adapter.notifyDataSetChanged();
        gridView.onItemRemoved(position);
        if (null != adapter && pictures.isEmpty()) {
            showAddLayout();
        }
    }

    @Override
    public final void onPictureChanged(PictureItem item) {
        adapter.notifyDataSetChanged();
        changeListener.onPictureChanged(item);
    }

    @Override
    public final void openPicture(int position) {
        PictureItem item = pictures.get(position);
        // Tapping a failed or cancelled picture retries its upload instead of opening the browser.
        if (item.getStatus() == UploadStatus.FAILED || item.getStatus() == UploadStatus.CANCELLED) {
            uploader.retry(item);
            return;
        }

        // Every picture's display path is passed so the browser can page through all of them,
        // starting at the tapped index.
        ArrayList<String> buffer = new ArrayList<String>();
        for (PictureItem picture : pictures) {
            buffer.add(picture.getDisplayPath());
        }
        Intent intent = ImageBrowseActivity.createIntent(getContext(), buffer, position);
        getContext().startActivity(intent);
    }

    private void showAddLayout() {
        addLayout.setVisibility(VISIBLE);
        gridView.setVisibility(GONE);
    }

    /**
     * Items are rebuilt from already uploaded images; nothing is uploaded and the grid is not
     * refreshed here.
     */
    public final void setImages(ArrayList<GoodsImage> goodsImages) {
        pictures.clear();
        for (GoodsImage goodsImage : goodsImages) {
            pictures.add(new PictureItem(goodsImage));
        }
    }

    /**
     * 是否已经上传完成
     */
    public final boolean isAllUploaded() {
        // An empty list counts as fully uploaded.
        for (PictureItem picture : pictures) {
            if (picture.getStatus() != UploadStatus.SUCCEEDED) {
                return false;
            }
        }
        return true;
    }

    public final int getCount() {
        return pictures.size();
    }

    public final int getMaxCount() {
        return maxCount;
    }

    /**
     * 过滤出有效的图片
     */
    public final ArrayList<String> filterValidImages(ArrayList<String> imagePaths) {
        ArrayList<String> virifiedPaths = new ArrayList<String>();
        if (null != imagePaths && !imagePaths.isEmpty()) {
            for (String imagePath : imagePaths) {
                if (addPicture(imagePath)) {
                    virifiedPaths.add(imagePath);
                }
            }
        }
        return virifiedPaths;
    }

    public final void removePictures(ArrayList<String> filePaths) {
        if (null != filePaths && !filePaths.isEmpty()) {
            // Walks backwards so removing index i does not shift entries not yet visited; matching
            // is on the stored local path, and only the list is changed.
            for (int i = pictures.size() - 1; i >= 0; i--) {
                if (filePaths.contains(pictures.get(i).getLocalPath())) {
                    pictures.remove(i);
                }
            }
        }
    }

    public final boolean addPicture(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return false;
        }
        if (localPath.startsWith("file://")) {
            localPath = localPath.substring(7);
        }
        //去重
        if (localPath.startsWith("/")) {
            for (PictureItem picture : pictures) {
                if (localPath.equals(picture.getLocalPath())) {
                    return false;
                }
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory.
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(localPath, opts);

            // A failed decode leaves both sizes at -1, so unreadable files are rejected here too;
            // an 800x600 image is rejected because 600 < 640.
            if (opts.outWidth < 640 || opts.outHeight < 640) {
                changeListener.onImageTooSmall();
                return false;
            }
        }

        PictureItem item = new PictureItem(localPath);
        pictures.add(item);
        // Only absolute local paths are uploaded; other paths are kept in the list without an
        // upload.
        if (localPath.startsWith("/")) {
            uploader.upload(item);
        }
        return true;
    }

    public final void retryUpload(int position) {
        uploader.retryUpload(position);
    }

    /**
     * 返回所有文件的本地路径
     */
    public final ArrayList<String> getPicturePaths() {
        ArrayList<String> buffer = new ArrayList<String>();
        for (PictureItem picture : pictures) {
            // Items with an empty local path are skipped, so the result can be shorter than
            // getCount().
            if (!TextUtils.isEmpty(picture.getLocalPath())) {
                buffer.add(picture.getLocalPath());
            }
        }
        return buffer;
    }

    /**
     * 返回所有已上传图片
     */
    public final ArrayList<GoodsImage> getGoodsImages() {
        ArrayList<GoodsImage> buffer = new ArrayList<GoodsImage>();
        for (PictureItem picture : pictures) {
            // Only successfully uploaded pictures are returned, in list order.
            if (picture.getStatus() == UploadStatus.SUCCEEDED) {
                GoodsImage goodsImage = new GoodsImage();
                goodsImage.setFileId(picture.getFileId());
                goodsImage.setImageUrl(picture.getImageUrl());
                buffer.add(goodsImage);
            }
        }
        return buffer;
    }
}
