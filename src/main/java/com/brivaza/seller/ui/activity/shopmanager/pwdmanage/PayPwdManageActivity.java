/*
 * Entry page for payment-password management. One row opens a reset using the old password. The
 * forgot-password row is shown only when the launching intent sets hasPhone. It loads password
 * info through PasswordApi, with ForgetPasswordCallback given the loading dialog and this
 * activity.
 */
package com.brivaza.seller.ui.activity.shopmanager.pwdmanage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.PasswordApi;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class PayPwdManageActivity extends BaseActivity implements View.OnClickListener {
    private LoadingDialog loadingDialog;
    private PasswordApi passwordRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_pay);
        loadingDialog = LoadingDialog.create(this, "", "");
        passwordRequest = new PasswordApi(this);
        TextView oldPassView = (TextView) findViewById(R.id.password_manage_pay_old);
        TextView forgetView = (TextView) findViewById(R.id.password_manage_pay_forget);
        TextView emailView = (TextView) findViewById(R.id.password_manage_email);
        TextView storeProtectView = (TextView) findViewById(R.id.password_manage_store_protect);
        // The extra defaults to false, so the forgot-password row is hidden unless the caller sets
        // hasPhone to true.
        if (getIntent().getBooleanExtra("hasPhone", false)) {
            forgetView.setVisibility(View.VISIBLE);
        } else {
            forgetView.setVisibility(View.GONE);
        }
        // The email and store-protection rows are hidden. Their clicks would fall to the default
        // branch of onClick anyway.
        emailView.setVisibility(View.GONE);// 邮箱重置
        storeProtectView.setVisibility(View.GONE);// 店铺保护重置
        oldPassView.setOnClickListener(this);
        forgetView.setOnClickListener(this);
        emailView.setOnClickListener(this);
        storeProtectView.setOnClickListener(this);
        getTitleBar().setTitle(R.string.password_manage_pay);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.password_manage_pay_old:
                intent = new Intent(this, ResetPasswordByOldActivity.class);
                startActivity(intent);
                break;
            case R.id.password_manage_pay_forget:
                // The same loading dialog is shown here and passed to ForgetPasswordCallback along
                // with this activity.
                Dialog dialog = loadingDialog;
                dialog.show();
                passwordRequest.loadPasswordInfo(new ForgetPasswordCallback(dialog, this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending password-info request when the page is destroyed.
        passwordRequest.cancel();
        super.onDestroy();
    }
}
