/*
 * Handles the verification-code step of phone registration. createIntent puts the number under
 * "phone_number" and onCreate reads it back. onCreate disables the resend button and schedules a
 * CountdownTask on countdownTimer, starting countdownSeconds at 60. Resend calls sendVerifyCode
 * with RequestCodeCallback. Submit checks the code locally, then calls verifyCode with
 * VerifyCallback. Each request shows its own progress dialog and disables its button. Results from
 * activities launched from here are passed on: RESULT_OK is returned to the caller, and
 * RESULT_FIRST_USER just closes this screen.
 */
package com.brivaza.seller.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.util.HintText;

import java.util.Timer;

public class PhoneCodeActivity extends BaseActivity implements OnClickListener {
    private TextView phoneNumberTextView;

    private EditText codeEdit;

    Button submitButton;
    
    Button resendButton;

    private String phoneNumber;

    private AccountApi accountApi;

    /** 校验验证码 */
    ProgressDialog verifyDialog;

    /** 发送验证码 */
    ProgressDialog requestCodeDialog;

    /** 再次获取验证码倒计时，秒倒数 */
    int countdownSeconds = 60;
    
    /** 验证码错误提示 */
    TextView errorTextView;

    /** 再次发送验证码倒计时 定时器 */
    java.util.Timer countdownTimer;
    
    public static Intent createIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, PhoneCodeActivity.class);
        intent.putExtra("phone_number", phoneNumber);
        
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is passed up so the caller also learns the flow succeeded. RESULT_FIRST_USER
        // closes this screen without setting a result, and any other code leaves it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_FIRST_USER) {
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_request_phone_code);

        Intent intent = getIntent();
        // Without the extra, phoneNumber stays null, and that null is what gets displayed and sent
        // in both requests.
        if (intent != null && intent.hasExtra("phone_number")) {
            phoneNumber = intent.getStringExtra("phone_number");
        }
        
        verifyDialog = new ProgressDialog(this);
        verifyDialog.setTitle("验证中..");
        verifyDialog.setMessage("正在为您检验验证码！");
        verifyDialog.setCanceledOnTouchOutside(false);

        requestCodeDialog = new ProgressDialog(this);
        requestCodeDialog.setTitle("获取验证码..");
        requestCodeDialog.setMessage("正在为您获取验证码！");
        requestCodeDialog.setCanceledOnTouchOutside(false);

        accountApi = new AccountApi(this);
        
        getTitleBar().setTitle("注册");

        codeEdit = (EditText) findViewById(R.id.verifycode_input_code_edittext);
        resendButton = (Button) findViewById(R.id.verifycode_request_again_button);
        submitButton = (Button) findViewById(R.id.verifycode_submit_button);
        phoneNumberTextView = (TextView) findViewById(R.id.verifycode_phone_num_tv);
        errorTextView = (TextView) findViewById(R.id.verifycode_request_error_tx);

        phoneNumberTextView.setText(phoneNumber);

        countdownTimer = new Timer();

        codeEdit.setHint(HintText.get("输入验证码"));

        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(new PhoneTextWatcher());
        // 初始化，从第一次请求后开始倒计时
        resendButton.setEnabled(false);
        countdownSeconds = 60;
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(this), 100, 1000);// 1s调用一次／100毫秒后开始
    }

    @SuppressLint("HandlerLeak")
    Handler countdownHandler =  new PhoneCodeHandler(this);
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // 获取验证按钮
        case R.id.verifycode_request_again_button: {
            String phoneNumber = this.phoneNumber;
            
            // The dialog is shown and the button disabled before the request is sent, and
            // RequestCodeCallback receives this activity.
            requestCodeDialog.show();
            resendButton.setEnabled(false);
            
            accountApi.sendVerifyCode("mobile", phoneNumber, "register", new RequestCodeCallback(this));
            break;
        }
        case R.id.verifycode_submit_button: {
            // The code is not trimmed. An empty value and a value that fails
            // PhoneValidator.isValidCode each write a message to errorTextView and return before
            // any request is made.
            String code = codeEdit.getText().toString();
            if (TextUtils.isEmpty(code)) {
                errorTextView.setText("请输入验证码！");
                return;
            }
            if (!PhoneValidator.isValidCode(code)) {
                errorTextView.setText("请输入正确验证码！");
                return;
            }
            String phoneNumber = this.phoneNumber;
            
            verifyDialog.show();
            submitButton.setEnabled(false);
            
            accountApi.verifyCode("mobile", phoneNumber, code, "register", new VerifyCallback(this, phoneNumber, code));
        }
        }
    }

    /**
     * 验证码输入监听
     */
    private class PhoneTextWatcher implements TextWatcher {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        public void afterTextChanged(Editable s) {

        }

    }

    @Override
    protected void onResume() {
        KeyboardUtil.showKeyboard(codeEdit);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Opens the login screen and finishes this one, so back leads to login, not to the
        // previous screen.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        accountApi.release();
    }
}
