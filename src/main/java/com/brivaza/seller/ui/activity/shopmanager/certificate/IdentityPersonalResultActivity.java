/*
 * Shows the details and audit state of a personal certificate. When started with certify_data it
 * displays the passed object at once. With certify_status it first fetches the current status from
 * the server and copies it onto the passed object, and with neither extra it closes.
 * showCertificate picks the title from the status, fills labels with a masked ID number, the
 * expiry and the apply time, and binds the two ID photos to the image browser. After a failed
 * audit, a retry button sends the user back to the role choice screen.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.model.login.Store;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.shop.certificate.PersonalCertificate;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.ImageBrowseActivity;
import com.brivaza.sellerbuyer.net.CallBack;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.ReloadAction;
import com.brivaza.sellerbuyer.util.ImageUtil;
import com.umeng.analytics.PageAnalytics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  个人身份证认证的审核状态结果
 *
 */
@PageAnalytics
public class IdentityPersonalResultActivity extends BaseActivity implements View.OnClickListener {
    private CertificateUploader certificateApi;
    /**
     * Switches the page between loading, error and content states; its reload action fetches the
     * status again.
     */
    PageLayout loadingView;

    /**
     * 显示的认证信息
     */
    PersonalCertificate certificate;
    /**
     * 通过 certify_status 传入的认证信息
     */
    PersonalCertificate statusCertificate;

    /**
     * Last status received from the server, 0 until then; it is reset before each reload.
     */
    private int pendingState = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getTopBar().setTitle("认证资料");
        certificateApi = new CertificateUploader(this);
        loadingView = new PageLayoutBuilder(IdentityPersonalResultActivity.this).build();
        loadingView.setOnReloadListener(new ReloadAction() {
            
            @Override
            public void onReload() {
                pendingState = 0;
                loadCertificateStatus();
            }
        });
        final View pageView = loadingView.inflate(R.layout.activity_shop_certify_identity_personal_result);
        setContentView(pageView);

        // 获取数据
        Serializable serializable = getIntent().getSerializableExtra("certify_data");
        if(serializable != null) {
            certificate = (PersonalCertificate)serializable;
            showCertificate();
        } else {
            serializable = getIntent().getSerializableExtra("certify_status");
            if(serializable != null) {
                statusCertificate = (PersonalCertificate)serializable;
                loadCertificateStatus();
            } else {
                finish();
            }
        }
   }
    
    /**
     * 从服务器加载认证状态
     */
    final void loadCertificateStatus() {
        loadingView.showLoading();
        this.certificateApi.loadPersonalCertificate(new CallBack.CallbackT<PersonalCertificate>() {
            
            @Override
            public void onResult(PersonalCertificate data) {
                // Only the status and its description come from the server; every other field
                // stays as passed in with certify_status.
                pendingState = data.getStatus();
                certificate = statusCertificate;
                certificate.setStatus(pendingState);
                certificate.setStatusDesc(data.getStatusDesc());
                showCertificate();
            }
            
            @Override
            public void onResultFailure(int rspCode, String status) {
                // Server rejections are shown the same way as network errors, through the page's
                // error state.
                onHttpFailure(rspCode, status);
            }
            
            @Override
            public void onHttpFailure(int httpCode, String status) {
                loadingView.showError(status);
            }
        });
        
    }

    private ImageView loadImage(int id, String pic) {
        ImageView imageView = (ImageView)findViewById(id);
        // Skips a missing view and a null or short path (5 characters or fewer); the view is still
        // returned.
        if(imageView != null && pic != null && pic.length() > 5) {
            ImageUtil.display(pic, imageView);
        }
        
        return imageView;
    }
    
    private static int requestCode = 1;
    final void showCertificate() {
        loadingView.showContent();
        String actionBarText;
        
        // Status 4 shows the failure panel, 2 and 3 only set the title, and any other value closes
        // the screen before anything is filled in.
        switch (certificate.getStatus()) {
            case 4:
                findViewById(R.id.shop_certify_pi_result_fail_layout).setVisibility(View.VISIBLE);
                // 重新认证按钮
                findViewById(R.id.shop_certify_pi_result_fail_button).setOnClickListener(this);
                // 未通过原因
                TextView descTextView = (TextView)findViewById(R.id.shop_certify_pi_result_fail_textview);
                // An empty reason hides the label instead of showing a bare prefix.
                if(certificate.getStatusDesc().length() > 0) {
                    descTextView.setText("未通过原因："+certificate.getStatusDesc());
                } else {
                    descTextView.setVisibility(View.GONE);
                }
                
                actionBarText = "未通过审核";
                break;
            case 2:
                actionBarText = "认证审核中";
                break;
            case 3:
                actionBarText = "已通过审核";
                break;
            default:
                finish();
                return;
        }
        // 显示在Actionbar
        this.resetTopBar();
        getTopBar().setTitle(actionBarText);
        
        User user = AppSession.getInstance().getUser();
        setTextById(R.id.shop_certify_pi_result_username_textview, user.getUserName());
        Store store = user.getStore();
        if(store != null) {
            setTextById(R.id.shop_certify_pi_result_shopname_textview, store.getStoreName());
        }
        setTextById(R.id.shop_certify_pi_result_realname_textview, certificate.getRealName());
        setTextById(R.id.shop_certify_pi_result_bankname_textview, certificate.getBankDic());
        // 银行账号
        setTextById(R.id.shop_certify_pi_result_bankname_num, certificate.getBankAccount());
        // 身份证号码
        setTextById(R.id.shop_certify_pi_result_idcard_textview, maskIdCard(certificate.getIdCard()));
        // 失效时间
        String expireTime = "";
        // Long-term takes precedence over a stored expiry; with neither, the label shows an empty
        // string.
        if(certificate.isLongTime()) {
            expireTime = "长期";
        } else if(certificate.getExpireTime() > 0) {
            expireTime = certificate.getExpireDate();
        }
        setTextById(R.id.shop_certify_pi_result_expiretime_textview, expireTime);
        
        // 申请时间
        if(certificate.getApplyTime() > 0) {
            setTextById(R.id.shop_certify_pi_result_applytime_textview, certificate.getApplyTimeString());
        }
        
        // Both paths go into one list, so each photo opens the browser on the pair at its own
        // index.
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(certificate.getFrontImage());
        paths.add(certificate.getBackImage());
        // 图片
        if(paths.get(0).length() > 0) {
            ImageBrowseActivity.bindImages(
                    loadImage(R.id.shop_certify_pi_result_pic1_imageview, paths.get(0)), paths, 0);
        }
        if(paths.get(1).length() > 0) {
            ImageBrowseActivity.bindImages(
                    loadImage(R.id.shop_certify_pi_result_pic2_imageview, paths.get(1)), paths, 1);
        }
    }
    
    /**
     * 把身份证的后四位之外的数字用*屏蔽
     * @param idcardNo 身份证号码
     */
    private static String maskIdCard(String idcardNo) {
        // Works on bytes, which match characters one to one for digits and x/X. For example,
        // "123456789" becomes "*****6789". A null string, or one of 4 or fewer characters, is
        // returned unchanged.
        if(idcardNo != null && idcardNo.length() > 4) {
            byte[] bytes = idcardNo.getBytes();
            for (int i = 0; i < bytes.length - 4; i++) {
                bytes[i] = '*';
            }
            idcardNo = new String(bytes);
        } 
        return idcardNo;
    }
    
    private void setTextById(int id, CharSequence text) {
        TextView textView = ((TextView)findViewById(id));
        // A layout that lacks the label is skipped silently.
        if(textView != null) {
            textView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        
        // Only the failure panel's retry button is registered, so any click restarts certification
        // at the role choice and closes this screen.
        startActivity(new Intent(this, IdentityRoleActivity.class));
        finish();
    }
}
