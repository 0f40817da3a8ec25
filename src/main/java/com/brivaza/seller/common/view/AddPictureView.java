/*
 * Hosts a picture picker made of an add button and a drag-sortable grid of upload items, both
 * inflated in the constructor from one layout. The imageItems list backs the grid adapter, and
 * every getter reads from it. The grid reports add, delete and tap actions through the
 * OnItemActionListener methods. The UploadQueue reports progress through onItemChanged. Both kinds
 * of event are forwarded to the PictureActionListener. setActionListener must be called before any
 * of these events arrive, because the callbacks use that listener without a null check.
 */
package com.brivaza.seller.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.basefunction.picture.activity.ImageBrowseActivity;
import com.brivaza.seller.business.fast_upload.queue.QueueListener;
import com.brivaza.seller.business.fast_upload.queue.UploadItem2;
import com.brivaza.seller.business.fast_upload.queue.UploadQueue;
import com.brivaza.seller.business.fast_upload.queue.UploadState2;
import com.brivaza.seller.business.popularize_goods.view.draggridview.DragGridAdapter2;
import com.brivaza.seller.business.popularize_goods.view.draggridview.DragGridView;
import com.brivaza.seller.business.popularize_goods.view.draggridview.OnItemActionListener;
import com.brivaza.seller.model.goods.GoodsImage;

import java.util.ArrayList;

public class AddPictureView extends LinearLayout implements QueueListener,
        OnItemActionListener {

    private View addPicLayout;
    private DragGridView gridView;
    private DragGridAdapter2 adapter;
    PictureActionListener actionListener;
    /**
     * Default cap of five images. It is passed to the adapter at construction, and setMaxSize
     * updates both the field and the adapter.
     */
    private int maxSize = 5;

    private ArrayList<UploadItem2> imageItems = new ArrayList<>();
    private UploadQueue uploadManager;

    @SuppressLint("NewApi")
    public AddPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 防止在AS的VisualEdittor中加载该控件
        if (!isInEditMode()) {
            // The upload queue needs the hosting activity, so placing this view anywhere other
            // than a BaseActivity fails at inflation time.
            if (!(context instanceof BaseActivity)) {
                throw new IllegalArgumentException("BaseActivity needed.");
            }
            uploadManager = new UploadQueue((BaseActivity) context, this);

            LayoutInflater.from(context).inflate(R.layout.view_add_picture,
                    this, true);
            addPicLayout = this
                    .findViewById(R.id.quick_release_add_pic_layout);
            // Taps on the add button go to AddPictureClickListener, which is given this view.
            addPicLayout.setOnClickListener(new AddPictureClickListener(this));
            adapter = new DragGridAdapter2(context, imageItems, maxSize, this);
            gridView = (DragGridView) findViewById(R.id.dragGridView);
            ViewUtil.setup(gridView);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void onAddClick() {
        actionListener.onAddClick();
    }

    @Override
    public void onDeleteClick(int position) {
        // The listener gets the path and position before the item is removed, so it still sees the
        // original index.
        actionListener.onDeleteClick(imageItems.get(position).getPath(), position);
        UploadItem2 removeItem = imageItems.remove(position);
        // The item is dropped from the upload queue as well as from the list.
        uploadManager.removeItem(removeItem);
        // 刷新
        adapter.notifyDataSetChanged();
        gridView.scrollWhenReady(position);

        // Deleting the last picture brings the add button back. For example, with one item,
        // deleting position 0 empties the list, and showAddLayout hides the grid.
        if (adapter != null && imageItems.isEmpty()) {
            showAddLayout();
        }
    }

    @Override
    public void onItemChanged(UploadItem2 item) {
        adapter.notifyDataSetChanged();
        actionListener.onItemChanged(item);
    }

    /**
     * 显示添加按钮,隐藏列表
     */
    public void showAddLayout() {
        addPicLayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        UploadItem2 item = imageItems.get(position);
        // Tapping a failed or cancelled item retries its upload instead of opening the browser.
        if (item.getState() == UploadState2.FAILED
                || item.getState() == UploadState2.CANCELLED) {
            uploadManager.requeueItem(item);
        } else {
            // The browser gets every item's URI in list order plus the tapped position. Tapping
            // index 2 of four items opens it on the third picture.
            ArrayList<String> imageUrls = new ArrayList<String>();
            for (UploadItem2 entry : imageItems) {
                imageUrls.add(entry.getUri());
            }
            Intent intent = ImageBrowseActivity.createIntent2(getContext(),
                    imageUrls, position);
            getContext().startActivity(intent);
        }
    }

    public int getImageCount() {
        return imageItems.size();
    }

    /**
     * Entries with a null or empty local path are skipped, so the result can be shorter than
     * getImageCount.
     */
    public ArrayList<String> getImagesLocal() {
        ArrayList<String> images = new ArrayList<String>();
        for (UploadItem2 entry : imageItems) {
            if (!TextUtils.isEmpty(entry.getPath())) {
                images.add(entry.getPath());
            }
        }
        return images;
    }

    public ArrayList<GoodsImage> getImagesUploaded() {
        ArrayList<GoodsImage> images = new ArrayList<GoodsImage>();
        for (UploadItem2 entry : imageItems) {
            // Only finished uploads become GoodsImage entries with a file id and URL. Pending,
            // failed and cancelled items are left out.
            if (entry.getState() == UploadState2.SUCCEEDED) {
                GoodsImage image = new GoodsImage();
                image.setFileId(entry.getFileId());
                image.setImageUrl(entry.getUrl());
                images.add(image);
            }
        }
        return images;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setActionListener(PictureActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setGoodsId(int goodsId) {
        // The goods id is handed to the queue as its source type.
        uploadManager.setSourceType(goodsId);
    }

    public void setImages(ArrayList<String> images) {
        // The list is cleared and refilled in place, keeping the same object the adapter received.
        // Nothing here refreshes the adapter or changes which layout is visible.
        imageItems.clear();
        for (String entry : images) {
            imageItems.add(new UploadItem2(entry));
        }
    }

    public void setImagesUploaded(ArrayList<GoodsImage> images) {
        imageItems.clear();
        for (GoodsImage entry : images) {
            imageItems.add(new UploadItem2(entry));
        }
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        // This relies on the adapter having been created, which happens only when the constructor
        // runs outside edit mode.
        adapter.setMaxCount(maxSize);
    }

}
