/*
 * First step of registration. The user enters a phone number, which is stripped of dashes,
 * format-checked and then checked through LoginApi.checkMobileNum. requestSmsCode and
 * applyLinkSpans let same-package classes start the SMS code request and the link styling. Two
 * progress dialogs cover the check and the code request, and submit is disabled when either
 * starts. The page also listens for broadcasts with the action "RegisterAcitvity" through
 * RegisterFinishReceiver, and the back key reopens LoginActivity.
 */
package com.brivaza.seller.business.login.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.common.helper.TextHelper;
import com.umeng.analytics.PageAnalytics;

/**
 * 登录注册页
 */
@PageAnalytics
public class RegisterAcitvity extends BaseActivity implements View.OnClickListener {

    EditText phoneEditText;
    Button submitButton;
    ImageButton clearButton = null;
    TextView errorTextView = null;
    private TextView agreementTextView;
    private LoginApi loginService;

    // check dialog
    ProgressDialog checkingDialog;
    // 正在发送验证码的dialog
    ProgressDialog sendingDialog;

    /**
     * Static, so all instances share it; onCreate sets it to the instance being created.
     */
    static Context activityContext;

    /**
     * Replaces every URLSpan in the view's text with a RegisterLinkSpan carrying the same URL over
     * the same range.
     */
    void makeLinksClickable(TextView textView) {
        // Setting LinkMovementMethod makes links respond to taps, and doing it before the
        // Spannable check lets the view hold its text as Spannable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        // Text that is not Spannable is left as it is, with no spans replaced.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the text and its spans, and clearSpans drops them all; the
            // original spans are still read from sp to get their ranges.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                RegisterLinkSpan myURLSpan = new RegisterLinkSpan(url.getURL());
                // Example: a link over characters 3 to 14 of sp gets its RegisterLinkSpan over 3
                // to 14; with EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays outside the
                // span.
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(style);
        }
    }

    // 供同包回调类调用
    static void applyLinkSpans(RegisterAcitvity activity, TextView view) {
        activity.makeLinksClickable(view);
    }

    // 供同包回调类调用
    static void requestSmsCode(RegisterAcitvity activity, String phoneNumber) {
        activity.sendSmsCode(phoneNumber);
    }

    void verifyPhone(final String phoneNumber) {
        // Shows the check dialog and disables submit before the request; the number is also handed
        // to CheckMobileCallback.
        checkingDialog.show();
        submitButton.setEnabled(false);
        loginService.checkMobileNum(phoneNumber,
                new CheckMobileCallback(RegisterAcitvity.this, phoneNumber));
    }

    /**
     * 发送验证码
     *
     * @param phoneNumber 手机号
     */
    private void sendSmsCode(String phoneNumber) {
        // Uses sendingDialog rather than checkingDialog, so the check and the code request show
        // different progress text; the number is also passed to RegisterSendCodeCallback.
        sendingDialog.show();
        submitButton.setEnabled(false);
        loginService.createCaptcha("mobile", phoneNumber, "register",
                new RegisterSendCodeCallback(RegisterAcitvity.this, phoneNumber));
    }

    private void findViews() {
        phoneEditText = (EditText) findViewById(R.id.register_input_phone_edittext);
        errorTextView = (TextView) findViewById(R.id.register_error_tx);
        agreementTextView = (TextView) findViewById(R.id.register_agree_protocol_textview);
        phoneEditText.setHint(TextHelper.buildSmallSpanned("请输入手机号码"));
        Spanned htmlText = Html
                .fromHtml("我同意<a  href='1'>《优品用户服务协议》</a>和<a href='2'>《隐私声明》</a>");
        agreementTextView.setText(htmlText);
        // Must run after setText, because it rewrites the spans of the text already in the view.
        makeLinksClickable(agreementTextView);
        submitButton = (Button) findViewById(R.id.register_submit_button);
        // 按钮默认状态
        submitButton.setText("获取短信验证码");
        clearButton = (ImageButton) findViewById(R.id.register_input_phone_clear_btn);
    }

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        phoneEditText.addTextChangedListener(new RegisterPhoneTextWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from a child page passes RESULT_OK up and closes this page; any other result
        // leaves it open.
        if (resultCode == RESULT_OK) {
            LogUtil.log("register2", "resultCode:" + resultCode);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens LoginActivity explicitly before closing, then still lets the default back handling
        // run.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_input_phone_clear_btn:
                phoneEditText.setText("");
                break;
            case R.id.register_submit_button:
                // Dashes are removed before validation, so "123-4567-8901" becomes "12345678901";
                // spaces are kept.
                String phoneNumber = phoneEditText.getText().toString().replace("-", "");
                // An empty number and a badly formatted one show the same message.
                if (TextUtils.isEmpty(phoneNumber)) {
                    errorTextView.setText("请输入11位手机号！");
                } else if (!InputValidator.isValidMobile(phoneNumber)) {
                    errorTextView.setText("请输入11位手机号！");
                } else {
                    verifyPhone(phoneNumber);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        activityContext = this;
        loginService = new LoginApi(this);
        getTopBarHelper().setTitle("注册");

        // 校验手机号码的dialog
        checkingDialog = new ProgressDialog(this);
        checkingDialog.setTitle("验证中..");
        checkingDialog.setMessage("正在为您验证手机号码！");
        checkingDialog.setCanceledOnTouchOutside(false);

        // 发送验证码的dialog
        sendingDialog = new ProgressDialog(this);
        sendingDialog.setTitle("获取验证码..");
        sendingDialog.setMessage("正在为您获取验证码！");
        sendingDialog.setCanceledOnTouchOutside(false);

        findViews();
        bindListeners();
        // Registered here and unregistered in onDestroy, so the receiver is active for exactly the
        // page's lifetime.
        IntentFilter intentFilter = new IntentFilter("RegisterAcitvity");
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and cancels pending LoginApi requests before super.onDestroy.
        unregisterReceiver(finishReceiver);
        loginService.cancelAll();
        super.onDestroy();
    }

    /**
     * Built as a field initializer, so it already exists when onCreate registers it.
     */
    BroadcastReceiver finishReceiver = new RegisterFinishReceiver(this);

    @Override
    protected void onResume() {
        // Brings up the keyboard on the phone field every time the page resumes.
        DensityUtil2.showSoftInput(phoneEditText);
        super.onResume();
    }

}
