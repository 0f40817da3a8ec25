/*
 * Shows an enterprise certificate with its status, details and photos, and lets the seller
 * continue, reapply or revoke. loadFromIntent shows a certificate passed as certify_data at once.
 * Given certify_status instead, it shows the loading state and asks CertificateApi for the current
 * certificate through a callback that receives this activity. showCertificate picks the title and
 * visible buttons by status, fills the text fields and binds images, each opening a browser on
 * click. Revoking goes through a ConfirmDialog whose listener gets this activity, and a separate
 * callback handles the cancel request; these helper classes share the package, so they can call
 * the package-visible methods here.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.basefunction.picture.activity.ImageBrowseActivity;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.business.shopnewcertificate.EntityVerifyBodysActivity;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.certificate.EnterpriseCertificate;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 企业认证结果显示
 */
@PageAnalytics
public class EnterpriseResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate and used for both the status fetch and the revoke request.
     */
    private CertificateApi certificateApi;
    /** 加载中，失败 */
    LoadingView2 stateLayout;
    /** 进度条 */
    CustomProgressDialog progressDialog;
    /** 传递过来的，用于显示的认证结果 */
    EnterpriseCertificate certificate;
    /** 传递过来的，用于更新状态的认证结果 */
    EnterpriseCertificate statusCertificate;


    private ImageView loadImage(int resId, String url) {
        ImageView imageView = (ImageView) findViewById(resId);
        if (imageView != null) {
            // Any URL of five characters or fewer counts as no image, including the empty string
            // bindImageGroup passes for missing entries, so the view is hidden instead of loaded.
            if (url == null || url.length() <= 5) {
                imageView.setVisibility(View.GONE);
            } else {
                ImageLoader2.displayImage(url, imageView);
            }
        }
        // The view is returned even when hidden, so callers can still attach click-to-browse; it
        // is null only when the id is not in the layout.
        return imageView;
    }

    /**
     * 设置View的文字内容
     * @param id view的id
     * @param msg 文字内容
     */
    private void setTextById(int id, CharSequence msg) {
        TextView textView = (TextView) findViewById(id);
        if (textView != null) {
            textView.setText(msg);
        }
    }

    /**
     * 设置企业实拍图片
     * @param list 图片数据source
     * @param parentId 父view的id
     * @param imageIds 子view ids
     */
    private void showImageGroup(ArrayList<String> list, int parentId, int... imageIds) {
        // A null list hides the whole group and the divider that follows it. An empty list instead
        // reaches bindImageGroup, where every slot is hidden but the group layout stays.
        if (list == null) {
            View parentView = findViewById(parentId);
            parentView.setVisibility(View.GONE);
            // 隐藏分割线
            View lineView = ViewUtil.getNextSibling(parentView);
            if (lineView != null) {
                lineView.setVisibility(View.GONE);
            }
        } else {
            bindImageGroup(list, imageIds);
        }
    }

    /**
     * 绑定图片显示
     * @param list 图片数据source
     * @param urls 图片控件id
     */
    private void bindImageGroup(ArrayList<String> list, int... urls) {
        if (list != null && urls != null) {
            // The loop runs over the view ids, not the list. With one URL and two ids, the second
            // view gets "" and is hidden; URLs beyond the id count get no slot but stay in the
            // list given to the browser.
            for (int i = 0; i < urls.length; i++) {
                String url = i >= list.size() ? "" : list.get(i);
                // Each slot opens the browser on the full list, starting at its own index.
                ImageView imageView = loadImage(urls[i], url);
                // 点击浏览大图
                ImageBrowseActivity.setClickToBrowse(imageView, list, i);
            }
        }
    }

    private void loadFromIntent() {
        // 获取证书信息
        Serializable object = getIntent().getSerializableExtra("certify_data");
        // certify_data takes priority and is shown without any network call.
        if (object != null) {
            // 显示证书信息
            certificate = (EnterpriseCertificate) object;
            showCertificate();
        } else {
            // 获取状态并显示
            object = getIntent().getSerializableExtra("certify_status");
            if (object != null) {
                statusCertificate = (EnterpriseCertificate) object;
                // certify_status only starts a fresh fetch; nothing is filled in until the
                // callback acts on the result.
                fetchCertificateStatus();
            } else {
                // With neither extra there is nothing to show, so the activity closes.
                finish();
            }
        }
    }

    /**
     * 获取认证信息
     */
    final void fetchCertificateStatus() {
        stateLayout.showLoading();
        certificateApi.getEnterpriseCertificate(new EnterpriseResultCertificateCallback(this));
    }

    /**
     * 显示公司信息
     */
    final void showCertificate() {
        // Called directly from loadFromIntent when certify_data is present; it switches the state
        // layout to content before filling it.
        stateLayout.showContent();
        // 设置提示 设置标题 设置显示内容
        View parentView = findViewById(R.id.shop_certify_enterprise_result_action_layout);
        Button actionButton = (Button) findViewById(R.id.shop_certify_enterprise_result_action_button);
        actionButton.setOnClickListener(this);
        // 注销按钮，按状态显示
        View revokeButton = findViewById(R.id.shop_certify_enterprise_result_cancel_button);
        revokeButton.setOnClickListener(this);
        // 显示提示内容
        TextView textView = (TextView) findViewById(R.id.shop_certify_enterprise_result_action_textview);
        String addBackTitle;
        // The action row is made visible only for pending and failed certificates, and the revoke
        // button only for auditing and successful ones. The divider after the revoke button
        // appears only for successful ones. Apart from the failed case hiding an empty reason,
        // this switch only makes views visible.
        switch (certificate.getStatus()) {
            case BaseCertificate.STATUS_PENDING:
                parentView.setVisibility(View.VISIBLE);
                actionButton.setText("完善企业资料");
                textView.setText("您尚未上传完善企业实拍照片，请尽快上传，以便完成认证审核。");
                addBackTitle = "资料不完整";
                break;
            case BaseCertificate.STATUS_AUDITING:
                addBackTitle = "认证审核中";
                revokeButton.setVisibility(View.VISIBLE);
                break;
            case BaseCertificate.STATUS_SUCCESS:
                addBackTitle = "已通过审核";
                revokeButton.setVisibility(View.VISIBLE);
                // 显示分割线
                View lineView = ViewUtil.getNextSibling(revokeButton);
                lineView.setVisibility(View.VISIBLE);
                break;
            case BaseCertificate.STATUS_FAIL:
                parentView.setVisibility(View.VISIBLE);
                actionButton.setText("重新申请认证");
                // A failed certificate with an empty reason hides the reason text; the title is
                // the same in both branches.
                if (certificate.getStatusDesc().length() > 0) {
                    textView.setText("未通过原因：" + certificate.getStatusDesc());
                    addBackTitle = "未通过审核";
                } else {
                    textView.setVisibility(View.GONE);
                    addBackTitle = "未通过审核";
                }
                break;
            default:
                // Any other status closes the screen and returns before the title or any field is
                // filled.
                finish();
                return;
        }
        disablePermanentMenuKey();

        getTopBarHelper().setTitle(addBackTitle);
        setTextById(R.id.shop_certify_enterprise_result_entname_textview, certificate.getEntName());
        setTextById(R.id.shop_certify_enterprise_result_enttype_textview, certificate.getEntTypeName());
        setTextById(R.id.shop_certify_enterprise_result_scope_textview, certificate.getBusinessScope());
        // Registered capital gets the 万 unit appended, so a value of 500 shows as "500万".
        setTextById(R.id.shop_certify_enterprise_result_capital_textview, certificate.getRegisterCapital() + "万");
        setTextById(R.id.shop_certify_enterprise_result_registerno_textview, certificate.getRegisterNo());
        // The validity text is 长期 for long-term certificates, the start and end dates when both
        // timestamps are positive, and empty otherwise; for example, a start time of 0 leaves the
        // field blank.
        String timeInfo = "";
        if (certificate.isLongTime()) {
            timeInfo = "长期";
        } else if (certificate.getStartTime() > 0 && certificate.getEndTime() > 0) {
            timeInfo = certificate.getStartDate() + " 到 " + certificate.getEndDate();
        }
        setTextById(R.id.shop_certify_enterprise_result_expiretime_textview, timeInfo);
        setTextById(R.id.shop_certify_enterprise_result_legalperson_textview, certificate.getLegalPerson());
        setTextById(R.id.shop_certify_enterprise_result_tel_textview, certificate.getTelephone());
        setTextById(R.id.shop_certify_enterprise_result_address_textview, certificate.getEntAddress());
        setTextById(R.id.shop_certify_enterprise_result_idcard_textview, certificate.getIdCard());

        // Without a positive apply time, this view keeps the text the layout gave it.
        if (certificate.getApplyTime() > 0) {
            setTextById(R.id.shop_certify_enterprise_result_applytime_textview,
                    certificate.getApplyTimeString());
        }

        // Front and back images share one two-entry list, so the browser opened from either can
        // move to the other; indexes 0 and 1 follow the order they are added.
        ArrayList<String> list = new ArrayList<String>();
        list.add(certificate.getFrontImage());
        list.add(certificate.getBackImage());
        // 证件正面照片
        ImageView imageView = loadImage(R.id.shop_certify_enterprise_result_front_imageview,
                certificate.getFrontImage());
        // 点击浏览大图
        ImageBrowseActivity.setClickToBrowse(imageView, list, 0);
        // 证件背面照片
        imageView = loadImage(R.id.shop_certify_enterprise_result_back_imageview,
                certificate.getBackImage());
        // 点击浏览大图
        ImageBrowseActivity.setClickToBrowse(imageView, list, 1);
        // 加载营业执照
        ImageBrowseActivity.setClickToBrowse(loadImage(R.id.shop_certify_enterprise_result_lpic_imageview,
                certificate.getLicenseImage()), certificate.getLicenseImage());
        // A pending certificate hides the whole on-site photo section. Any other status shows each
        // group, hiding only groups whose list is null, which is how EnterprisePhotoActivity
        // stores a group with no photos.
        if (certificate.isStatusPending()) {
            findViewById(R.id.shop_certify_enterprise_result_entpics_layout).setVisibility(View.GONE);
        } else {
            // 若存在企业实拍信息
            showImageGroup(certificate.getGateImages(), R.id.shop_certify_enterprise_result_gpics_layout,
                    R.id.shop_certify_enterprise_result_gpic1_imageview,
                    R.id.shop_certify_enterprise_result_gpic2_imageview);
            showImageGroup(certificate.getOfficeImages(), R.id.shop_certify_enterprise_result_opics_layout,
                    R.id.shop_certify_enterprise_result_opic1_imageview,
                    R.id.shop_certify_enterprise_result_opic2_imageview);
            showImageGroup(certificate.getFactoryImages(), R.id.shop_certify_enterprise_result_fpics_layout,
                    R.id.shop_certify_enterprise_result_fpic1_imageview,
                    R.id.shop_certify_enterprise_result_fpic2_imageview);
            showImageGroup(certificate.getProductImages(), R.id.shop_certify_enterprise_result_ppics_layout,
                    R.id.shop_certify_enterprise_result_ppic1_imageview,
                    R.id.shop_certify_enterprise_result_ppic2_imageview);
        }
    }

    /**
     * 显示注销提示框
     */
    private void showRevokeDialog() {
        String content = "您确定要撤销认证吗？";
        // Only a successful certificate gets a warning placed before the question; other statuses
        // get the plain question.
        if (certificate.isStatusSuccess()) {
            content = "撤销认证后，三个月内不得再次申请该认证。" + content;
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle(null);
        dialog.setMessage(content);
        dialog.setConfirmText("撤销认证");
        dialog.setListener(new EnterpriseResultSelectionListener(this));
        dialog.show();
    }

    /**
     * 注销认证，发送注销申请
     */
    final void revokeCertificate() {
        // 显示等待框
        if (progressDialog == null) {
            // The wait dialog is created once and reused across revoke attempts.
            progressDialog = CustomProgressDialog.create(this, "", getString(R.string.general_wait));
        }
        progressDialog.show();
        // 发送注销申请
        certificateApi.cancelAuth(2, new EnterpriseResultRevokeCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Only the action and revoke buttons register this listener, so the else branch handles
        // the revoke button.
        if (v.getId() == R.id.shop_certify_enterprise_result_action_button) {
            // 企业实拍认证流程
            if (certificate.isStatusPending()) {
                // 跳转到企业实拍
                Intent intent = new Intent(this, EnterprisePhotoActivity.class);
                // The certificate is passed as certify_data while still pending, which is the
                // state EnterprisePhotoActivity requires to stay open.
                intent.putExtra("certify_data", certificate);
                startActivity(intent);
            } else if (certificate.isStatusFail()){
                // 重新申请认证
                startActivity(new Intent(this, EntityVerifyBodysActivity.class));
            }
            // This screen closes after any action-button tap, even when neither branch started a
            // new screen.
            finish();
        } else {
            // 注销
            showRevokeDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle("企业身份认证");
        // Must exist before loadFromIntent, which can start the status fetch.
        certificateApi = new CertificateApi(this);

        // 初始化加载提示
        stateLayout = new PageLayoutBuilder(this).build();
        stateLayout.setReloadListener(new EnterpriseResultReloadListener(this));
        // The content must be set before loadFromIntent, because showCertificate and
        // fetchCertificateStatus use stateLayout and the layout's views.
        setContentView(stateLayout.createContentView(R.layout.activity_shop_certify_enterprise_result));
        loadFromIntent();
    }
}
