/*
 * Menu for managing the payment password. The forget-password entry is shown only when the
 * launching intent carries hasPhone=true, and the email and store-protect entries are always
 * hidden. Tapping the old-password entry opens ResetPasswordByOldActivity. Tapping forget calls
 * sendForgetPasswordRequest, which shows the progress dialog and hands the password-state query to
 * PassProtectCheckCallback.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.umeng.analytics.PageAnalytics;

/**
 * 支付密码管理
 */
@PageAnalytics
public class PayPwdManageActivity extends BaseActivity implements View.OnClickListener {

    private PayPasswordApi passwordApi;
    private CustomProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_pay);
        loadingDialog = CustomProgressDialog.create(this, "", "请稍候...");
        passwordApi = new PayPasswordApi(this);
        TextView old = (TextView) findViewById(R.id.password_manage_pay_old);
        TextView forget = (TextView) findViewById(R.id.password_manage_pay_forget);
    	TextView email = (TextView) findViewById(R.id.password_manage_email);
        TextView protect = (TextView) findViewById(R.id.password_manage_store_protect);
        // A missing extra reads as false, which hides the forget entry.
        boolean hasPhone = getIntent().getBooleanExtra("hasPhone", false);
        if (hasPhone) {
            forget.setVisibility(View.VISIBLE);
        } else {
            forget.setVisibility(View.GONE);
        }
        
        email.setVisibility(View.GONE);
        protect.setVisibility(View.GONE);
        old.setOnClickListener(this);
        forget.setOnClickListener(this);
        email.setOnClickListener(this);
        protect.setOnClickListener(this);
        getTopBarHelper().setTitleRes(R.string.password_manage_pay);
    }

    @Override
    protected void onDestroy() {
        // Pending password requests are cancelled before the activity is destroyed.
        passwordApi.cancelAll();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.password_manage_pay_old:
            Intent intent = new Intent(this, ResetPasswordByOldActivity.class);
            startActivity(intent);
            break;
        case R.id.password_manage_pay_forget:
            // Passes this screen's own api, activity and dialog to the static helper.
            sendForgetPasswordRequest(passwordApi, this, loadingDialog);
            break;
        }
    }
    /**
     * 显示进度框并查询密码状态
     *
     * @param passwordApi 支付密码Api
     * @param activity    环境
     * @param dialog      显示进度对话框
     */
    public static void sendForgetPasswordRequest(PayPasswordApi passwordApi,
                                                 BaseActivity activity, Dialog dialog) {
        // Uses only its arguments, none of this activity's fields. The dialog is shown before the
        // query, and both the dialog and the activity go to PassProtectCheckCallback, which
        // handles the result.
        dialog.show();
        passwordApi.getPassState(new PassProtectCheckCallback(dialog, activity));
    }
}
