/*
 * First step of password recovery. The user types a phone number, which is trimmed, stripped of
 * dashes and format-checked before LoginApi.findPassword is called with account type "mobile" and
 * a FindPasswordCallback. Errors appear as toasts rather than in a text view. Both a RESULT_OK
 * from the next page and the back key reopen LoginActivity before this page finishes, and pending
 * requests are cancelled on destroy.
 */
package com.brivaza.seller.business.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.model.login.FindPasswordInfo;
import com.umeng.analytics.PageAnalytics;

/**
 * 输入手机号
 */
@PageAnalytics
public class WriteAccountActivity extends BaseActivity
        implements
        View.OnClickListener {

    EditText phoneEditText;
    Button submitButton;
    ImageButton clearButton;

    private String phoneNumber;
    private LoginApi loginService;

    ProgressDialog progressDialog;
    FindPasswordInfo findPasswordInfo;

    private String accountType = "mobile";

    private String phoneHint = "请输入手机号";

    /**
     * Validates first; only a valid number shows the dialog and sends the request, using the
     * phoneNumber that isPhoneValid has just stored.
     */
    private void addBackButton() {
        if (isPhoneValid()) {
            progressDialog.show();
            loginService.findPassword(phoneNumber, accountType,
                    new FindPasswordCallback(this));
        }
    }

    /**
     * Besides returning the result, stores the cleaned number in phoneNumber, so " 123-4567-8901 "
     * becomes "12345678901". Empty input toasts the hint text; a bad format toasts its own
     * message.
     */
    private boolean isPhoneValid() {
        boolean flag = false;
        phoneNumber = phoneEditText.getText().toString().trim();
        phoneNumber = phoneNumber.replace("-", "");
        if (null == phoneNumber || phoneNumber.length() <= 0) {
            ToastUtil.show(this, phoneHint);
        } else if (!InputValidator.isValidMobile(phoneNumber)) {
            ToastUtil.show(this, "手机格式不正确");
        } else {
            flag = true;
        }
        return flag;
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        phoneEditText.addTextChangedListener(phoneWatcher);
    }

    /**
     * A field initializer, so the watcher exists before bindListeners attaches it in onCreate.
     */
    private TextWatcher phoneWatcher = new WriteAccountPhoneTextWatcher(this);

    private void findViews() {
        phoneEditText = (EditText) findViewById(R.id.forget_back_input_edittext);
        submitButton = (Button) findViewById(R.id.forget_back_submit_button);
        clearButton = (ImageButton) findViewById(R.id.forget_back_clear_btn);
        // The same phoneHint string serves as both the field hint and the empty-input toast.
        phoneEditText.setHint(phoneHint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this page open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            // The login screen closed when this one opened; it comes back, as on back.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Reopens LoginActivity before closing, then still runs the default back handling.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_back_clear_btn:
                phoneEditText.setText("");
                break;
            case R.id.forget_back_submit_button:
                addBackButton();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_write_account);
        loginService = new LoginApi(this);
        getTopBarHelper().setTitle("重置密码");
        findViews();
        bindListeners();
        // Created in onCreate, so the dialog exists before any submit click can reach
        // addBackButton.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("获取信息..");
        progressDialog.setMessage("正在为您获取用户信息！");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels LoginApi requests that are still pending, such as findPassword.
        loginService.cancelAll();
    }

}
