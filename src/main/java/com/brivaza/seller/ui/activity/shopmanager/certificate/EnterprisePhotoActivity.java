/*
 * Uploads optional enterprise photos for a pending certificate, in four groups numbered 1 to 4
 * (gate, office, factory, product), each with two picture holders. onCreate takes the certificate
 * from the "certify_data" extra or else "certify_status", records which one it used, and closes at
 * once unless the certificate exists and is pending. On submit, each non-empty group stores its
 * paths in the certificate and adds its files to the upload, and at least two groups must be
 * non-empty. DeliverSubmitCallback reports the outcome, and onUploadSuccess marks the certificate
 * as auditing and opens ShopCertificateSubmitActivity.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.SpanUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.model.shop.certificate.EnterpriseCertificate;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.task.ImageUploadTask;
import com.brivaza.sellerbuyer.task.StoreSettingCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * 企业认证上传图片界面
 * 
 */
public class EnterprisePhotoActivity extends PictureHolderActivity implements View.OnClickListener {

    /**
     * Package-private, so onUploadSuccess and classes in this package can reach it.
     */
    EnterpriseCertificate certificate;
    /**
     * True when this screen was opened straight from the apply step. It controls the result block
     * and the skip button.
     */
    private boolean isSubsequent;

    /**
     * Stays true unless the certificate came from "certify_status". onUploadSuccess uses it to
     * forward the certificate under the same key it arrived with.
     */
    boolean hasCertifyData = true;
    LoadingDialog progressDialog;
    private ImageUploadTask uploadTask;
    /**
     * Built at construction and holds a reference to this activity.
     */
    private StoreSettingCallback uploadCallback = new DeliverSubmitCallback(this);

    /**
     * 照片上传成功后标记为审核中，并进入提交结果界面
     */
    static void onUploadSuccess(EnterprisePhotoActivity activity) {
        // Sets the status to auditing and forwards certify_type 3 together with the certificate,
        // then closes this screen.
        ShopCertificateActivity.notifyCertificateChanged();
        activity.certificate.setStatusAuditing();
        Intent intent = new Intent(activity, ShopCertificateSubmitActivity.class);
        intent.putExtra("certify_type", 3);
        if (activity.hasCertifyData) {
            intent.putExtra("certify_data", activity.certificate);
        } else {
            intent.putExtra("certify_status", activity.certificate);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onPictureSelected(boolean isTaken, File file, String fileName, ImageView imageView) {
        super.onPictureSelected(isTaken, file, fileName, imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * The skip button has a listener only in subsequent mode. Pressing it finishes the screen
     * without uploading.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.enterprise_photo_result_skip_button) {
            finish();
        } else if (v.getId() == R.id.enterprise_photo_submit_button) {
            // The same steps repeat for groups 1 to 4. An empty group sets its image list to null
            // and keeps its file list null. Otherwise the paths go into the certificate and the
            // files into the upload.
            ArrayList<File> galleryPhotoList = null;
            ArrayList<PictureItem> galleryPiList = getValidPicHolders(1);
            if (galleryPiList.isEmpty()) {
                certificate.setGateImages(null);
            } else {
                certificate.setGateImages(collectPaths(galleryPiList));
                galleryPhotoList = collectFiles(galleryPiList);
            }

            ArrayList<File> officePhotoList = null;
            ArrayList<PictureItem> officePiList = getValidPicHolders(2);
            if (officePiList.isEmpty()) {
                certificate.setOfficeImages(null);
            } else {
                certificate.setOfficeImages(collectPaths(officePiList));
                officePhotoList = collectFiles(officePiList);
            }

            ArrayList<File> factoryPhotoList = null;
            ArrayList<PictureItem> factoryPiList = getValidPicHolders(3);
            if (factoryPiList.isEmpty()) {
                certificate.setFactoryImages(null);
            } else {
                certificate.setFactoryImages(collectPaths(factoryPiList));
                factoryPhotoList = collectFiles(factoryPiList);
            }

            ArrayList<File> productPhotoList = null;
            ArrayList<PictureItem> productPiList = getValidPicHolders(4);
            if (productPiList.isEmpty()) {
                certificate.setProductImages(null);
            } else {
                certificate.setProductImages(collectPaths(productPiList));
                productPhotoList = collectFiles(productPiList);
            }

            // size counts non-empty groups, not photos. For example, two gate photos plus one
            // office photo give 2 and pass, while two product photos alone give 1 and are
            // rejected.
            int size = 0;
            if (galleryPhotoList != null) {
                size++;
            }
            if (officePhotoList != null) {
                size++;
            }
            if (factoryPhotoList != null) {
                size++;
            }
            if (productPhotoList != null) {
                size++;
            }
            if (size < 2) {
                showToast("");
                return;
            }
            // Created once and not cancellable, so the user cannot dismiss it while the upload
            // runs.
            if (progressDialog == null) {
                progressDialog = LoadingDialog.create(this, "", "上传图片需要一段时间，" + getString(R.string.general_wait));
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
            // Empty groups are passed as null lists.
            uploadTask = CertificateUploader.uploadEnterprisePhotos(this, galleryPhotoList, officePhotoList, factoryPhotoList,
                    productPhotoList, uploadCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent.
        isSubsequent = getIntent().getBooleanExtra("param_is_subsequent", false);
        certificate = (EnterpriseCertificate) getIntent().getSerializableExtra("certify_data");
        if(certificate == null) {
            certificate = (EnterpriseCertificate) getIntent().getSerializableExtra("certify_status");
            hasCertifyData = false;
        }
        // Finishes and returns before setContentView when there is no certificate or it is not
        // pending, so no view code runs after this.
        if(certificate == null || !certificate.isStatusPending()){
            finish();
            return;
        }
        getTitleBar().setTitle("");
        setContentView(R.layout.activity_shop_certify_enterprise_photo);

        // In subsequent mode the two result texts are set again through SpanUtils.highlight with
        // no words to highlight. Otherwise the whole result block is hidden and the skip button
        // gets no listener.
        if (isSubsequent) {
            findViewById(R.id.enterprise_photo_result_skip_button).setOnClickListener(this);
            String blueColor = SpanUtils.colorToHex(getResources().getColor(R.color.blue2));
            TextView text2View = (TextView) findViewById(R.id.enterprise_photo_result_text2);
            text2View.setText(SpanUtils.highlight(text2View.getText().toString(), new String[] {}));
            TextView text3View = (TextView) findViewById(R.id.enterprise_photo_result_text3);
            text3View.setText(SpanUtils.highlight(text3View.getText().toString(), new String[] {}));
        } else {
            findViewById(R.id.enterprise_photo_result_layout).setVisibility(View.GONE);
        }

        // The group numbers here must match the getValidPicHolders calls in onClick.
        addPicHolders(1, new int[] { R.id.enterprise_photo_gpic1_imageview,
                R.id.enterprise_photo_gpic2_imageview });
        addPicHolders(2, new int[] { R.id.enterprise_photo_opic1_imageview,
                R.id.enterprise_photo_opic2_imageview });
        addPicHolders(3, new int[] { R.id.enterprise_photo_fpic1_imageview,
                R.id.enterprise_photo_fpic2_imageview });
        addPicHolders(4, new int[] { R.id.enterprise_photo_ppic1_imageview,
                R.id.enterprise_photo_ppic2_imageview });
        findViewById(R.id.enterprise_photo_submit_button).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels an unfinished upload with cancel(true) before the base teardown.
        if (uploadTask != null && !uploadTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
            uploadTask.cancel(true);
        }
        super.onDestroy();
    }
}
