/*
 * Confirmation page shown after certification data is submitted. initViews reads the certificate
 * and type from the intent and finishes at once if either is unusable; otherwise it builds the top
 * bar with a menu text and shows the result layout. For types 2 and 3 only, it also offers a
 * revoke button. The menu text opens the matching result page, the ok button closes the page, and
 * revoke asks for confirmation through SubmitDialogListener. That listener calls
 * submitCertificate, and SubmitCallback reports the outcome.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.business.shopnewcertificate.EntityVerifyDone;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

/**
 * 认证资料提交结果页面
 */
@PageAnalytics
public class ShopCertificateSubmitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 按认证类型对应的结果页面
     */
    protected static final Class<?>[] resultPages = {
            IdentityPersonalResultActivity.class,
            IdentityCorporateResultActivity.class,
            EntityResultActivity.class,
            EntityVerifyDone.class,
    };

    BaseCertificate certificate;

    private CertificateApi requester;

    CustomProgressDialog loadingDialog;

    /**
     * 认证类型，即 resultPages 的下标
     * identity 个人 0
     * identity 企业 1
     * entity 2
     */
    private int certifyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    protected void onDestroy() {

        if (requester != null) {
            requester.cancelAll();
        }

        super.onDestroy();
    }

    protected void initViews() {

        certificate = (BaseCertificate) getIntent().getSerializableExtra("certify_data");
        certifyType = getIntent().getIntExtra("certify_type", -1);
        // Example: an absent certify_type gives -1, and a value of 4 is past the four result
        // pages; either case finishes the activity before any view is set up.
        if (certificate == null || certifyType < 0 || certifyType >= resultPages.length) {
            finish();
            return;
        }

        TopBarHelper topBarHelper = this.getTopBarHelper();
        topBarHelper.setTitle("提交成功");
        TextView menuTextView = new TextView(this);
        menuTextView.setText("认证资料");
        menuTextView.setTextAppearance(this, R.style.TopBar_Menu);
        menuTextView.setGravity(Gravity.CENTER_VERTICAL);
        menuTextView.setOnClickListener(this);

        // 显示右上角按钮
        topBarHelper.setRightView(menuTextView);

        setContentView(R.layout.activity_shop_certify_submit_result);

        findViewById(R.id.shop_certify_submit_result_ok_button).setOnClickListener(this);

        View cancel = findViewById(R.id.shop_certify_submit_result_cancel_button);
        // Revoke is offered only for types 2 and 3. For other types, both the cancel button and
        // the view right after it are hidden.
        if (certifyType == 2 || certifyType == 3) {
            cancel.setOnClickListener(this);
        } else {
            cancel.setVisibility(View.GONE);
            ViewUtil.getNextSibling(cancel).setVisibility(View.GONE);
        }
        // The optional tip replaces the layout's tip text only when it is non-empty.
        String certifyTip = getIntent().getStringExtra("certify_tip");
        if (certifyTip != null && certifyTip.length() > 0) {
            ((TextView) findViewById(R.id.shop_certify_submit_result_tip_textview)).setText(certifyTip);
        }
    }

    private void openResultPage() {
        // certifyType was range-checked in initViews.
        Intent intent = new Intent(this, resultPages[certifyType]);
        // The same certificate is forwarded under certify_data. This page then finishes, so going
        // back skips it.
        intent.putExtra("certify_data", certificate);
        startActivity(intent);
        finish();
    }

    private void confirmRevoke() {

        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle(null);
        confirmDialog.setMessage("是否撤销" + certificate.getName(this) + "？");
        confirmDialog.setListener(new SubmitDialogListener(this));
        confirmDialog.show();
    }

    final void submitCertificate() {

        // The requester and dialog are created lazily on the first revoke, which is why onDestroy
        // checks requester for null.
        if (requester == null) {
            requester = new CertificateApi(this);
            loadingDialog = CustomProgressDialog.create(this, "", getString(R.string.general_wait));
        }
        loadingDialog.show();

        // Maps the page type to the API's type code: page type 2 sends 1, and any other type sends
        // 2. Only types 2 and 3 reach here, because the revoke button is wired only for them.
        int certifyType = 2;

        if (this.certifyType == 2) {
            certifyType = 1;
        }

        requester.cancelAuth(certifyType, new SubmitCallback(this));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        case R.id.shop_certify_submit_result_ok_button:
            finish();
            break;

        case R.id.shop_certify_submit_result_cancel_button:
            //取消实体认证
            confirmRevoke();
            break;

        // Any other clicked view opens the result page; in practice this is the top bar menu text,
        // which has no id of its own.
        default:
            // 查看认证资料
            openResultPage();
            break;
        }

    }
}
