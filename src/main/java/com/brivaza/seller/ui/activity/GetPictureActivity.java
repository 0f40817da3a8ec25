/*
 * Base for screens that need a picture from the album or the camera. pickImageInto stores the
 * target view and the listener, then shows an action sheet whose choice is handled by
 * PickOptionListener. onActivityResult turns the album Uri or the camera file into photoFile.
 * notifyResult processes that file with ImageFileUtil, shows it in the target view when one is
 * set, and passes it to the listener. The target and listener live in fields, so only one pick can
 * be in progress.
 */
package com.brivaza.seller.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.brivaza.lib.util.ApkInstaller;
import com.brivaza.lib.util.BitmapUtils;
import com.brivaza.lib.util.ImageFileUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.ui.dialog.ActionSheetDialog;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照与选择已有图片封装
 */
public class GetPictureActivity extends BaseActivity {

    File photoFile;
    ImageView imageView;
    ImageGridListener callback;

    /**
     * Masking the hash with 0xffff keeps each request code in 0..65535, the low 16 bits allowed
     * for activity request codes.
     */
    protected final static int requestAlbum = ("ACTION_GET_PIC_FROM_ALBUM").hashCode() & 0xffff;
    protected final static int requestCamera = ("ACTION_GET_PIC_FROM_CAMERA").hashCode() & 0xffff;

    private void notifyResult(boolean fromCamera) {
        //处理图片
        String path = ImageFileUtil.process(photoFile);
        if (imageView != null) {
            ImageLoader2.display(path, imageView);
        }
        if (callback != null) {
            callback.onImageSelected(fromCamera, photoFile, path, imageView);
        }

    }

    /**
     * 获取拍照的照片文件
     */
    protected static File createPhotoFile() {
        // Places the photo in the public DCIM directory under a name made from the current date
        // plus ".jpg".
        String fileName = new SimpleDateFormat("", Locale.getDefault()).format(new Date()) + ".jpg";
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
    }

    /**
     * 弹出dialog，获得图片
     *
     * @param target   当imageview可以指定时
     * @param callback 获取结果的回调
     */
    public final void pickImageInto(ImageView target, ImageGridListener callback) {
        imageView = target;
        this.callback = callback;
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setItems(getResources().getStringArray(R.array.pick_image_options)).setOnItemClickListener(new PickOptionListener(this));
        dialog.setOnCancelListener(new PickCancelListener(this));
        dialog.show();
    }

    /**
     * Offers two entries paired by index with the data values 2 and 4; PickOptionsClickListener
     * receives both lists to map a tap to its value.
     */
    protected final void pickImageWithOptions(ImageView imageView, PickOptionsCallback callback) {
        ArrayList<String> items = new ArrayList<String>();
        ArrayList<Integer> datas = new ArrayList<Integer>();
        items.add("");
        datas.add(2);
        items.add("");
        datas.add(4);
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setItemList(items).setOnItemClickListener(new PickOptionsClickListener(this, callback, datas, imageView)).show();
    }

    public final void pickImage(ImageGridListener callback) {
        this.pickImageInto(null, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel is checked before the request code, so any canceled request reaches the
        // listener's onCancel.
        if (resultCode == RESULT_CANCELED) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        if (requestCode == requestAlbum) { //从相册选择图片,data不为空
            // An album result without a data Uri is dropped, and the listener is not called.
            if (data != null && data.getData() != null) {
                String imagePath = BitmapUtils.getPath(this, data.getData());
                photoFile = new File(imagePath);
                notifyResult(false);
            }

        } else if (requestCode == requestCamera) {//只能这样进行通知
            // photoFile must already point to the file the camera wrote. The scan broadcast makes
            // the new photo visible to the media store before the listener is notified.
            sendBroadcast(ApkInstaller.createScanIntent(photoFile));
            notifyResult(true);
        }

    }
}
