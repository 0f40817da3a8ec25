/*
 * Lets the seller choose personal or corporate certification, but shows the choices only once a
 * mobile number is known to be bound. The binding state is read from a local cache in onCreate and
 * passed to updateBindingView. That method shows the choices, queries the server through
 * checkMobileBinding, or offers to open the binding screen. Each server answer and each successful
 * binding is saved back to the cache and run through updateBindingView again.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.seller.ui.dialog.ConfirmDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.net.CallBack;

import com.brivaza.seller.api.ShopService;

import java.util.Map;

/**
 * 
 * 实名认证的角色选择模块
 *
 */
public class IdentityRoleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null when nothing is cached, or after a bound state with an empty mobile was cleared.
     */
    MobileBinding mobileBinding;
    /**
     * Created on the first server check; updateBindingView also treats a non-null value as a sign
     * that a query already ran.
     */
    private ShopService mobileApi;
    TextView checkButton;
    
    @Override
    protected void onDestroy() {
        // Cancels requests still pending from this screen.
        if(mobileApi != null) {
            mobileApi.cancelAll();
        }
        super.onDestroy();
    }


    final void updateBindingView() {
        // A cached unbound state is checked again once. With mobileApi still null it queries the
        // server, and if the answer is still unbound, the second pass shows the bind prompt
        // instead of querying again.
        if(mobileBinding == null) {
            checkMobileBinding();
        } else {
            if (mobileBinding.isBind()) {
                if(mobileBinding.getMobile() == null || mobileBinding.getMobile().length() == 0) {
                    // 空字符串手机号码，重新绑定
                    mobileBinding = null;
                    // The cleared state is saved too, so the cache no longer claims a binding.
                    BankCardManager.saveMobileBinding(this, mobileBinding);
                } else {
                    checkButton.setVisibility(View.GONE);
                    // 已绑定手机，显示内容
                    findViewById(R.id.shop_certify_identity_role_content_layout).setVisibility(View.VISIBLE);
                    return;
                }
            }

            if(mobileApi == null) {
                checkMobileBinding();
            } else {
                // 手机号码未绑定，提示绑定
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitle(null);
                dialog.setMessage("申请实名认证需要先绑定手机号码，您现在就去绑定手机号码吗？");
                dialog.setOnConfirmListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Request code 1 is matched in onActivityResult.
                        startActivityForResult(new Intent(IdentityRoleActivity.this,
                                BindShopInfoActivity.class), 1);
                    }
                });
                dialog.show();
            }
        }
    }
    
    private void checkMobileBinding() {
        if(mobileApi == null) {
            mobileApi = new ShopService(this);
        }
        // The label is blank while checking; on failure it becomes a retry prompt, and tapping it
        // runs this check again.
        checkButton.setText("");
        final LoadingDialog dialog = LoadingDialog.create(this, "", "正在检查是否绑定手机号码，请稍等...");
        dialog.show();
        mobileApi.queryMobileBinding(
                new CallBack.MapCallback() {
            
            @Override
            public void onResult(Map<String, String> data) {
                dialog.dismiss();
                // A missing value, or any value other than "true", counts as unbound.
                boolean mobileBound = "true".equals(data.get("bind"));
                String mobile = data.get("mobile");
                mobileBinding = new MobileBinding(mobile, mobileBound);
                BankCardManager.saveMobileBinding(IdentityRoleActivity.this, mobileBinding);
                
                updateBindingView();
                
            }
            
            @Override
            protected void onFailure(int resultCode, String status) {
                dialog.dismiss();
                checkButton.setText("点击重试");
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mobileBinding may be null here when a bound state with an empty mobile was cleared
        // before the bind prompt was shown.
        if(resultCode == RESULT_OK && requestCode == 1) {
            // resultCode is checked first, so data is read only for an OK result.
            String mobile = data.getStringExtra("param_mobile");
            if(mobile != null && mobile.length() > 0) {
                if(mobileBinding == null) {
                    mobileBinding = new MobileBinding(mobile, true);
                }
                mobileBinding.setMobile(mobile);
                mobileBinding.setBind(true);
                BankCardManager.saveMobileBinding(IdentityRoleActivity.this, mobileBinding);
                // The binding now holds true with a non-empty mobile, so this pass shows the
                // choices.
                updateBindingView();
                return;
            }
            
        }
        // Reached on cancel, or when no mobile number came back.
        checkButton.setText("请绑定手机号码");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        getTopBar().setTitle("实名认证");
        setContentView(R.layout.activity_shop_certify_identity_role);
        
        checkButton = ((TextView)findViewById(R.id.shop_certify_identity_role_check_textview));
        // 检测按钮
        checkButton.setOnClickListener(this);
        // 资料说明
        findViewById(R.id.shop_certify_identity_info_textview).setOnClickListener(this);
        // 个人身份证认证
        findViewById(R.id.shop_certify_identity_role_personal_layout).setOnClickListener(this);
        // 企业营业执照认证
        findViewById(R.id.shop_certify_identity_role_corporate_layout).setOnClickListener(this);
        
        mobileBinding = BankCardManager.getMobileBinding(this);

        // 检查绑定手机号码
        this.updateBindingView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both certification choices close this screen; the info page does not.
            case R.id.shop_certify_identity_role_personal_layout:
                // 个人身证类型选择
                startActivity(new Intent(this, IdentityPersonalApplyActivity.class));
                finish();
                break;
            case R.id.shop_certify_identity_role_corporate_layout:
                // 企业营业执照类型选择
                startActivity(new Intent(this, IdentityCorporateApplyActivity.class));
                finish();
                break;
            case R.id.shop_certify_identity_role_check_textview:
                // 检查绑定手机
                checkMobileBinding();
                break;
            case R.id.shop_certify_identity_info_textview:
                startActivity(new Intent(this, IdentityInfoActivity.class));
                break;
        }
    }
}
