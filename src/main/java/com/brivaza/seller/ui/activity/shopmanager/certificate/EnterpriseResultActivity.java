/*
 * Shows the result of an enterprise certification application and lets the seller act on it.
 * onCreate either takes a ready certificate from the "certify_data" extra and renders it at once
 * through showCertifyResult, or takes one from "certify_status" and calls loadCertifyStatus.
 * loadCertifyStatus shows the loading view and asks CertificateUploader for the certificate
 * through a StatusCallback. With neither extra the screen closes. showCertifyResult reads the
 * certificate field, fills the text and image views, and picks the title and buttons by status;
 * clicks then lead to the photo or apply screens or to a cancel confirmation.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.model.shop.certificate.EnterpriseCertificate;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.ImageBrowseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 企业认证结果
 */

@PageAnalytics
public class EnterpriseResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * certificate is the record that showCertifyResult renders and onClick inspects, so it must be
     * non-null before either runs; statusCertificate holds the object passed under
     * "certify_status".
     */
    EnterpriseCertificate certificate, statusCertificate;

    PageLayout pageHelper;

    /**
     * Built on the first cancelCertify call and reused after that.
     */
    LoadingDialog progressDialog;

    CertificateUploader certifyService;

    /**
     * Returns the view even when it was hidden, so callers can still bind it; returns null only
     * when the id is absent from the layout. A null URL, or one of five characters or fewer
     * (including the empty string), counts as no image and hides the view.
     */
    private ImageView loadImage(int viewId, String url) {
        final ImageView imageView = (ImageView) findViewById(viewId);
        if (imageView != null) {
            if (url == null || url.length() <= 5) {
                imageView.setVisibility(View.GONE);
            } else {
                ImageLoader2.displayImage(url, imageView);
            }
        }
        return imageView;
    }

    private void setTextById(int viewId, CharSequence text) {
        final TextView textView = (TextView) findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }


    /**
     * A null list hides the group layout and the view that ViewUtil.getSibling returns for it.
     * Otherwise each image view id is paired with the URL at the same index, and any slot past the
     * end of the list gets an empty string, which loadImage hides. For example, one URL and two
     * ids shows the first view and hides the second. An empty list keeps the group visible with
     * both views hidden.
     */
    private void showImageGroup(ArrayList<String> images, int groudLayoutId,
            int... imageViewIds) {
        if (images == null) {
            View groupView = findViewById(groudLayoutId);
            groupView.setVisibility(View.GONE);
            View siblingView = ViewUtil.getSibling(groupView);
            if (siblingView != null) {
                siblingView.setVisibility(View.GONE);
            }
        } else if (images != null && imageViewIds != null) {

            for (int i = 0; i < imageViewIds.length; i++) {

                String imageUrl = i >= images.size() ? "" : images.get(i);

                ImageBrowseActivity.bindImages(loadImage(imageViewIds[i],
                        imageUrl), images, i);
            }
        }
    }

    /**
     * 显示等待框并提交撤销认证请求
     */
    void cancelCertify() {
        // Only one loading dialog is ever built; later calls show the same instance again.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.create(this, "", getString(R.string.general_wait));
        }
        progressDialog.show();
        // The constant 2 is passed unchanged, and the response goes to a CancelCallback bound to
        // this activity.
        certifyService.cancelCertificate(2, new CancelCallback(this));
    }

    final void loadCertifyStatus() {
        pageHelper.showLoadingView();
        certifyService.getEnterpriseCertificate(new StatusCallback(this));
    }

    final void showCertifyResult() {
        pageHelper.showContentView();
        final View bottomLayout = findViewById(R.id.shop_certify_enterprise_result_action_layout);
        final Button actionButton = (Button) findViewById(R.id.shop_certify_enterprise_result_action_button);
        actionButton.setOnClickListener(this);
        final View cancelButton = findViewById(R.id.shop_certify_enterprise_result_cancel_button);
        cancelButton.setOnClickListener(this);
        final TextView actionTextView = (TextView) findViewById(R.id.shop_certify_enterprise_result_action_textview);
        String title = "";
        // The status picks the title and the controls. Status 2 shows the cancel button. Status 4
        // shows the action bar with a reapply button and the rejection reason, and hides the
        // reason line when the reason is empty. Status 1 shows the action bar asking for the
        // missing photos. Status 3 shows the cancel button and its sibling. Any other value closes
        // the screen and returns before any field is filled.
        switch (certificate.getStatus()) {
            case 2:
                title = "认证审核中";
                cancelButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                title = "未通过审核";
                bottomLayout.setVisibility(View.VISIBLE);
                actionButton.setText("重新申请认证");
                if (certificate.getStatusDesc().length() > 0) {
                    actionTextView.setText("未通过原因：" + certificate.getStatusDesc());
                } else {
                    actionTextView.setVisibility(View.GONE);
                }
                break;
            case 1:
                title = "资料不完整";
                bottomLayout.setVisibility(View.VISIBLE);
                actionButton.setText("完善企业资料");
                actionTextView.setText("您尚未上传完善企业实拍照片，请尽快上传，以便完成认证审核。");
                break;
            case 3:
                title = "已通过审核";
                cancelButton.setVisibility(View.VISIBLE);
                ViewUtil.getSibling(cancelButton).setVisibility(View.VISIBLE);
                break;
            default:
                finish();
                return;
        }
        resetTopBar();
        // The status title replaces the generic title set in onCreate.
        getTopBar().setTitle(title);
        setTextById(R.id.shop_certify_enterprise_result_entname_textview,
                certificate.getEntName());
        setTextById(R.id.shop_certify_enterprise_result_enttype_textview,
                certificate.getEntTypeName());
        setTextById(R.id.shop_certify_enterprise_result_scope_textview,
                certificate.getBusinessScope());
        setTextById(R.id.shop_certify_enterprise_result_capital_textview,
                certificate.getRegisterCapital() + "万");
        setTextById(R.id.shop_certify_enterprise_result_registerno_textview,
                certificate.getRegisterNo());

        String expireTimeString = "";

        // A long-term certificate shows a fixed label. Otherwise the range appears only when both
        // start and end times are positive, so a start time of 0 leaves the field blank.
        if (certificate.isLongTime()) {
            expireTimeString = "长期";
        } else {
            if (certificate.getStartTime() > 0 && certificate.getEndTime() > 0) {
                expireTimeString = certificate.getStartDate() + " 到 "
                        + certificate.getEndDate();
            }
        }

        setTextById(R.id.shop_certify_enterprise_result_expiretime_textview,
                expireTimeString);
        setTextById(R.id.shop_certify_enterprise_result_legalperson_textview,
                certificate.getLegalPerson());
        setTextById(R.id.shop_certify_enterprise_result_tel_textview,
                certificate.getTelephone());
        setTextById(R.id.shop_certify_enterprise_result_address_textview,
                certificate.getEntAddress());
        setTextById(R.id.shop_certify_enterprise_result_idcard_textview,
                certificate.getIdCard());

        // With an apply time of 0 or less the view is not written and keeps the text the layout
        // gives it.
        if (certificate.getApplyTime() > 0) {
            setTextById(R.id.shop_certify_enterprise_result_applytime_textview,
                    certificate.getApplyTimeString());
        }

        // The front and back ID images share one two-item list, and each view is bound with its
        // own index in it: 0 for the front, 1 for the back. The license image is bound on its own.
        ArrayList<String> idcardImages = new ArrayList<String>();
        idcardImages.add(certificate.getFrontImage());
        idcardImages.add(certificate.getBackImage());

        ImageBrowseActivity.bindImages(loadImage(
                        R.id.shop_certify_enterprise_result_front_imageview,
                        certificate.getFrontImage()),
                idcardImages, 0);

        ImageBrowseActivity.bindImages(loadImage(
                        R.id.shop_certify_enterprise_result_back_imageview,
                        certificate.getBackImage()),
                idcardImages, 1);

        ImageBrowseActivity.bindImage(loadImage(
                        R.id.shop_certify_enterprise_result_lpic_imageview,
                        certificate.getLicenseImage()),
                certificate.getLicenseImage());

        // While the status is pending the whole enterprise photo section is hidden; otherwise
        // showImageGroup handles each of the four photo groups, with two image slots apiece.
        if (certificate.isStatusPending()) {
            findViewById(
                    R.id.shop_certify_enterprise_result_entpics_layout)
                    .setVisibility(View.GONE);
        } else {

            showImageGroup(certificate.getGateImages(),
                    R.id.shop_certify_enterprise_result_gpics_layout,
                    R.id.shop_certify_enterprise_result_gpic1_imageview,
                    R.id.shop_certify_enterprise_result_gpic2_imageview);

            showImageGroup(certificate.getOfficeImages(),
                    R.id.shop_certify_enterprise_result_opics_layout,
                    R.id.shop_certify_enterprise_result_opic1_imageview,
                    R.id.shop_certify_enterprise_result_opic2_imageview);

            showImageGroup(certificate.getFactoryImages(),
                    R.id.shop_certify_enterprise_result_fpics_layout,
                    R.id.shop_certify_enterprise_result_fpic1_imageview,
                    R.id.shop_certify_enterprise_result_fpic2_imageview);

            showImageGroup(certificate.getProductImages(),
                    R.id.shop_certify_enterprise_result_ppics_layout,
                    R.id.shop_certify_enterprise_result_ppic1_imageview,
                    R.id.shop_certify_enterprise_result_ppic2_imageview);
        }


    }

    @Override
    public void onClick(View v) {
        // On the action button, a pending certificate is forwarded to EnterprisePhotoActivity
        // under "certify_data", and a failed one opens EnterpriseApplyActivity with no extras.
        // This screen then closes in every case, even when neither status matches.
        if (v.getId() == R.id.shop_certify_enterprise_result_action_button) {
            if (certificate.isStatusPending()) {
                Intent intent = new Intent(this, EnterprisePhotoActivity.class);
                intent.putExtra("certify_data", certificate);
                startActivity(intent);
            } else if (certificate.isStatusFail()) {
                startActivity(new Intent(this, EnterpriseApplyActivity.class));
            }
            finish();
        } else {
            // Any other click is treated as the cancel button, the only other view given this
            // listener. A successful certification gets a warning that no new application is
            // allowed for three months, and confirming is handled by a CancelListener bound to
            // this activity.
            String tips = "";
            if (certificate.isStatusSuccess()) {
                tips = "撤销认证后，三个月内不得再次申请该认证。您确定要撤销认证吗？";
            } else {
                tips = "您确定要撤销认证吗？";
            }
            final ConfirmDialog cancelDialog = new ConfirmDialog(this);
            cancelDialog.setTitle(null);
            cancelDialog.setMessage(tips);
            cancelDialog.setConfirmText("撤销认证");
            cancelDialog.setOnConfirmListener(new CancelListener(this));
            cancelDialog.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("企业身份认证");
        certifyService = new CertificateUploader(this);
        pageHelper = new PageLayoutBuilder(this).build();
        pageHelper.setListener(new PageListener(this));
        // The content view is the result layout wrapped by pageHelper, so pageHelper must be built
        // first.
        setContentView(pageHelper.wrapContent(R.layout.activity_shop_certify_enterprise_result));
        // A full certificate under "certify_data" takes priority over "certify_status"; both casts
        // expect an EnterpriseCertificate.
        Serializable serializableExtra = getIntent().getSerializableExtra("certify_data");
        if (serializableExtra != null) {
            certificate = (EnterpriseCertificate) serializableExtra;
            showCertifyResult();
        } else {
            serializableExtra = getIntent().getSerializableExtra("certify_status");
            if (serializableExtra != null) {
                statusCertificate = (EnterpriseCertificate) serializableExtra;
                loadCertifyStatus();
            } else {
                finish();
            }
        }
    }
}
