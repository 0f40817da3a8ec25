/*
 * Lets the seller add up to ten on-site stall photos to the certificate received under
 * certify_data, then uploads it with those photos. onCreate finishes at once when no certificate
 * arrives; otherwise it builds the grid and fills it from the certificate's stored images.
 * submitPhotos checks the photos, shows a non-cancelable progress dialog and starts the upload
 * through CertificateApi. finishApply marks the certificate as auditing and returns key 11, while
 * back returns key 10, both with the certificate. An upload still running when the screen is
 * destroyed is cancelled.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.picture.activity.GetPictureActivity;
import com.brivaza.seller.basefunction.picture.activity.PictureCallback;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.business.shopcertificate.picture.PictureActionListener;
import com.brivaza.seller.business.shopcertificate.picture.SelectPictureAdapter;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.certificate.EntityCertificate;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.util.ArrayList;

/**
 * 实地认证，现场拍照，提交审核
 * */
public class EntityPhotoActivity extends GetPictureActivity implements
        PictureCallback, PictureActionListener {

    /**
     * 数据对象
     */
    private EntityCertificate certificate;

    /**
     * Always reports RESULT_OK, and the key tells a success (11) from a plain back (10). It only
     * sets the result and leaves finishing to the caller.
     */
    private void returnResult(int key) {
        Intent intent = new Intent();
        intent.putExtra("return_key", key);
        intent.putExtra("certify_data", certificate);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would receive no data.
        returnResult(10);
        super.onBackPressed();
    }

    //-----------------------------------------------------------------
    // 加载界面
    //-----------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        certificate = (EntityCertificate) getIntent()
                .getSerializableExtra("certify_data");
        // Without a certificate the screen closes and initViews is skipped.
        if (certificate == null) {
            finish();
        } else {
            getTopBarHelper().setTitle("档口实拍");
            setContentView(R.layout.activity_shop_certify_entity_photo);
            initViews();
        }

    }

    private TextView countText;
    /**
     * 网格布局
     */
    private GridView photoGrid;
    /**
     * 图片列表适配器
     */
    private SelectPictureAdapter photoAdapter;
    /**
     * 网格列数
     */
    private int columnCount;
    /**
     * 下一个照片位置
     */
    int pendingImageIndex;

    /**
     * 查找界面，绑定事件
     */
    private void initViews() {
        countText = (TextView) findViewById(R.id.shop_certify_entity_photo_textview);
        photoGrid = (GridView) findViewById(R.id.shop_certify_entity_photo_layout);
        photoAdapter = new SelectPictureAdapter(this, this);
        // Up to ten photos, matching the /10 counter in refreshGrid.
        photoAdapter.setMaxCount(10);
        columnCount = getResources().getDisplayMetrics().widthPixels
                / photoAdapter.getItemSize()[0];
        photoGrid.setNumColumns(columnCount);
        photoGrid.setAdapter(photoAdapter);
        ImageLoader2.pauseOnScroll(photoGrid);
        findViewById(R.id.shop_certify_entity_photo_button).setOnClickListener(new EntityPhotoClickListener(this));
        // Runs last because it fills the adapter and resizes the grid set up by the lines above.
        loadStoreImages();
    }

    /**
     * 加载店铺照片
     */
    private void loadStoreImages() {
        ArrayList<String> storePhotos = certificate.getStoreImages();
        if (storePhotos != null) {
            for (int i = 0; i < storePhotos.size(); i++) {
                String path = storePhotos.get(i);
                if (path.startsWith("file://")) {
                    path = path.substring(6, path.length());
                }
                File file = new File(path);
                photoAdapter.setPicture(-1, storePhotos.get(i), file);
                // Runs after every loaded photo, so height and counter keep up as the grid fills.
                refreshGrid();
            }
        }
    }

    /**
     * 刷新网格长度
     */
    private void refreshGrid() {
        // Same row arithmetic as the apply form: 7 photos in 4 columns round up to 2 rows.
        int lineCount = (int) Math.ceil(photoAdapter.getCount() *1.0/ columnCount);
        int itemHeight = photoAdapter.getItemSize()[1];
        ViewGroup.LayoutParams params = photoGrid.getLayoutParams();
        params.height = lineCount * itemHeight;
        photoGrid.setLayoutParams(params);
        // Shows the chosen photos out of the maximum, for example 3/10.
        countText.setText(photoAdapter.getPaths().size() + "/10");
    }

    /**
     * 上传任务
     */
    private UploadTask uploadTask;
    /**
     * 等待框
     */
    CustomProgressDialog progressDialog;

    /**
     * Requires at least one photo and no path chosen twice before anything is uploaded.
     */
    final void submitPhotos() {
        ArrayList<String> paths = photoAdapter.getPaths();

        if (paths.isEmpty()) {
            showLongToast("请选择至少一张档口实拍照片");
            return;
        }

        if (photoAdapter.hasDuplicatePath()) {
            showLongToast("有重复照片");
            return;
        }


        // Paths are stored on the certificate first so they travel with it when a result is
        // returned.
        certificate.setStoreImages(paths);
        DensityUtil2.hideSoftInput(this);
        // The dialog is built once and reused on later attempts; setCancelable(false) keeps back
        // from dismissing it while the upload runs.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.create(this, "",
                    "上传图片需要一段时间，" + getString(R.string.general_wait));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        // The task is kept so onDestroy can cancel it; the files come from the same adapter as the
        // paths stored above.
        uploadTask = CertificateApi.buildEntityAuth(this, certificate, photoAdapter.getFiles(), uploadCallback);
    }

    /**
     * 提交结果回调
     */
    private RequestCallback uploadCallback = new EntityPhotoHttpCallback(this);

    /**
     * 提交成功,关闭界面，返回并刷新状态
     */
    final void finishApply() {
        // Asks ShopCertificateActivity and the apply form to refresh, then marks the local copy as
        // auditing. The apply time is stored in seconds before the certificate is handed back
        // under key 11.
        ShopCertificateActivity.requestRefresh();
        EntityApplyActivity.requestRefresh();
        certificate.setStatusAuditing();
        certificate.setApplyTime(System.currentTimeMillis()/ 1000);
        returnResult(11);
        finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        // Only an upload that has not finished is cancelled; true allows the running thread to be
        // interrupted.
        if ((uploadTask != null)
                && !uploadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            uploadTask.cancel(true);
        }
        super.onDestroy();
    }


    //-----------------------------------------------------------------
    // 照片处理
    //-----------------------------------------------------------------

    /**
     * 图片列表点击
     */
    @Override
    public void onPictureClick(ImageView icon, int pos) {
        // 点击空位置插入一张图片
        this.pendingImageIndex = pos;
        // An empty slot starts a new pick whose result lands in onPictureReady at this index, and
        // a filled slot opens the edit actions.
        if (pos < 0) {
            pickImageWithCallback(this);
            return;
        }
        // 点击存在的图片显示图片管理
        showEditActions(icon, new EntityPhotoPictureListener(this));
    }

    /**
     * 更改图片列表对应位置的图片
     * @param file 图片文件
     * @param path 图片路径
     */
    @Override
    public void onPictureReady(boolean isFromCallback, File file, String path, ImageView icon) {
        // Each change recomputes the grid height and the counter.
        photoAdapter.setPicture(pendingImageIndex, path, file);
        refreshGrid();
    }
    @Override
    public void onPictureDelete(ImageView icon, int pos) {
        photoAdapter.removePicture(pos);
        refreshGrid();
    }

    @Override
    public void onPictureCleared(ImageView icon) {

    }
}
