/*
 * Shows a security-check screen whose entries open a mobile check, an email check or the
 * old-password screen. createIntent packs the mobile number and email as extras, and onCreate
 * reads them back; if both are empty, it shows a toast and finishes. On creation it also starts
 * two requests that share one loading dialog. One fetches the binding status through LoginApi and
 * the other the password status through ShopManagerApi, and each callback receives this activity.
 * The static shouldFinish flag lets other code, through markFinish, close this screen the next
 * time it resumes.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.activity.OldPassWordActivity;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.BindingStatus;
import com.umeng.analytics.PageAnalytics;

/**
 * 安全校验
 */
@PageAnalytics
public class SafeCheckActivity extends BaseActivity implements View.OnClickListener {
    TextView mobileCheck;

    TextView emailCheck;

    TextView pwdAnswer;

    private TextView brivazaCheck;

    private ShopManagerApi shopApi;

    private String mobileNum;

    private String email;

    /**
     * The keys "mobilenum" and "email" must match the ones onCreate reads. Either value may be
     * null, but if both are empty the screen closes at once.
     */
    public static Intent createIntent(final Context context, final String mobile,
            final String email) {
        Intent intent = new Intent(context, SafeCheckActivity.class);
        intent.putExtra("mobilenum", mobile);
        intent.putExtra("email", email);
        return intent;
    }

    /**
     * This is static, so it is shared by every instance and outlives a pause of this activity.
     * onResume clears it before finishing, so one markFinish call closes only one resumed screen.
     */
    private static boolean shouldFinish = false;

    public static void markFinish() {
        shouldFinish = true;
    }

    private void setupTitle() {
        getTopBarHelper().setTitle("安全校验");
    }

    private void bindViews() {
        mobileCheck = (TextView) findViewById(R.id.mobile_check);
        emailCheck = (TextView) findViewById(R.id.email_check);
        pwdAnswer = (TextView) findViewById(R.id.pwd_answer);
        brivazaCheck = (TextView) findViewById(R.id.brivaza_check);
        mobileCheck.setOnClickListener(this);
        emailCheck.setOnClickListener(this);
        pwdAnswer.setOnClickListener(this);
        brivazaCheck.setOnClickListener(this);
    }

    private void openOldPassword() {
        Intent intent = new Intent(this, OldPassWordActivity.class);
        startActivity(intent);
    }

    private void openEmailCheck() {
        startActivity(ShowInfoCheck.newIntent(this, "type", "email",
                "email", email));
    }

    private void openMobileCheck() {
        startActivity(ShowInfoCheck.newIntent(this, "type", "mobile",
                "mobilenum", mobileNum));
    }

    /**
     * Created in onCreate before either load call. Both load methods show it, so it must exist
     * before they run.
     */
    CustomProgressDialog loadingDialog;

    private LoginApi bindingCheck;

    /**
     * The callback is handed this activity, which gives it access to the dialog and fields here
     * when the result comes back.
     */
    private void loadPasswordStatus() {
        loadingDialog.show();
        shopApi.hasPassword(new SafeCheckStatusCallback(this));
    }

    BindingStatus bindingStatus;

    /**
     * Fetches the binding status through LoginApi. It uses the same loadingDialog as
     * loadPasswordStatus, and onCreate starts both requests one after the other.
     */
    public void loadBindingStatus() {
        loadingDialog.show();
        bindingCheck.fetchBindingStatus(new SafeCheckBindingCallback(this));

    }

    @Override
    public void onClick(final View view) {
        // Each entry forwards the number or email taken from the launching intent. A view whose id
        // has no case here does nothing on click.
        switch (view.getId()) {
            case R.id.mobile_check:
                openMobileCheck();
                break;
            case R.id.email_check:
                openEmailCheck();
                break;
            case R.id.pwd_answer:
                openOldPassword();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmanager_safecheck);
        bindingCheck = new LoginApi(this);
        shopApi = new ShopManagerApi(this);
        loadingDialog = CustomProgressDialog.create(this, "", "数据正在同步中...");
        bindViews();
        loadBindingStatus();
        loadPasswordStatus();

        // TextUtils.isEmpty treats null and a zero-length string alike. One non-empty value is
        // enough to keep the screen open and set its title.
        Intent intent = getIntent();
        mobileNum = intent.getStringExtra("mobilenum");
        email = intent.getStringExtra("email");
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(mobileNum)) {
            ToastUtil.show(this, "参数错误");
            finish();
        } else {
            setupTitle();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldFinish) {
            // The flag is reset before finish, so a later instance of this screen does not also
            // close itself on resume.
            shouldFinish = false;
            finish();
        }
    }

}
