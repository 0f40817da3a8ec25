/*
 * Lets the user build a list of up to 10 pictures from an album screen or the camera and shows
 * them in a draggable grid. selectedUrls holds the chosen paths and is handed both to the
 * DragGridAdapter and to the album screen. openAlbum and openCamera start activities for result,
 * and the hosting Activity must forward its results to handleActivityResult, which routes them by
 * request code. The camera file name is kept in saved instance state so the photo can be found if
 * the view is recreated before the camera returns.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.CacheDirs;
import com.brivaza.seller.basefunction.picture.activity.AlbumActivity;
import com.brivaza.seller.business.fast_upload.queue.ItemUpdateListener;
import com.brivaza.seller.business.fast_upload.queue.UploadItem;
import com.brivaza.seller.business.popularize_goods.view.draggridview.DragGridAdapter;
import com.brivaza.seller.business.popularize_goods.view.draggridview.DragGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DragGridAddPictureView extends DragGridView implements ItemUpdateListener {
    /**
     * Paths of the chosen pictures; the adapter, the album screen and getSelectCount all read from
     * this list.
     */
    ArrayList<String> selectedUrls = new ArrayList<>();
    DragGridAdapter pictureAdapter;

    private String cameraFileName = "";
    private File cameraFile;
    
    PictureActionListener actionListener;

    public DragGridAddPictureView(Context context) {
        super(context);
    }

    public DragGridAddPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    /**
     * Sends the current selection and a limit of 10 to the album; its result comes back with
     * request code 8, handled by handleAlbumResult. The context must be an Activity or the cast
     * fails.
     */
    final void openAlbum() {
        Intent intent = new Intent(getContext(), AlbumActivity.class);
        intent.putExtra("selected_item", selectedUrls);
        intent.putExtra("max_select", 10);
        ((Activity) getContext()).startActivityForResult(intent, 8);
    }

    /**
     * The millisecond timestamp pattern gives each shot its own name; the camera result comes back
     * with request code 7.
     */
    final void openCamera() {
        cameraFileName = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date()) + ".jpg";
        cameraFile = new File(CacheDirs.getImageDir(), cameraFileName);
        ((Activity) getContext()).startActivityForResult(ApkIntents.createCameraIntent(cameraFile), 7);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The camera's file name outlives the activity when the system recreates it meanwhile.
        Bundle state = new Bundle();
        // Wraps the parent's state under "super" so onRestoreInstanceState can unwrap it before
        // passing it on.
        state.putParcelable("super", super.onSaveInstanceState());
        state.putString("camera_file_name", cameraFileName);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        // Only the name is restored, so cameraFile stays null here; handleCameraResult rebuilds
        // the File from this name.
        cameraFileName = bundle.getString("camera_file_name");
        super.onRestoreInstanceState(bundle.getParcelable("super"));
    }

    private void initAdapter() {
        // The adapter works on selectedUrls itself, is capped at 10 and reports item changes back
        // through onItemUpdated.
        pictureAdapter = new DragGridAdapter(getContext(), selectedUrls, 10, new PictureAddListener(this), this);
        setAdapter(pictureAdapter);
    }

    /**
     * Acts only on RESULT_OK, but always returns the current selection count, so a cancelled pick
     * still reports how many pictures there are.
     */
    public int handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 7:
                    handleCameraResult();
                    break;
                case 8:
                    handleAlbumResult(data);
                    break;
                case 2:
                    ((Activity) getContext()).finish();
                    break;
                default:
            }
        }
        return selectedUrls.size();
    }

    private void handleAlbumResult(Intent mData) {
        // The album returns its changes as separate "add" and "remove" lists; removals are applied
        // first.
        ArrayList<String> addUrls = mData.getStringArrayListExtra("add");
        ArrayList<String> removeUrls = mData.getStringArrayListExtra("remove");
        removeUrls(removeUrls);
        ArrayList<String> filterValidUrls = filterValidUrls(addUrls);
        for (int i = 0; i < filterValidUrls.size(); i++) {
            // Skips paths already chosen; for example, selected [a, b] plus added [b, c] gives [a,
            // b, c].
            if (!selectedUrls.contains(filterValidUrls.get(i))) {
                selectedUrls.add(filterValidUrls.get(i));
            }
        }
        pictureAdapter.setPhotos(selectedUrls);
    }

    private void handleCameraResult() {
        // cameraFile is null after a restore, so the File is rebuilt from the saved name.
        if (cameraFile == null) {
            cameraFile = new File(CacheDirs.getImageDir(), cameraFileName);
        }

        // The media scan broadcast makes the new photo visible to other gallery apps.
        getContext().sendBroadcast(ApkIntents.createMediaScanIntent(cameraFile));
        String key = cameraFile.getAbsolutePath();
        selectedUrls.add(key);
        pictureAdapter.setPhotos(selectedUrls);
    }

    // 过滤选择的图片链接，确保图片路径是有效的
    public ArrayList<String> filterValidUrls(ArrayList<String> inputUrls) {
        // Always returns a new list, which is empty for null or empty input.
        ArrayList<String> urls = new ArrayList<String>();
        if (inputUrls == null || inputUrls.isEmpty()) {
            return urls;
        }
        for (String url : inputUrls) {
            if (isValidUrl(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    @Override
    public void onItemUpdated(UploadItem item) {
        // Redraws the grid from selectedUrls, then passes the item on to the listener if one is
        // set.
        pictureAdapter.setPhotos(selectedUrls);
        if (actionListener != null) {
            actionListener.onPictureItemAction(item);
        }
    }

    // 检查图片有效性
    public boolean isValidUrl(String inputUrl) {
        // Null or empty strings are rejected.
        if (TextUtils.isEmpty(inputUrl)) {
            return false;
        }

        // 去掉标识符
        if (inputUrl.startsWith("file://")) {
            inputUrl = inputUrl.substring(8);
        }

        if (inputUrl.startsWith("http://") && !selectedUrls.contains(inputUrl)) {

        }
        return true;

    }

    public int getSelectCount() {
        return selectedUrls.size();
    }

    // 获取图片链接
    public ArrayList<String> getUrls() {
        // pictureAdapter is null when the single-argument constructor was used, because that
        // constructor does not call initAdapter.
        if (pictureAdapter != null) {
            return pictureAdapter.getPhotoList();
        } else {
            return new ArrayList<String>();
        }
    }

    public void setActionListener(PictureActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setUrls(ArrayList<String> urls) {
        // Null or empty input is ignored; otherwise the filtered paths are appended to the current
        // selection.
        if (urls != null && !urls.isEmpty()) {
            selectedUrls.addAll(filterValidUrls(urls));
            pictureAdapter.setPhotos(selectedUrls);
        }
    }

    private void removeUrls(ArrayList<String> removeUrls) {
        // Drops every selected entry that equals an entry of removeUrls.
        for (int i = 0; i < removeUrls.size(); i++) {
            for (int j = 0; j < selectedUrls.size(); j++) {
                String url = selectedUrls.get(j);
                if (url.equals(removeUrls.get(i))) {
                    selectedUrls.remove(url);
                }
            }
        }

    }
}
