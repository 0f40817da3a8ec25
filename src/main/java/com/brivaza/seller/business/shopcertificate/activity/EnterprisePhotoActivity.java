/*
 * Collects enterprise on-site photos in four groups (gate, office, factory, product), each with
 * two image slots, and uploads them for a certificate that must be in pending state. onCreate
 * reads the certificate from the intent and leaves early if it is absent or not pending. initViews
 * then registers the slots under keys 1 to 4, and submitImages reads them back by the same keys. A
 * submit needs at least two non-empty groups; it then shows a non-cancelable progress dialog and
 * starts an upload, keeping the task so onDestroy can cancel it. goToSubmitResult marks the
 * certificate as auditing and hands it to the submit result screen under the intent key it arrived
 * with.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.certificate.EnterpriseCertificate;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.net.UploadTask;

import java.io.File;
import java.util.ArrayList;

/**
 * 企业实拍照片上传
 */
public class EnterprisePhotoActivity extends PictureHolderActivity implements View.OnClickListener {

    /** 认证信息 */
    private EnterpriseCertificate certificate;
    /** 认证信息是否通过certify_data传入（否则为certify_status） */
    private boolean isCertifyData = true;
    /** 是否为认证后续流程 */
    private boolean isSubsequent;
    /** 拍照信息上传任务 */
    private UploadTask uploadTask;
    /** 进度条 */
    CustomProgressDialog progressDialog;

    /**
     * The callback is given this activity and sits in the same package, so it can reach
     * package-visible members such as goToSubmitResult and progressDialog.
     */
    private RequestCallback uploadCallback = new EnterprisePhotoHttpCallback(this);


    private void initViews() {
        // 初始化认证流程相关（结果，文字，跳过按钮）
        if (isSubsequent) {
            // The skip button is only wired in the follow-up flow, and tapping it leaves without
            // uploading anything.
            findViewById(R.id.enterprise_photo_result_skip_button).setOnClickListener(this);
            // 高亮提示文字
            String color = TextColorUtil.toHexColor(getResources().getColor(R.color.blue2));
            TextView textView = (TextView) findViewById(R.id.enterprise_photo_result_text2);
            textView.setText(TextColorUtil.colorize(textView.getText().toString(), new String[]{color}));
            textView = (TextView) findViewById(R.id.enterprise_photo_result_text3);
            textView.setText(TextColorUtil.colorize(textView.getText().toString(), new String[]{color}));
        } else {
            // Outside the follow-up flow, the whole result section, including the skip button, is
            // hidden.
            findViewById(R.id.enterprise_photo_result_layout).setVisibility(View.GONE);
        }

        // 添加拍照图片控件
        addPictureSlots(1, new int[]{
                R.id.enterprise_photo_gpic1_imageview,
                R.id.enterprise_photo_gpic2_imageview
        });
        // Keys 1 to 4 must match the keys read back in submitImages (gate, office, factory,
        // product), with two slots per key.
        addPictureSlots(2, new int[]{
                R.id.enterprise_photo_opic1_imageview,
                R.id.enterprise_photo_opic2_imageview
        });
        addPictureSlots(3, new int[]{
                R.id.enterprise_photo_fpic1_imageview,
                R.id.enterprise_photo_fpic2_imageview
        });
        addPictureSlots(4, new int[]{
                R.id.enterprise_photo_ppic1_imageview,
                R.id.enterprise_photo_ppic2_imageview
        });

        findViewById(R.id.enterprise_photo_submit_button).setOnClickListener(this);
    }

    /**
     * 提交图片
     */
    private void submitImages() {
        // count is the number of groups holding at least one photo; a group with no photos passes
        // a null file list to the upload.
        int count = 0;
        ArrayList<File> gateFiles = null;
        ArrayList<File> officeFiles = null;
        ArrayList<File> factoryFiles = null;
        ArrayList<File> productFiles = null;
        // 门口拍照
        ArrayList<PictureItem> pictures = getPicturesByKey(1);
        // Paths are written to the certificate before the count check, so a rejected submit still
        // leaves the certificate holding the current selection. An empty group is stored as null.
        if (pictures.isEmpty()) {
            certificate.setGateImages(null);
        } else {
            count++;
            certificate.setGateImages(getPaths(pictures));
            gateFiles = getFiles(pictures);
        }
        // 办公区拍照
        pictures = getPicturesByKey(2);
        if (pictures.isEmpty()) {
            certificate.setOfficeImages(null);
        } else {
            count++;
            certificate.setOfficeImages(getPaths(pictures));
            officeFiles = getFiles(pictures);
        }
        // 厂房拍照
        pictures = getPicturesByKey(3);
        if (pictures.isEmpty()) {
            certificate.setFactoryImages(null);
        } else {
            count++;
            certificate.setFactoryImages(getPaths(pictures));
            factoryFiles = getFiles(pictures);
        }
        // 样品拍照
        pictures = getPicturesByKey(4);
        if (pictures.isEmpty()) {
            certificate.setProductImages(null);
        } else {
            count++;
            certificate.setProductImages(getPaths(pictures));
            productFiles = getFiles(pictures);
        }

        // Example: gate and factory photos only give count 2, and the submit proceeds; gate photos
        // alone give 1, and it stops with a toast.
        if (count < 2) {
            showLongToast("请提供至少2组照片");
            return;
        }

        // The dialog is built once and reused on later submits; being non-cancelable, it cannot be
        // dismissed by the user while the upload runs.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.create(this, "",
                    "上传图片需要一段时间，" + getString(R.string.general_wait));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        // The returned task is kept for onDestroy; a second submit replaces the reference.
        uploadTask = CertificateApi.buildEnterImageAuth(this, gateFiles, officeFiles, factoryFiles, productFiles, uploadCallback);
    }

    /**
     * 显示实体认证提交结果
     */
    final void goToSubmitResult() {
        ShopCertificateActivity.requestRefresh();
        // The status is changed before the certificate goes into the intent, so the result screen
        // receives it already in the auditing state.
        certificate.setStatusAuditing();
        Intent intent = new Intent(this, ShopCertificateSubmitActivity.class);
        intent.putExtra("certify_type", 3);
        // The extra key mirrors the one that held the certificate in onCreate, so the next screen
        // reads it under the same key.
        if (isCertifyData) {
            intent.putExtra("certify_data", certificate);
        } else {
            intent.putExtra("certify_status", certificate);
        }
        startActivity(intent);
        // Finishing removes the upload form from the back stack once the result screen is started.
        finish();
    }

    @Override
    public void onPictureReady(boolean isNewPath, File file, String path, ImageView imageView) {
        // 更新图像显示模式
        super.onPictureReady(isNewPath, file, path, imageView);
        // FIT_CENTER scales the photo, keeping its aspect ratio, so it fits entirely inside the
        // slot after the base class has bound it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.enterprise_photo_result_skip_button) {
            finish();
        } else if (v.getId() == R.id.enterprise_photo_submit_button) {
            submitImages();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag defaults to false, which hides the result section in initViews.
        isSubsequent = getIntent().getBooleanExtra("param_is_subsequent", false);
        // 获取认证信息
        certificate = (EnterpriseCertificate) getIntent().getSerializableExtra("certify_data");
        // certify_data wins when both extras exist, so isCertifyData turns false only when the
        // certify_status fallback is used.
        if (certificate == null) {
            certificate = (EnterpriseCertificate) getIntent().getSerializableExtra("certify_status");
            isCertifyData = false;
        }
        // 必须为待认证状态，否则退出
        if (certificate == null || !certificate.isStatusPending()) {
            // Returning before setContentView means initViews never runs for a missing or
            // non-pending certificate.
            finish();
            return;
        }
        getTopBarHelper().setTitle("企业实拍");
        setContentView(R.layout.activity_shop_certify_enterprise_photo);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Only an unfinished task is cancelled, with interruption allowed; a null task means
        // nothing was submitted.
        if (uploadTask != null && !uploadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            uploadTask.cancel(true);
        }
        super.onDestroy();
    }
}
