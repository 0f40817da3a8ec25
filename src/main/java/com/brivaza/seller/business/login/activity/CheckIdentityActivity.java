/*
 * Verifies a phone captcha during password recovery. onCreate reads a FindPasswordInfo from the
 * intent, builds two progress dialogs and the LoginApi, then sends a code right away. The user
 * types the code and submits it, and a verify callback receives the mobile number. The send and
 * submit buttons are disabled when their request starts. A Timer, a countdown handler and a text
 * watcher are tied to this activity, and pending requests and the timer are cancelled in
 * onDestroy.
 */
package com.brivaza.seller.business.login.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.model.login.FindPasswordInfo;

import java.util.Timer;

public class CheckIdentityActivity extends BaseActivity implements View.OnClickListener {
    private LoginApi loginService;
    private TextView noteView;
    private EditText codeInput;
    Button requestAgainButton;
    Button submitButton;
    Timer countdownTimer;
    /**
     * Starting value of 60 for the countdown state that the package-level handler and callbacks
     * share.
     */
    int countdownSeconds = 60;
    FindPasswordInfo findPasswordInfo;
    ProgressDialog verifyDialog;
    ProgressDialog sendCodeDialog;

    /**
     * Scene value sent with both the create-captcha and the check-captcha requests, so both calls
     * name the same flow.
     */
    private final String findPasswordType = "findPassword";

    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new CheckIdentityCountdownHandler(this);

    TextWatcher codeWatcher = new CodeInputWatcher(this);

    /**
     * Shows sendCodeDialog and disables the resend button before the request, so a second tap
     * cannot fire another send while one is pending.
     */
    private void sendCode(String shieldMobile) {
        sendCodeDialog.show();
        requestAgainButton.setEnabled(false);
        loginService.createCaptcha("mobile", shieldMobile, findPasswordType, new CheckIdentitySendCodeCallback(
                this));
    }

    /**
     * Follows the same pattern for verification; the mobile number is also handed to the callback.
     */
    private void submitVerifyCode(String shieldMobile, String captcha) {
        verifyDialog.show();
        submitButton.setEnabled(false);
        loginService.checkMobileCaptcha("mobile", shieldMobile, captcha, findPasswordType,
                new CheckIdentityVerifyCallback(this, shieldMobile));
    }

    private void addBackButton() {
        requestAgainButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeInput.addTextChangedListener(codeWatcher);
    }

    private void initViews() {
        noteView = (TextView) findViewById(R.id.check_identity_note_textview);
        codeInput = (EditText) findViewById(R.id.check_identity_input_code_edittext);
        requestAgainButton = (Button) findViewById(R.id.check_identity_request_again_button);
        submitButton = (Button) findViewById(R.id.check_identity_submit_button);
        // The timer is created here, so the cancel in onDestroy relies on initViews having run.
        countdownTimer = new Timer();
        noteView.setText("已发送验证码到：" + findPasswordInfo.getMobileShield());
        requestAgainButton.setText("获取验证码");
        submitButton.setText(R.string.register_ncontinue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from a started screen, whatever its request code, closes this one with
        // RESULT_OK and passes success back along the chain.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.check_identity_request_again_button:
            sendCode(findPasswordInfo.getMobile());
            break;
        case R.id.check_identity_submit_button:
            String code = codeInput.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(this, "请输入验证码");
            } else if (!InputValidator.isSixDigitCode(code)) {
                ToastUtil.show(this, "请输入正确的验证码");
            } else {
                submitVerifyCode(findPasswordInfo.getMobile(), code);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_check_identity);
        Intent getIntent = getIntent();
        // If the extra is absent, findPasswordInfo stays null, yet initViews and the first
        // sendCode use it, so callers must supply it.
        if (getIntent != null && getIntent.hasExtra("find_password_info")) {
            findPasswordInfo = (FindPasswordInfo) getIntent.getSerializableExtra("find_password_info");
        }
        verifyDialog = new ProgressDialog(this);
        verifyDialog.setTitle("验证中..");
        verifyDialog.setMessage("正在为您检验验证码！");
        verifyDialog.setCanceledOnTouchOutside(false);
        sendCodeDialog = new ProgressDialog(this);
        sendCodeDialog.setTitle("获取验证码..");
        sendCodeDialog.setMessage("正在为您获取验证码！");
        sendCodeDialog.setCanceledOnTouchOutside(false);
        loginService = new LoginApi(CheckIdentityActivity.this);
        getTopBarHelper().setTitle("重置密码");
        initViews();
        addBackButton();
        sendCode(findPasswordInfo.getMobile());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding LoginApi requests and the timer so that neither outlives the
        // activity.
        loginService.cancelAll();
        countdownTimer.cancel();
    }

    @Override
    protected void onResume() {
        // Opens the soft keyboard on the code field each time the screen resumes.
        DensityUtil2.showSoftInput(codeInput);
        super.onResume();
    }

}
