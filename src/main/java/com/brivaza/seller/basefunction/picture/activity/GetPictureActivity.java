/*
 * Base activity that lets a subclass obtain a picture from the system album or the camera and
 * report it through a PictureCallback. pickImage stores the target ImageView and callback in
 * fields and shows a source menu, which PickOptionListener and PickCancelListener handle.
 * onActivityResult resolves the result to photoFile, then onNickDialogClosed displays it and calls
 * onPictureReady. showPhotoActions offers preview, repick or delete for an existing picture and
 * reports the chosen code through PictureActionCallback.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.framework.util.CacheDirs;
import com.brivaza.framework.util.FileUriHelper;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuDialog2;
import com.brivaza.seller.common.view.SimpleDialog;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 类    名：GetPictureActivity
 * 功能简介：从相机和相册获取图片
 */

public class GetPictureActivity extends BaseActivity {

    /**
     * Masking with 0xFFFF keeps each code within 0 to 65535, whatever sign the string hash has.
     */
    protected final static int ALBUM_REQUEST_CODE = "ACTION_GET_PIC_FROM_ALBUM".hashCode() & 0xFFFF;
    protected final static int CAMERA_REQUEST_CODE = "ACTION_GET_PIC_FROM_CAMERA".hashCode() & 0xFFFF;

    /**
     * Set from the album result, or before the camera is launched; a camera result relies on the
     * value stored at launch.
     */
    File photoFile;

    /**
     * 检查相机是否可用.
     *
     * @return 相机是否可用
     */
    boolean checkCameraAvailable() {
        // 检查照相机是否可用
        boolean status = true;
        Camera c = null;
        try {
            // Opening and at once releasing the camera tests availability and frees it for the
            // camera app started afterwards.
            c = Camera.open();
        }
        catch (Exception e) {
            e.printStackTrace();
            status = false;
        }
        if (c != null) {
            c.release();
        }

        // 如果不可用
        if (!status) {
            // When the camera cannot be opened, a one-button prompt that only dismisses itself is
            // shown and false is returned.
            SimpleDialog dialog = new SimpleDialog(this, 0);
            dialog.setTitle(getResources().getString(R.string.prompt));
            dialog.setMessageText(getResources().getString(R.string.camera_disable));
            dialog.setOkText(getResources().getString(R.string.ok));
            dialog.setOkListener(new DismissDialogListener(this, dialog));
            dialog.show();
            dialog.getSeparatorView().setVisibility(View.GONE);
        }
        return status;
    }



    /**
     * 显示选择图片的菜单.
     *
     * @param options  当前图片具有的操作（1 预览、2 重新选择、4 删除）
     * @param imageView 图片View
     * @param callback 操作结果回调
     */
    protected void showPhotoActions(int options, final ImageView imageView, final PictureActionCallback callback) {
        // items and actions are parallel lists, and a menu position indexes actions; e.g. options
        // 6 yields items 重新选择 and 删除 with actions [2, 4], so position 1 reports 4.
        ArrayList<String> items = new ArrayList<String>();
        final ArrayList<Integer> actions = new ArrayList<Integer>();

        if ((options & 1) == 1) {
            items.add("预览照片");
            actions.add(1);
        }
        if ((options & 2) == 2) {
            items.add("重新选择");
            actions.add(2);
        }
        if ((options & 4) == 4) {
            items.add("删除");
            actions.add(4);
        }

        new MenuDialog(GetPictureActivity.this).setItemsFromList(items).setListener(new PopupItemListener(this, callback, actions, imageView)).show();
    }

    /**
     * 使用pickImage时显示图片的View和加载完毕的回调.
     */
    ImageView imageView;
    /**
     * Each pickImage call overwrites both fields, so only the most recent pick receives results.
     */
    PictureCallback callback;

    /**
     * 选择图片.
     *
     * @param imageView 图片View
     * @param callback 操作结果回调
     */
    public void pickImage(ImageView imageView, PictureCallback callback) {
        this.imageView = imageView;
        this.callback = callback;
        MenuDialog2 dialog = new MenuDialog2(this);
        dialog.setItems(getResources().getStringArray(R.array.pick_image_options)).setOnItemClickCallback(new PickOptionListener(this));
        dialog.setOnCancelListener(new PickCancelListener(this));
        dialog.show();
    }

    /**
     * Options 6 is 2 | 4, so only repick and delete are offered.
     */
    protected void showEditActions(ImageView imageView, PictureActionCallback callback) {
        // 重新选择 | 删除
        showPhotoActions(6, imageView, callback);
    }

    /**
     * 选择图片，结果直接回调.
     *
     * @param callback 回调函数
     */
    public void pickImageWithCallback(PictureCallback callback) {
        // A null imageView makes onNickDialogClosed skip displaying and passes null to the
        // callback.
        pickImage(null, callback);
    }


    /**
     * 生成文件名，相机会写入到这个文件.
     *
     * @return 写入到的文件
     */
    protected File addBackButton() {
        // Names the file down to the millisecond inside CacheDirs.getImageDir(); the camera intent
        // is pointed at it.
        String jpgName = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date()) + ".jpg";
        return new File(CacheDirs.getImageDir(), jpgName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancel from either source clears the picture through the callback before the request
        // code is checked.
        if (resultCode == RESULT_CANCELED) {
            // 清空结果
            if (callback != null) {
                callback.onPictureCleared(imageView);
            }
            return;
        }

        if (requestCode == ALBUM_REQUEST_CODE) {
            if (data != null && data.getData() != null) {
                photoFile = new File(BitmapUtils.getPathFromUri(this, data.getData()));
                onNickDialogClosed(false);
            }
        }
        else if (requestCode == CAMERA_REQUEST_CODE) {

            // 刷新媒体数据库
            sendBroadcast(ApkIntents.createMediaScanIntent(photoFile));
            // The media scan above registers the file the camera wrote before it is reported with
            // isBuildIn true.
            onNickDialogClosed(true);
        }
    }
    private void onNickDialogClosed(boolean isBuildIn) {
        String path = FileUriHelper.toUriString(photoFile);

        if (imageView != null) {
            ImageLoader2.displayImage(path, imageView);
        }

        if (callback != null) {
            callback.onPictureReady(isBuildIn, photoFile, path, imageView);
        }
    }
}
