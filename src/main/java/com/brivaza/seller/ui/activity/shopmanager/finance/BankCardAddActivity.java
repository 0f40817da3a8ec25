/*
 * First step of adding a bank card: it confirms the merchant's identity certification, then sends
 * the user to set or verify a payment password before the card form opens. onCreate shows a
 * progress dialog and asks ShopService to check bank cards through BankCardCheckCallback.
 * addLeftBackButton makes the decision: with no cached certificate it loads certificates, and
 * onCertificatesLoaded stores the identity certificate and calls it again. A successful
 * certificate leads to a password page, and any other status shows the not-certified panel.
 * onActivityResult forwards the password to the personal or company card page.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.certificate.CertificateData;
import com.brivaza.seller.model.shop.certificate.PersonalCertificate;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.umeng.analytics.PageAnalytics;

/**
 * 钱包 - 添加银行卡
 * <p>检查商家实名认证，并设定或验证支付密码。
 */
@PageAnalytics
public class BankCardAddActivity extends BaseActivity
{
    private ShopService bankCardApi;
    
    LoadingDialog progressDialog;
    
    /** "添加账户资格校验"状态 */
    TextView statusTextView;
    
    /** 商家实名认证缓存数据 */
    BaseCertificate certificate;
    
    /** 查询商家实名认证 */
    private CertificateUploader certificateApi;
    
    /** 收到认证数据后继续检查 */
    static void onCertificatesLoaded(BankCardAddActivity activity, CertificateData data)
    {
        // The certificate is cached and saved before re-entering addLeftBackButton, which then
        // decides from it.
        activity.certificate = data.getIdentityCertificate();
        BankCardManager.saveCertificate(activity, activity.certificate);
        activity.addLeftBackButton();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle( "添加银行卡" );
        setContentView(R.layout.activity_shop_finance_addcard);
        
        bankCardApi = new ShopService( this );
        progressDialog = LoadingDialog.create( this,"", "数据正在同步中..." );
        
        statusTextView = (TextView)findViewById(R.id.shop_finance_addcard_check_layout);
        statusTextView.setOnClickListener(new CheckStatusClickListener(this));
        
        findViewById(R.id.shop_finance_addcard_gotocertify_button)
            .setOnClickListener(new GoCertifyClickListener(this));
        
        progressDialog.show();
        bankCardApi.checkBankCards(new BankCardCheckCallback(this));
        
    }
    @Override
    protected void onDestroy()
    {
        if (certificateApi!=null) certificateApi.release();
        super.onDestroy();
    }
    
    /** 检查商家实名认证 */
    final void checkRealNameStatus() {
        // Created on first need, which is why onDestroy checks it for null.
        if (certificateApi==null) {
            certificateApi = new CertificateUploader( this );
        }
        // Clears the status line while the check runs; a separate dialog with its own message is
        // created and handed to CheckResultCallback.
        statusTextView.setText("");
        LoadingDialog dialog = LoadingDialog.create(this, "",
            "正在检查是否已完成\n实名认证，请稍等...");
        dialog.show();
        certificateApi.loadCertificates(new CheckResultCallback(this, dialog));
    }
    
    final void addLeftBackButton() {
        if (certificate == null) {
            // 检查是否已完成商家的实名认证
            checkRealNameStatus();
        } else if (certificate.isStatusSuccess()) {
            // 已实名认证，跳转支付密码界面
            boolean needVerify = BankCardManager.getPasswordState(this) == 1;
            // Password state 1 means verifying an existing password (request 2, with the remote
            // verify flag); any other value means setting a new one (request 1). onActivityResult
            // handles both results alike, without looking at the request code.
            if (needVerify) {
                Intent intent = new Intent(this,
                    PasswordVerifyActivity.class);
                intent.putExtra( "param_remote_verify", true);
                startActivityForResult(intent, 2);
            } else {
                // 跳转到前置页面
                Intent intent = new Intent(this,PasswordSetupActivity.class);
                intent.putExtra("param_page1_intro", "请设定手机支付密码，"
                    + "以完成银行卡的绑定，在手机端进行支付，"
                    + "请以此密码为支付密码。");
                intent.putExtra("param_page2_intro", "请再次输入设定的手机支付密码，"
                    + "以完成支付密码设定。");
                startActivityForResult(intent, 1);
            }
            
        } else {
            // A certificate that exists but has not succeeded swaps the status line for the
            // not-certified panel and its go-certify button.
            statusTextView.setVisibility(View.GONE);
            findViewById(R.id.shop_finance_addcard_notcertified_layout).setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 支付密码已设定或验证
            String password = data.getStringExtra("param_password");
            if (password!=null) {
                // A PersonalCertificate leads to the personal card form; any other certificate
                // type leads to the company form.
                Intent intent = new Intent(this, certificate instanceof PersonalCertificate ? BankCardAddPersonalActivity.class : BankCardAddCompanyActivity.class);
                intent.putExtra("pay_pass", password);//传递支付密码
                startActivity(intent);//then goto 第二个页面。
                finish();
            }
        }
        // Runs on every result, cancel included, so this screen never stays open after the
        // password step.
        finish();
    }
    
}
