/*
 * Password management hub with two entries: reset the login password and reset the payment
 * password. onCreate builds both API clients and the progress dialog, then starts a mobile-binding
 * query answered by MobileBindingCallback. The login entry shows the dialog and asks
 * ShopManagerApi whether a password exists, through PwdStatusCallback. The payment entry shows the
 * dialog and queries the payment password state through PayPwdCheckCallback. openShopInfoMobile is
 * a package-visible way to open ShopInfoMobileActivity with a fromManager extra.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopinfomation.ShopInfoMobileActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.MobileBinding;
import com.umeng.analytics.PageAnalytics;

/**
 * 密码管理
 *
 */
@PageAnalytics
public class PwdManager extends BaseActivity implements View.OnClickListener {

    private ShopManagerApi shopManagerApi;
    MobileBinding mobileBinding;
    CustomProgressDialog loadingDialog;
    private PayPasswordApi passwordApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmanager_resetpwd);
        passwordApi = new PayPasswordApi(this);
        // initTopBar here only sets the title.
        initTopBar();
        // The dialog is shown by both reset entries before their requests; it is not shown for the
        // binding query.
        loadingDialog = CustomProgressDialog.create(this, "", "数据正在同步中...");
        shopManagerApi = new ShopManagerApi(this);
        findViewById(R.id.resetpwd_pay).setOnClickListener(this);
        ((TextView)findViewById(R.id.resetpwd)).setOnClickListener(this);
        // The binding query starts as soon as the screen is created, before any tap.
        loadMobileBinding();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetpwd:
                resetLoginPassword();
                break;
            case R.id.resetpwd_pay:
                resetPayPassword();
                break;
        }
    }

    private void initTopBar() {
        getTopBarHelper().setTitle("密码管理");
    }

    @Override
    protected void onDestroy() {
        // Both API clients cancel their pending requests before super.onDestroy.
        shopManagerApi.cancelAll();
        passwordApi.cancelAll();
        super.onDestroy();

    }

    // 重置登录密码：先查询密码状态
    private void resetLoginPassword() {
        loadingDialog.show();
        shopManagerApi.hasPassword(new PwdStatusCallback(this));
    }

    private void loadMobileBinding() {
        shopManagerApi.isBindingMobile(new MobileBindingCallback(this));
    }

    //安全手机绑定界面
    final void openShopInfoMobile() {
        Intent intent = new Intent(this, ShopInfoMobileActivity.class);
        // Sends the string "flag" under the fromManager key to the opened screen.
        intent.putExtra("fromManager", "flag");
        startActivity(intent);
    }

    private void resetPayPassword() {
        loadingDialog.show();
        passwordApi.getPassState(new PayPwdCheckCallback(this));
    }

}
