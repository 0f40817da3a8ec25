/*
 * Shows a submitted personal certification read-only, with a title based on its audit status.
 * loadFromIntent either takes a PersonalCertificate from the "certify_data" extra and calls
 * showResult directly, or, given "certify_status", shows the loading view and asks CertificateApi
 * for the certificate through PersonalCertificateCallback. With neither extra the page closes.
 * showResult fills the fields, masks the ID number and makes both ID photos browsable. For a
 * failed audit it also shows the reason and a button that restarts the application on
 * IdentityRoleActivity.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.brivaza.seller.model.shop.certificate.PersonalCertificate;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 实名认证结果页面
 * 包括审核中，审核未通过，审核通过
 */
@PageAnalytics
public class IdentityPersonalResultActivity extends BaseActivity implements View.OnClickListener {

    private static int defaultStatus = 1;

    LoadingView2 loadingView;
    private CertificateApi certificateService;
    PersonalCertificate certificate,certificateStatus;
    private int pendingStatus = 0;

    /**
     * Skips loading for null paths or paths of 5 characters or fewer, but still returns the view
     * so the caller can attach the browse click.
     */
    private ImageView loadImage(int id,String path){
        ImageView iv = (ImageView)findViewById(id);
        if(iv!=null && path!=null && path.length()>5){
            ImageLoader2.displayImage(path, iv);
        }
        return iv;
    }

    /**
     * Replaces every byte except the last four with '*', so "123456789" becomes "*****6789"; null
     * values and values of four characters or fewer come back unchanged. Bytes line up with
     * characters only for single-byte text such as digits.
     */
    private String maskIdCard(String number){
        if(number!=null && number.length()>4){
            byte[] bytes = number.getBytes();
            for (int i = 0; i < bytes.length - 4; i++) {
                bytes[i] = '*';
            }
            number = new String(bytes);
        }
        return number;
    }

    /**
     * Does nothing when the id is not found in the current layout.
     */
    private void setTextViewText(int id,CharSequence text){
        TextView tv = (TextView)findViewById(id);
        if(tv!=null){
            tv.setText(text);
        }
    }

    private void loadFromIntent(){
        Serializable data = getIntent().getSerializableExtra("certify_data");
        if(data!=null){
            certificate = (PersonalCertificate)data;
            showResult();
        }else{
            data = getIntent().getSerializableExtra("certify_status");
            if(data!=null){
                certificateStatus = (PersonalCertificate)data;
                loadStatus();
            }else{
                finish();
            }
        }
    }

    /**
     * Switches to the loading state and requests the personal certificate from the server through
     * PersonalCertificateCallback.
     */
    final void loadStatus(){
        loadingView.showLoading();
        certificateService.getPersonalCertificate(new PersonalCertificateCallback(this));
    }

    final void showResult(){
        loadingView.showContent();
        String pageTitle;
        // Any status other than auditing, success or fail closes the page before any field is
        // filled.
        switch (certificate.getStatus()) {
            case BaseCertificate.STATUS_AUDITING:
                pageTitle = "认证审核中";
                break;
            case BaseCertificate.STATUS_SUCCESS:
                pageTitle = "已通过审核";
                break;
            case BaseCertificate.STATUS_FAIL:
                pageTitle = "未通过审核";
                // Only the failed state reveals the retry layout and wires its button to onClick.
                View v = findViewById(R.id.shop_certify_pi_result_fail_layout);
                v.setVisibility(View.VISIBLE);
                v = findViewById(R.id.shop_certify_pi_result_fail_button);
                v.setOnClickListener(this);

                // 未通过原因
                TextView failTv = (TextView)findViewById(R.id.shop_certify_pi_result_fail_textview);
                // An empty reason hides the reason line instead of showing a bare label.
                if(certificate.getStatusDesc().length()>0){
                    failTv.setText("未通过原因：" + certificate.getStatusDesc());
                }else{
                    failTv.setVisibility(View.GONE);
                }
                break;
            default:
                finish();
                return;
        }
        disablePermanentMenuKey();
        getTopBarHelper().setTitle(pageTitle);

        User user = UserSession.getInstance().getUser();
        setTextViewText(R.id.shop_certify_pi_result_username_textview, user.getUserName());
        Store store = user.getStore();
        if(store!=null){
            setTextViewText(R.id.shop_certify_pi_result_shopname_textview, store.getStoreName());
        }
        setTextViewText(R.id.shop_certify_pi_result_realname_textview, certificate.getRealName());
        setTextViewText(R.id.shop_certify_pi_result_bankname_textview, certificate.getBankDic());
        setTextViewText(R.id.shop_certify_pi_result_bankname_num, certificate.getBankAccount());
        setTextViewText(R.id.shop_certify_pi_result_idcard_textview, maskIdCard(certificate.getIdCard()));
        String expireText = "";
        // A long-term certificate shows a fixed label; otherwise the date appears only when a
        // positive expire time is set, and the field stays empty if not.
        if(certificate.isLongTime()){
            expireText = "长期";
        }else if(certificate.getExpireTime()>0){
            expireText = certificate.getExpireDate();
        }
        setTextViewText(R.id.shop_certify_pi_result_expiretime_textview, expireText);
        if(certificate.getApplyTime()>0){
            setTextViewText(R.id.shop_certify_pi_result_applytime_textview, certificate.getApplyTimeString());
        }

        // Both paths go into one list, so tapping either photo opens the browser on the full pair,
        // starting at index 0 or 1.
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(certificate.getFrontImage());
        paths.add(certificate.getBackImage());

        ImageView imageView;
        if(paths.get(0).length()>0){
            imageView = loadImage(R.id.shop_certify_pi_result_pic1_imageview, paths.get(0));
            ImageBrowseActivity.setClickToBrowse(imageView, paths, 0);
        }
        if(paths.get(1).length()>0){
            imageView = loadImage(R.id.shop_certify_pi_result_pic2_imageview, paths.get(1));
            ImageBrowseActivity.setClickToBrowse(imageView, paths, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopBarHelper().setTitle("认证资料");

        certificateService = new CertificateApi(this);
        // The loading view wraps the layout and offers reload through IdentityResultRetryListener.
        // It must exist before loadFromIntent runs, because that switches it to loading or
        // content.
        loadingView = new PageLayoutBuilder(this).build();
        loadingView.setReloadListener(new IdentityResultRetryListener(this));

        int layout = R.layout.activity_shop_certify_identity_personal_result;
        setContentView(loadingView.createContentView(layout));
        loadFromIntent();
    }

    @Override
    public void onClick(View v) {
        // Only the fail button is registered with this listener, so any click restarts the
        // application from the role choice and closes this page.
        Intent intent = new Intent(this, IdentityRoleActivity.class);
        startActivity(intent);
        finish();
    }
}
