/*
 * Shows a full-screen picker whose children slide up one after another and which offers the camera
 * or the album; the chosen pictures are sent on to GoodsFastUploadActivity. The host activity must
 * pass its activity results to handleActivityResult (codes 7 and 8) or to
 * handleMultiActivityResult (codes 9 and 10), matching the constructor used. Both kinds of result
 * fill selectedPaths, the list passed on, and pictures, a list of UploadItem2 in which absolute
 * paths are kept unique. dismiss is overridden to slide the children out first, and
 * DismissDialogRunnable later calls superDismiss to close the dialog.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.framework.util.CacheDirs;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.picture.activity.AlbumActivity;
import com.brivaza.seller.business.fast_upload.activity.GoodsFastUploadActivity;
import com.brivaza.seller.business.fast_upload.queue.UploadItem2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PictureSelectDialog extends AutoDismissDialog implements View.OnClickListener {

    /**
     * Name of the last camera shot; onPhotoTaken rebuilds tempFile from it when tempFile is null.
     */
    private String tempFileName = "";
    private File tempFile;

    private ImageView cancelImage;
    private LinearLayout parentPicLayout;
    private LinearLayout cameraLayout;
    private LinearLayout albumLayout;
    private ViewGroup parentLayout;
    /**
     * The picked images as upload items; addPicture keeps the absolute paths in this list unique.
     */
    private ArrayList<UploadItem2> pictures = new ArrayList<UploadItem2>();
    private LinearLayout cancelLayout;

    /**
     * Request codes the host uses to route results: 7 and 8 in single mode, 9 and 10 in multi
     * mode.
     */
    public int cameraRequestCode;
    public int albumRequestCode;
    private boolean multiSelect;
    /**
     * Posts the staggered slide animations and the delayed real dismiss on the looper of the
     * thread that built the dialog.
     */
    private Handler handler = new Handler();
    /**
     * Paths handed to the album as its preselection and to GoodsFastUploadActivity as the result.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    private FragmentActivity activity;

    public PictureSelectDialog(FragmentActivity activity) {
        super(activity, false, R.style.Base2Dialog);
        this.setAutoDismiss(false);
        this.activity = activity;
        cameraRequestCode = 7;
        albumRequestCode = 8;
    }

    public PictureSelectDialog(FragmentActivity activity, boolean multiSelect) {
        super(activity, true, R.style.Base2Dialog);
        this.setAutoDismiss(false);
        this.activity = activity;
        this.multiSelect = multiSelect;
        if (multiSelect) {
            cameraRequestCode = 9;
            albumRequestCode = 10;
        } else {
            cameraRequestCode = 7;
            albumRequestCode = 8;
        }
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_picture_dialog, null);
        // The content view is sized to the full screen size reported by DensityUtil2.
        fitToScreen(view);
        cancelImage = (ImageView) view.findViewById(R.id.img_cancle);
        parentPicLayout = (LinearLayout) view.findViewById(R.id.lly_parentpic);
        cameraLayout = (LinearLayout) view.findViewById(R.id.lly_camera);
        albumLayout = (LinearLayout) view.findViewById(R.id.lly_ablum);
        parentLayout = (LinearLayout) view.findViewById(R.id.lly_parent);
        cancelLayout = (LinearLayout) view.findViewById(R.id.lly_cancle);
        cancelImage.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        return view;
    }

    private void fitToScreen(View view) {
        Point point = DensityUtil2.getScreenSize(getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(point.x, point.y));
    }

    @Override
    public void show() {
        super.show();
        animateChildrenIn(parentLayout);
    }

    /**
     * 弹窗入场动画
     * 
     * @param viewGroup
     */
    private void animateChildrenIn(ViewGroup viewGroup) {
        View child;
        // Every child is hidden first; each child with a non-zero id gets a SlideInRunnable
        // delayed by its index times 50 ms, so four such children start at 0, 50, 100 and 150 ms.
        // A child with id 0 stays hidden.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            child = viewGroup.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
            if (0 != child.getId()) {
                handler.postDelayed(new SlideInRunnable(this, child), i * 50);
            }
        }
    }

    /**
     * 播放出场动画后关闭弹窗
     */
    @Override
    public void dismiss() {
        // Does not close the dialog at once: the exit animation runs first, and a posted
        // DismissDialogRunnable closes the dialog afterwards.
        animateChildrenOut(parentLayout);
    }

    void superDismiss() {
        super.dismiss();
    }

    private void animateChildrenOut(ViewGroup viewGroup) {
        View child;
        // Children leave in reverse order, with child i starting after (count - i - 1) times 30
        // ms. The real dismiss is posted only for the child with id lly_cancle, at (count - i)
        // times 30 + 80 ms. With four children and that child last, the slides start at 90, 60, 30
        // and 0 ms and the close comes at 110 ms. If no child has that id, the dialog stays open.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            child = viewGroup.getChildAt(i);
            child.setOnClickListener(this);
            handler.postDelayed(new SlideOutRunnable(this, child), (viewGroup.getChildCount() - i - 1) * 30);
            if(child.getId()==R.id.lly_cancle){
                handler.postDelayed(new DismissDialogRunnable(this), (viewGroup.getChildCount()-i)*30+80);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_camera:
                // Each pick starts from an empty selection, so a new camera or album pick replaces
                // the previous one.
                selectedPaths.clear();
                pictures.clear();
                openCamera();
                break;
            case R.id.lly_ablum:
                selectedPaths.clear();
                pictures.clear();
                openAlbum();
                break;
            case R.id.img_cancle:
                this.dismiss();
                break;
            default:
                break;
        }
        
    }

    private void openAlbum() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("selected_item", selectedPaths);
        // The album may return at most 10 images.
        intent.putExtra("max_select", 10);
        activity.startActivityForResult(intent, albumRequestCode);
    }

    private void openCamera() {
        // The file is named by a timestamp down to the millisecond, so successive shots get
        // distinct names.
        tempFileName = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date()) + ".jpg";
        tempFile = new File(CacheDirs.getImageDir(), tempFileName);
        activity.startActivityForResult(ApkIntents.createCameraIntent(tempFile), cameraRequestCode);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only on RESULT_OK: code 2 finishes the host activity, 7 records the
        // photo and 8 applies the album changes. The dialog is dismissed in every case, cancelled
        // results included.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    activity.finish();
                    break;
                case 7:
                    onPhotoTaken();
                    break;
                case 8:
                    updateSelection(data);
                    break;
                default:
                    break;
            }
        }

        dismiss();
    }

    public void handleMultiActivityResult(int requestCode, int resultCode, Intent data) {
        // Same handling as handleActivityResult, but for the multi-select codes 9 and 10.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    activity.finish();
                    break;
                case 9:
                    onPhotoTaken();
                    break;
                case 10:
                    updateSelection(data);
                    break;
                default:
                    break;
            }
        }

        dismiss();

    }

    /**
     * 更新选中的文件
     * 
     * @param data
     */
    private void updateSelection(Intent data) {
        ArrayList<String> addItem = data.getStringArrayListExtra("add");
        ArrayList<String> removeItem = data.getStringArrayListExtra("remove");
        removeSelected(removeItem);
        selectedPaths.addAll(addPictures(addItem));
        removePictures(removeItem);
        startUploadActivity();
    }

    private void onPhotoTaken() {
        // 通知图库已经产生一张新图片
        if (tempFile == null) {
            tempFile = new File(CacheDirs.getImageDir(), tempFileName);
        }
        activity.sendBroadcast(ApkIntents.createMediaScanIntent(tempFile));

        String imagePath = tempFile.getAbsolutePath();
        selectedPaths.add(imagePath);
        addPicture(imagePath);
        // Opens the upload screen with selectedPaths at once; the caller dismisses the dialog
        // afterwards.
        startUploadActivity();
    }

    private void removeSelected(ArrayList<String> removeItem) {
        String imagePath;
        // Drops from selectedPaths every entry equal to an entry in removeItem.
        for (int i = 0; i < removeItem.size(); i++) {
            for (int j = 0; j < selectedPaths.size(); j++) {
                imagePath = selectedPaths.get(j);
                if (imagePath.equals(removeItem.get(i))) {
                    selectedPaths.remove(imagePath);
                }
            }
        }
    }

    public void removePictures(ArrayList<String> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // Walks from the end so that removing by index does not shift the items still to be
        // checked.
        int i = pictures.size() - 1;
        while (i >= 0) {
            if (items.contains(pictures.get(i).getPath())) {
                pictures.remove(i);
            }
            i--;
        }
    }

    public boolean addPicture(String item) {
        if (TextUtils.isEmpty(item)) {
            return false;
        }

        if (item.startsWith("file://")) {
            item = item.substring(7);
        }
        // Duplicates are checked only for absolute paths; any other non-empty string is always
        // added.
        if (item.startsWith("/")) {
            for (UploadItem2 uploadItem : pictures) {
                if (item.equals(uploadItem.getPath())) {
                    return false;
                }
            }
        }

        pictures.add(new UploadItem2(item));

        if (item.startsWith("/")) {

        } else {

        }
        return true;
    }

    public ArrayList<String> addPictures(ArrayList<String> items) {
        // Returns the items addPicture accepted, unchanged and in input order; empty and duplicate
        // entries are left out.
        ArrayList<String> addedItems = new ArrayList<String>();
        if (items == null || items.isEmpty()) {
            return addedItems;
        }

        for (String pic : items) {
            if (addPicture(pic)) {
                addedItems.add(pic);
            }
        }

        return addedItems;
    }

    public void startUploadActivity() {
        Intent intent = new Intent(activity, GoodsFastUploadActivity.class);
        // selectedPaths is sent under the key dialog_picture.
        intent.putStringArrayListExtra("dialog_picture", selectedPaths);
        activity.startActivity(intent);
    }
}
