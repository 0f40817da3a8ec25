/*
 * Entry page for real-name certification; the personal and corporate options become visible only
 * once the account has a bound mobile number. onCreate reads the cached MobileBinding and calls
 * checkBinding, which either asks the server through MobileBindingCallback, offers a bind dialog,
 * or reveals the options. A bind result arriving in onActivityResult is cached and then checked
 * again. Choosing personal or corporate opens the matching apply page and closes this one.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.MobileBinding;

/**
 * 开始申请页面
 *
 */
public class IdentityRoleActivity extends BaseActivity implements View.OnClickListener {

    private ShopManagerApi shopManagerService;
    MobileBinding mobileBinding;
    TextView checkTextView;


    /*
     * 初始化View
     */
    private void initViews(){

        checkTextView = (TextView) findViewById(R.id.shop_certify_identity_role_check_textview);
        checkTextView.setOnClickListener(this);
        findViewById(R.id.shop_certify_identity_info_textview).setOnClickListener(this);
        // 个人申请
        findViewById(R.id.shop_certify_identity_role_personal_layout).setOnClickListener(this);
        // 企业申请
        findViewById(R.id.shop_certify_identity_role_corporate_layout).setOnClickListener(this);
    }

    /**
     * 检查绑定手机,拦截行为
     */
    final void checkBinding() {
        // With no cached binding, it asks the server. Bound with a non-empty mobile, it shows the
        // options. Bound with an empty mobile, it clears the cache and treats the account as
        // unbound. When unbound, it asks the server if no request has yet been made from this page
        // (shopManagerService still null), and otherwise offers the bind dialog, so a stale
        // unbound cache gets a server check before the dialog.
        boolean bound = true;
        if (mobileBinding == null) {
            checkMobileBinding();
        } else {
            if (mobileBinding.isBind()) {
                if (mobileBinding.getMobile().length() == 0) {
                    mobileBinding = null;
                    ShopPreferences.saveMobileBinding(this, mobileBinding);
                    bound = false;
                }
            } else {
                bound = false;
            }
            if (!bound) {
                if (shopManagerService == null) {
                    checkMobileBinding();
                } else {
                    showBindDialog();
                }
            } else {
                checkTextView.setVisibility(View.GONE);
                View contentLayoutView = findViewById(R.id.shop_certify_identity_role_content_layout);
                contentLayoutView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 检查是否绑定手机
     */
    private void checkMobileBinding(){
        // Created lazily; whether it exists is what checkBinding uses to tell that a server check
        // has already been made.
        if(shopManagerService==null){
            shopManagerService = new ShopManagerApi(this);
        }
        // Clears any earlier prompt while the check runs; the progress dialog is handed to the
        // callback rather than stored in a field.
        checkTextView.setText("");
        CustomProgressDialog progressDialog = CustomProgressDialog.create(this,
                "",
                "正在检查是否绑定手机号码，请稍等...");
        progressDialog.show();
        shopManagerService.isBindingMobile(new MobileBindingCallback(this,progressDialog));
    }

    /**
     * 提示去绑定手机号码
     */
    private void showBindDialog(){
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle(null);
        confirmDialog.setMessage("申请实名认证需要先绑定手机号码，您现在就去绑定手机号码吗？");
        confirmDialog.setListener(new IdentityRoleListener(this));
        confirmDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean error = true;
        // Request code 1 with a non-empty "param_mobile" counts as a successful binding: the cache
        // is updated and checkBinding then takes the bound branch. Any other result, including
        // other request codes, shows the prompt, and tapping it re-runs the check.
        if(resultCode == RESULT_OK && requestCode == 1){
            String mobile = data.getStringExtra("param_mobile");
            if(mobile!=null && mobile.length()>0){
                error = false;
                if(mobileBinding == null){
                    mobileBinding = new MobileBinding();
                }
                mobileBinding.setMobile(mobile);
                mobileBinding.setBind(true);
                ShopPreferences.saveMobileBinding(this, mobileBinding);
                checkBinding();
            }
        }
        if(error){
            checkTextView.setText("请绑定手机号码");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle("实名认证");
        setContentView(R.layout.activity_shop_certify_identity_role);
        initViews();
        mobileBinding = ShopPreferences.getMobileBinding(this);
        checkBinding();
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding requests made through this service when the page closes.
        if(shopManagerService!=null){
            shopManagerService.cancelAll();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // The prompt text also serves as a retry button for the binding check.
            case R.id.shop_certify_identity_role_check_textview:
                checkMobileBinding();
                break;
            case R.id.shop_certify_identity_info_textview:
                intent = new Intent(this, IdentityInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.shop_certify_identity_role_personal_layout:
                intent = new Intent(this, IdentityPersonalApplyActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.shop_certify_identity_role_corporate_layout:
                intent = new Intent(this, IdentityCorporateApplyActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }

    }
}
