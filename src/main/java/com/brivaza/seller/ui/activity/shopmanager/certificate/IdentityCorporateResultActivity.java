/*
 * Shows a submitted corporate identity certificate with its review status, and on rejection sends
 * the seller back to pick a role. onCreate either displays a certificate from the "certify_data"
 * extra or, given only "certify_status", puts statusPage into loading and requests the certificate
 * through CorporateStatusCallback. With neither extra it finishes. showResult fills in the title,
 * the seller and store names from the session, the enterprise and bank details and the license
 * image.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.model.login.Store;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.shop.certificate.CorporateCertificate;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.ImageBrowseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;

@PageAnalytics
public class IdentityCorporateResultActivity extends BaseActivity implements OnClickListener {
    PageLayout statusPage;
    private CertificateUploader certificateService;
    CorporateCertificate statusCertificate;
    CorporateCertificate certificate;

    private void setTextById(int id, CharSequence text) {
        TextView textView = (TextView) findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Puts statusPage into its loading view and requests the corporate certificate, with the
     * result going to CorporateStatusCallback. This needs certificateService, which onCreate
     * creates first.
     */
    final void addLeftBackButton() {
        statusPage.showLoading();
        certificateService.loadCorporateCertificate(new CorporateStatusCallback(this));
    }

    final void showResult() {
        statusPage.showContent();
        String title; //标题
        // Statuses 2 and 3 only set a title, while 4 also reveals the failure section and wires
        // its button. Any other status finishes before anything else is set.
        switch (certificate.getStatus()) {
        case 2: // 审核中
            title = "认证审核中";
            break;
        case 3: // 已通过
            title = "已通过审核";
            break;
        case 4: // 未通过
            title = "未通过审核";
            View failLay = findViewById(R.id.shop_certify_ci_result_fail_layout);
            failLay.setVisibility(View.VISIBLE);
            View submitBtn = findViewById(R.id.shop_certify_ci_result_fail_button);
            submitBtn.setOnClickListener(this);
            TextView failTv = (TextView) findViewById(R.id.shop_certify_ci_result_fail_textview);
            // An empty description hides the reason line instead of showing a bare prefix.
            if (certificate.getStatusDesc().length() > 0) {
                String reason = "未通过原因：" + certificate.getStatusDesc();
                failTv.setText(reason);
            } else {
                failTv.setVisibility(View.GONE);
            }
            break;
        default:
            finish();
            return;
        }
        // 设置标题
        resetTopBar();
        getTopBar().setTitle(title);

        // 相关信息
        User user = AppSession.getInstance().getUser();
        // The seller and store names come from the session, not the certificate, and the store
        // name is skipped when the user has no store.
        setTextById(R.id.shop_certify_ci_result_username_textview, user.getUserName());
        Store store = user.getStore();
        if (store != null) {
            setTextById(R.id.shop_certify_ci_result_shopname_textview, store.getStoreName());
        }
        setTextById(R.id.shop_certify_ci_result_corpname_textview, certificate.getEnterpriseName());
        setTextById(R.id.shop_certify_ci_result_registerno_textview, certificate.getRegisterNo());
        // Long term first. Otherwise a date is shown only for a positive expiry time, and in any
        // other case the view is cleared.
        String timeText = "";
        if (certificate.isLongTime()) {
            timeText = "长期";
        } else if (certificate.getExpireTime() > 0) {
            timeText = certificate.getExpireDate();
        }
        setTextById(R.id.shop_certify_ci_result_expiretime_textview, timeText);
        setTextById(R.id.shop_certify_ci_result_bankname_textview, certificate.getBankName());
        // The parts are joined with spaces and trimmed, so an empty trailing part leaves no extra
        // space: "A", "B", "" gives "A B " and then "A B".
        setTextById(R.id.shop_certify_ci_result_bankaddress_textview,
                (certificate.getBankProvince() + " " + certificate.getBankCity() + " " + certificate
                        .getBankDistrict()).trim());
        setTextById(R.id.shop_certify_ci_result_subbankname_textview, certificate.getSubBankName());
        setTextById(R.id.shop_certify_ci_result_bankaccount_textview, certificate.getBankAccount());
        // Without a positive apply time the layout's own text stays.
        if (certificate.getApplyTime() > 0) {
            setTextById(R.id.shop_certify_ci_result_applytime_textview, certificate.getApplyTimeString());
        }
        // 图片
        String licenseImage = certificate.getLicenseImage();
        ImageView imgView = (ImageView) findViewById(R.id.shop_certify_ci_result_pic_imageview);
        // Only paths longer than 5 characters are loaded, so null, empty and very short values
        // leave the image view as the layout set it.
        if (imgView != null && licenseImage != null && licenseImage.length() > 5) {
            ImageLoader2.display(licenseImage, imgView);
            ImageBrowseActivity.bindImage(imgView, licenseImage);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the failure button gets this listener, so any click restarts from
        // IdentityRoleActivity, and this page then closes.
        startActivity(new Intent(this, IdentityRoleActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getTopBar().setTitle("认证资料");

        // Created before the entry path is chosen, since the status-only path needs it at once.
        certificateService = new CertificateUploader(this);

        statusPage = new PageLayoutBuilder(this).build();
        statusPage.setOnReloadListener(new CorporateReloadListener(this));
        View contentView = statusPage.inflateContent(R.layout.activity_shop_certify_identity_corporate_result);
        setContentView(contentView);

        // 已传入认证资料
        Serializable data = getIntent().getSerializableExtra("certify_data");
        // A full certificate takes priority over the status-only extra.
        if (data != null) {
            certificate = (CorporateCertificate) data;
            // 显示结果
            showResult();
            return;
        }

        // 只传入状态，重新加载资料
        data = getIntent().getSerializableExtra("certify_status");
        if (data != null) {
            statusCertificate = (CorporateCertificate) data;
            addLeftBackButton();
            return;
        }

        finish();
    }
}
