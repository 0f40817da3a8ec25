/*
 * Result page shown after a merchant certification is submitted. onCreate reads the certificate
 * and a type index from the intent, finishes at once if either is missing or the index falls
 * outside resultActivities, and otherwise builds a title-bar menu, the OK button and, for types 2
 * and 3 only, a revoke button. onClick sends OK to finish, the revoke button to a confirmation
 * dialog, and the menu to the result page for the type. revokeCertificate creates the uploader and
 * dialog on first use and sends the revoke request.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.brivaza.lib.util.ViewUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

/**
 * 商家认证——提交后结果
 * @usage <ul>
 *        <li> Extra.certify_data: BaseCertificate
 *        <li> Extra.certify_type: int
 *        <li> Extra.certify_tip: String（可选）
 *        </ul>
 */
@PageAnalytics
public class ShopCertificateSubmitActivity 
extends BaseActivity
implements OnClickListener
{
    
    /** 查看认证资料Activity类 */
    protected final static Class<?>[] resultActivities = {
        IdentityPersonalResultActivity.class,
        IdentityCorporateResultActivity.class,
        EntityResultActivity.class,
        EnterpriseResultActivity.class,
    };
    
    /** 提交的认证类型 */
    int certifyType;
    
    /** 提交的认证资料 */
    BaseCertificate certificate;
    
    @Override
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
            case R.id.shop_certify_submit_result_ok_button:
                finish();
                break;
                
            case R.id.shop_certify_submit_result_cancel_button:
                // The message names the certificate; confirming is handled by a
                // ResultCancelCallback given this activity.
                ConfirmDialog cancelDialog = new ConfirmDialog(this);
                cancelDialog.setTitle(null);
                cancelDialog.setMessage("是否撤销" + certificate.getName(this) + "？");
                cancelDialog.setOnConfirmListener(new ResultCancelCallback(this));
                cancelDialog.show();
                break;
                
            // The title bar's 认证资料 view has no id, so its clicks land here. certifyType was
            // range-checked in onCreate, so indexing stays in bounds; type 2, for example, opens
            // EntityResultActivity. This page then finishes, so Back does not return to it.
            default:
                intent = new Intent(this,resultActivities[certifyType]);
                intent.putExtra("certify_data", certificate);
                startActivity(intent);
                finish();
                break;
                
        }
        
    }
    
    /**
     * Stays null until the first revoke; onDestroy checks for that.
     */
    CertificateUploader certificateApi;
    
    LoadingDialog progressDialog;
    
    /** 撤销已提交的认证 */
    static void revokeCertificate(ShopCertificateSubmitActivity activity)
    {
        // The uploader and the dialog are created together on the first revoke and reused on later
        // ones.
        if (activity.certificateApi == null) {
            activity.certificateApi = new CertificateUploader(activity);
            activity.progressDialog = LoadingDialog.create(activity, "",
                activity.getString(R.string.general_wait));
        }
        activity.progressDialog.show();
        // Maps the submit type to a revoke type: type 2 sends 1, any other type sends 2. Only
        // types 2 and 3 show the button, so type 3 sends 2.
        int revokeType = activity.certifyType == 2 ? 1 : 2;
        activity.certificateApi.revokeCertificate(revokeType, new RevokeResultCallback(activity));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        certificate = (BaseCertificate)getIntent()
            .getSerializableExtra("certify_data");
        // The default of -1 is below zero, so a missing type is caught by the check below.
        certifyType = getIntent().getIntExtra(
            "certify_type", -1);
        // Finishing before setContentView leaves nothing on screen; every later use of certificate
        // and certifyType relies on this check.
        if (certificate == null || certifyType < 0
            || certifyType >= resultActivities.length)
        {
            finish();
            return;
        }
        TitleBar titleBar = getTitleBar();
        titleBar.setTitle( "提交成功");
        // Built in code with no id, which routes its clicks to the default branch of onClick.
        TextView menuButton = new TextView(this);
        menuButton.setText("认证资料");
        menuButton.setTextAppearance(this, R.style.TopBar_Menu);
        menuButton.setGravity(Gravity.CENTER_VERTICAL);
        menuButton.setOnClickListener(this);
        titleBar.setRightView(menuButton);
        setContentView(R.layout.activity_shop_certify_submit_result);
        findViewById(R.id.shop_certify_submit_result_ok_button)
            .setOnClickListener(this);
        View cancelButton = findViewById(R.id.shop_certify_submit_result_cancel_button);
        // Only types 2 and 3 get the revoke button; for the others, the button and the divider
        // ViewUtil returns for it are hidden.
        if (certifyType == 2 ||
            certifyType == 3)
        {
            cancelButton.setOnClickListener(this);
        } else {
            cancelButton.setVisibility(View.GONE);
            ViewUtil.getDivider(cancelButton).setVisibility(View.GONE);
        }
        // The tip is optional; null or empty keeps the layout's own text.
        String tipString = getIntent().getStringExtra("certify_tip");
        if (tipString!=null && tipString.length()>0) {
            ((TextView)findViewById(R.id.shop_certify_submit_result_tip_textview))
                .setText(tipString);
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // Needs a null check because the uploader exists only after a revoke.
        if (certificateApi!=null) certificateApi.release();
        super.onDestroy();
    }
    
}
