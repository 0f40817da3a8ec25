/*
 * Lets a user choose a new password, with the phone number and user id arriving as intent extras.
 * Two fields take the password and its confirmation. Submit validates them in a fixed order before
 * sending a signed request through LoginApi. Same-package watcher, focus and callback classes
 * reach back into the package-visible fields and through getInputText or inputTextOf. The result
 * is set to RESULT_OK when the page is created, and pending requests are cancelled when it is
 * destroyed.
 */
package com.brivaza.seller.business.login.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.sellerbuyer.util.RequestSignature;

/**
 * 设置密码
 */
public class ReSetPasswordActivity extends BaseActivity
        implements View.OnClickListener {

    EditText passwordEditText;
    EditText confirmPasswordEditText;
    Button submitButton;

    ImageButton clearPasswordButton;
    ImageButton clearConfirmButton;
    /**
     * 显示密码
     */
    private CheckBox displayPasswordCheckBox;
    TextView errorTextView;

    private String phoneNumber;
    private String userId;

    private LoginApi loginService;

    // check dialog
    ProgressDialog progressDialog;

    /**
     * type 1 reads the password field and any other value reads the confirmation field. Both are
     * trimmed, so "  ab " gives "ab".
     */
    String getInputText(int type) {
        return type == 1 ? passwordEditText.getText().toString()
                .trim() : confirmPasswordEditText.getText().toString().trim();
    }

    // 供同包回调类调用
    static String inputTextOf(ReSetPasswordActivity activity, int type) {
        // Returns the same value as getInputText for the same type.
        return activity.getInputText(type);
    }

    /**
     * 重设密码
     *
     * @param password 密码
     */
    private void resetPassword(String password) {
        // The dialog is shown and submit is disabled before the request is sent, so the button
        // can't be pressed again while ResetPasswordCallback waits for the outcome.
        progressDialog.show();
        submitButton.setEnabled(false);
        // Only the signature and timestamp built from the password are passed to setPassword,
        // never the password text itself.
        RequestSignature signature = new RequestSignature(password, "002");
        String signatureText = signature.getSignature();
        long timestamp = signature.getTimestamp();
        loginService.setPassword(phoneNumber, userId, signatureText, timestamp,
                new ResetPasswordCallback(ReSetPasswordActivity.this));
    }

    /**
     * Wires the click targets to onClick and adds text watchers tagged 1 for the password and 2
     * for the confirmation, matching getInputText's type values.
     */
    private void addBackButton() {
        submitButton.setOnClickListener(this);
        displayPasswordCheckBox.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        clearConfirmButton.setOnClickListener(this);
        passwordEditText.addTextChangedListener(new ResetPasswordTextWatcher(this, 1));
        confirmPasswordEditText.addTextChangedListener(new ResetPasswordTextWatcher(this, 2));
        passwordEditText.setOnFocusChangeListener(new ResetPasswordFocusListener(this));
        confirmPasswordEditText.setOnFocusChangeListener(new ResetPasswordHintFocusListener(this));
    }

    private void findViews() {
        passwordEditText = (EditText) findViewById(R.id.confirm_password_input_edittext);
        confirmPasswordEditText = (EditText) findViewById(R.id.confirm_password_input_again_edittext);
        displayPasswordCheckBox = (CheckBox) findViewById(R.id.displayPassword);
        submitButton = (Button) findViewById(R.id.confirm_password_submit_button);
        errorTextView = (TextView) findViewById(R.id.confirm_password_error_tv);
        clearPasswordButton = (ImageButton) findViewById(R.id.confirm_password_input_clear_btn);
        clearConfirmButton = (ImageButton) findViewById(R.id.confirm_password_input_again_clear_btn);
        // 按钮默认状态
        submitButton.setText("提交");

    }

    /**
     * True only when both trimmed fields hold text; a field holding only spaces counts as empty.
     */
    final boolean isInputFilled() {
        return getInputText(1).length() > 0 && getInputText(2).length() > 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_password_input_clear_btn:
                passwordEditText.setText("");
                break;
            case R.id.confirm_password_input_again_clear_btn:
                confirmPasswordEditText.setText("");
                break;
            case R.id.displayPassword:
                // The check box state sets the transformation for both fields at once: checked
                // shows plain text, unchecked masks it.
                if (displayPasswordCheckBox.isChecked()) {
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.confirm_password_submit_button:
                // The checks below run in order and stop at the first failure, so each click shows
                // at most one message.
                String password = passwordEditText.getText().toString().trim();
                String confrimPassword = confirmPasswordEditText.getText().toString().trim();

                if (TextUtils.isEmpty(password)) {
                    errorTextView.setText("请输入登录密码");
                } else if (TextUtils.isEmpty(confrimPassword)) {
                    errorTextView.setText("请输入确认密码");
                } else if (password.length() < 6) {
                    errorTextView.setText("请输入6-16个字符");
                } else if (confrimPassword.length() < 6) {
                    errorTextView.setText("请输入6-16个字符");
                } else if (!password.equals(confrimPassword)) {
                    errorTextView.setText("两次输入密码不一致");
                } else if (password.length() > 16) {
                    // 超过16个字符时不提交
                } else if (!InputValidator.isValidPassword(password)) {
                    // The character check runs last, only on passwords that match and are 6 to 16
                    // characters long.
                    errorTextView.setText("密码包含非法字符");
                } else {
                    resetPassword(password);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_confirm_password);
        loginService = new LoginApi(this);
        getTopBarHelper().setTitle("重置密码");
        Intent intent = getIntent();
        // Both extras are read only when phone_number is present; otherwise phoneNumber and userId
        // stay null and are passed to setPassword that way.
        if (intent.hasExtra("phone_number")) {
            intent.getStringExtra("phone_number");
            phoneNumber = intent.getStringExtra("phone_number");
            userId = intent.getStringExtra("user_id");
        }
        // 设置密码check dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("找回密码..");
        progressDialog.setMessage("正在为您找回密码，请稍候...");
        progressDialog.setCanceledOnTouchOutside(false);

        findViews();
        addBackButton();
        // The result is RESULT_OK from creation on, so the caller gets it however this page
        // closes, unless it is set again later.
        setResult(RESULT_OK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels LoginApi requests that are still pending, after the superclass teardown.
        loginService.cancelAll();
    }

    @Override
    protected void onResume() {
        // Brings up the keyboard on the password field every time the page resumes.
        DensityUtil2.showSoftInput(passwordEditText);
        super.onResume();
    }

}
