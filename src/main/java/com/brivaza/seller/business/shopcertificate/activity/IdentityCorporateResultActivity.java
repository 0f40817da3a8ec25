/*
 * Displays a company certification read-only, together with the signed-in user's name and shop
 * name taken from UserSession. Like the physical-shop result page, it either renders a certificate
 * from the "certify_data" extra at once or, given "certify_status", shows the loading view and
 * requests the certificate through CertificateApi with a callback built with this activity.
 * showResult picks the title from the status, then fills the text fields and the licence image.
 * Only a rejected certificate gets a clickable retry button, and that button leads to
 * IdentityRoleActivity.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.basefunction.picture.activity.ImageBrowseActivity;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.Store;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.certificate.CorporateCertificate;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;

/**
 * 企业认证资料展示
 */
@PageAnalytics
public class IdentityCorporateResultActivity extends BaseActivity implements OnClickListener {

    /**
     * 状态视图
     */
    LoadingView2 statusView;

    /**
     * 要展示的认证资料
     */
    CorporateCertificate certificate;

    /**
     * 用于在线获取认证状态的数据
     */
    CorporateCertificate statusCertificate;

    /**
     * Created in onCreate before loadFromIntent, which may use it immediately to fetch the
     * certificate.
     */
    private CertificateApi certifyService;

    private void setTextById(int id, CharSequence value) {
        // An id absent from the layout gives null, and the value is dropped.
        TextView view = (TextView) findViewById(id);
        if (view != null) {
            view.setText(value);
        }
    }

    private void showImageById(int id, String uri) {
        ImageView imageView = (ImageView) findViewById(id);
        // Null URIs and strings of five characters or fewer, including the empty string, are
        // skipped. In that case the image view keeps whatever the layout shows and gets no click
        // handler.
        if (imageView != null && uri != null && uri.length() > 5) {
            // 加载图片并设置点击事件以便浏览大图
            ImageLoader2.displayImage(uri, imageView);
            ImageBrowseActivity.setClickToBrowse(imageView, uri);
        }
    }

    /**
     * 初始化页面基本控件和获取最新的认证状态
     */
    private void loadFromIntent() {
        Serializable serializable = getIntent().getSerializableExtra("certify_data");
        // A full certificate is shown directly; the status extra is read only when it is missing,
        // and with neither extra the page closes.
        if (serializable != null) {
            // 直接展示页面
            this.certificate = (CorporateCertificate) serializable;
            showResult();
        } else {
            // 获取认证数据
            serializable = getIntent().getSerializableExtra("certify_status");
            if (serializable != null) {
                this.statusCertificate = (CorporateCertificate) serializable;
                fetchStatus();
            } else {
                finish();
            }
        }
    }

    /**
     * 获取目前的认证状态和显示认证资料
     */
    void fetchStatus() {
        // 显示等待框
        statusView.showLoading();
        // 请求网络
        certifyService.getCorporateCertificate(new IdentityCorporateResultCertificateCallback(this));
    }

    /**
     * 获取到认证状态之后展示到界面
     */
    void showResult() {
        // 隐藏等待框
        statusView.showContent();

        // 根据认证状态来显示不同的内容
        String titleText;
        // Approved and pending certificates only change the title. A rejection also reveals the
        // fail layout and its button. An unknown status finishes the page before anything is
        // filled.
        switch (certificate.getStatus()) {
            case BaseCertificate.STATUS_SUCCESS:
                // 已通过审核
                titleText = "已通过审核";
                break;

            case BaseCertificate.STATUS_FAIL:
                // 未通过审核
                titleText = "未通过审核";
                findViewById(R.id.shop_certify_ci_result_fail_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.shop_certify_ci_result_fail_button).setOnClickListener(this);
                TextView view = (TextView) findViewById(R.id.shop_certify_ci_result_fail_textview);
                // An empty reason hides the reason line.
                if (certificate.getStatusDesc().length() > 0) {
                    view.setText("未通过原因：" + certificate.getStatusDesc());
                } else {
                    view.setVisibility(View.GONE);
                }
                break;

            case BaseCertificate.STATUS_AUDITING:
                // 待审核
                titleText = "认证审核中";
                break;

            default:
                // 其它状态设置错误，直接关闭页面
                finish();
                return;
        }
        disablePermanentMenuKey();
        getTopBarHelper().setTitle(titleText);

        // 用户登录信息
        User user = UserSession.getInstance().getUser();
        setTextById(R.id.shop_certify_ci_result_username_textview, user.getUserName());

        Store store = user.getStore();
        if (store != null) {
            setTextById(R.id.shop_certify_ci_result_shopname_textview, store.getStoreName());
        }

        // 设置认证资料显示内容
        setTextById(R.id.shop_certify_ci_result_corpname_textview, certificate.getEnterpriseName());
        setTextById(R.id.shop_certify_ci_result_registerno_textview, certificate.getRegisterNo());
        // 营业执照过期时间
        String expiryTime = "";
        if (certificate.isLongTime()) {
            expiryTime = "长期";
        } else if (certificate.getExpireTime() > 0) {
            expiryTime = certificate.getExpireDate();
        }
        setTextById(R.id.shop_certify_ci_result_expiretime_textview, expiryTime);

        // 开户行资料
        setTextById(R.id.shop_certify_ci_result_bankname_textview, certificate.getBankName());
        // Province, city and district are joined with spaces and the ends trimmed. For example, a
        // province and city with an empty district give "Guangdong Shenzhen" rather than a string
        // with a trailing space.
        setTextById(R.id.shop_certify_ci_result_bankaddress_textview, (certificate.getBankProvince() + " " + certificate.getBankCity() + " " + certificate.getBankDistrict()).trim());
        setTextById(R.id.shop_certify_ci_result_subbankname_textview, certificate.getSubBankName());
        setTextById(R.id.shop_certify_ci_result_bankaccount_textview, certificate.getBankAccount());

        // 申请提交时间
        if (certificate.getApplyTime() > 0) {
            setTextById(R.id.shop_certify_ci_result_applytime_textview, certificate.getApplyTimeString());
        }

        // 营业执照照片
        showImageById(R.id.shop_certify_ci_result_pic_imageview, certificate.getLicenseImage());
    }

    @Override
    public void onClick(View v) {
        // Only the fail button is registered with this listener, so every click here restarts
        // certification at the role choice and closes this page.
        Intent intent = new Intent(this, IdentityRoleActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle("认证资料");
        certifyService = new CertificateApi(this);
        statusView = new PageLayoutBuilder(this).build();
        // 添加重新加载监听器
        statusView.setReloadListener(new IdentityCorporateResultReloadListener(this));
        setContentView(statusView.createContentView(R.layout.activity_shop_certify_identity_corporate_result));
        loadFromIntent();
    }

}
