/*
 * Drives a phone verification screen in three modes: 0 binds a phone after an SMS code, 1 checks
 * an SMS code, and 2 checks an SMS code together with an ID number. The send button is a
 * TimeKeepingButton whose click both reaches onClick here and starts its own 60-second countdown;
 * the send time is stored through ActivityNavigator per mode so a reopened screen resumes the
 * countdown, and it is cleared when the countdown ends. Server calls go through passwordApi with
 * callback objects holding this activity, and pending requests are cancelled in onDestroy.
 */
package com.brivaza.seller.ui.activity.shopmanager.pwdmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.PasswordApi;
import com.brivaza.seller.util.ActivityNavigator;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;

/**
 * 手机验证的界面
 */
public class ValidatePhoneActivity extends BaseActivity implements TextWatcher, View.OnClickListener, CountdownCallback {
    private Button commitButton;
    private EditText codeEdit;
    private EditText idNumEdit;
    private EditText phoneEdit;
    /**
     * Read once in onCreate and saved in onSaveInstanceState so that recreation keeps the same
     * flow.
     */
    private int mode;
    String phone;
    private TextView tip2View;
    TimeKeepingButton sendSmsButton;
    private TextView tip1View;
    private TextView tip3View;
    LoadingDialog loadingDialog;

    PasswordApi passwordApi;

    /**
     * 手机验证
     * @param context 上下文
     * @param mode 模式，手机验证不同步骤有不同mode
     * @param phone 手机号
     * @param targetActivity 目标Activity
     */
    public static Intent createIntent(final Context context, int mode, String phone, final Class<? extends Activity> targetActivity) {
        // The target class is only handed to ActivityNavigator here; the Intent itself carries
        // just the mode and, when given, the phone.
        if (targetActivity != null) {
            ActivityNavigator.setTarget(context, targetActivity);
        }
        Intent intent = new Intent(context, ValidatePhoneActivity.class);
        intent.putExtra("key_mode", mode);
        if (phone != null) {
            intent.putExtra("phone", phone);
        }
        return intent;
    }

    /* 记录发送短信验证码的时间 */
    private void recordSendTime(long time) {
        ActivityNavigator.saveSmsSendTime(this, time, mode);
    }

    static void requestIdCheck(ValidatePhoneActivity activity, String idNum) {
        activity.passwordApi.checkIdNumber(idNum, new IdNumberCallback(activity));
    }

    static void requestBindCode(ValidatePhoneActivity activity) {
        // The send time is stored before the request is made, so a recreated screen resumes the
        // countdown even while the request is still pending.
        activity.recordSendTime(System.currentTimeMillis());
        activity.passwordApi.sendBindCode(activity.phone, new BindSmsCallback(activity));
    }

    public void afterTextChanged(Editable s) {
        // The commit button follows the code field: any text enables it, and clearing the field
        // disables it.
        if (s.length() > 0) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final void onCountdownReset() {
        // Storing 0 makes onCreate see an elapsed time far above 60 s, so no countdown is resumed.
        recordSendTime(0);
    }

    public void onClick(View view) {
        String code;
        String idNum;
        switch (view.getId()) {
            case R.id.password_manage_btn_sendsms:
                // In binding mode the phone is checked first through checkPhone; the other modes
                // record the send time and request a code for the stored phone.
                if (mode == 0) {
                    passwordApi.checkPhone(phone, new SendSmsCallback(this));
                } else { // 发短信验证码
                    recordSendTime(System.currentTimeMillis());
                    String targetPhone = "";
                    switch (mode) {
                        case 0:
                            targetPhone = phoneEdit.getText().toString();
                            break;
                        case 1:
                        case 2:
                            targetPhone = phone;
                            break;
                        default:
                            break;
                    }
                    passwordApi.sendVerifyCode(targetPhone, new SendCodeCallback(this));
                }
                break;
            case R.id.password_manage_commit:
                String targetPhone;
                switch (mode) {
                    case 0:
                        code = codeEdit.getText().toString();		//验证码
                        if (code.length() <= 0) {
                            ToastUtil.show(this, "验证码不正确");
                        } else {
                            targetPhone = phone; 	//要绑定的手机号码
                            // Only binding shows the loading dialog before its request; the other
                            // modes go through submitVerification.
                            loadingDialog.show();
                            passwordApi.bindPhone(targetPhone, code, new CodeVerifyCallback(this));
                        }
                        break;	

                case 1:
                    code = codeEdit.getText().toString();		//验证码
                    if (code.length() <= 0) {
                        ToastUtil.show(this, "验证码不正确");
                    } else {
                        submitVerification(null, code, phone);
                    }
                    break;	
                case 2:
                    idNum = idNumEdit.getText().toString();
                    code = codeEdit.getText().toString();		//验证码
                    if (code.length() <= 0) {
                        ToastUtil.show(this, "验证码不正确");
                    } else {
                        /* 正则匹配：18位数字 或 17位数字+字母x或X */
                        if (!idNum.matches("^(\\d{18,18}|\\d{17,17}(x|X))$")) {
                            ToastUtil.show(this, "身份证号码有误");
                        } else {
                            targetPhone = phone;
                            submitVerification(idNum, code, targetPhone);
                        }
                    }
                    break;
            default : break;
                }
                break;
        }
    }

    private void submitVerification(String idNum, String code, String targetPhone) {
        // The dialog is dismissed before verifyCode is sent; idNum travels with SubmitCallback and
        // is null in mode 1.
        loadingDialog.dismiss();	//关闭等待框
        passwordApi.verifyCode(targetPhone, code, new SubmitCallback(this, idNum));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_validate);
        //初始化等待框
        loadingDialog = LoadingDialog.create(this, "", "请稍候...");
        //从Bundle或Intent取出数据
		if (savedInstanceState == null) {
			mode = getIntent().getIntExtra("key_mode", 0);
			phone = getIntent().getStringExtra("phone");
		} else {
			mode = savedInstanceState.getInt("key_mode");
			phone = savedInstanceState.getString("phone");
		}
        sendSmsButton = (TimeKeepingButton) findViewById(R.id.password_manage_btn_sendsms);
        phoneEdit = (EditText) findViewById(R.id.password_manage_phone);
        codeEdit = (EditText) findViewById(R.id.password_manage_verification_code);
        idNumEdit = (EditText) findViewById(R.id.password_manage_idnum);
        commitButton = (Button) findViewById(R.id.password_manage_commit);
        tip1View = (TextView) findViewById(R.id.password_manage_tip1);
        tip2View = (TextView) findViewById(R.id.password_manage_tip2);
        tip3View = (TextView) findViewById(R.id.password_manage_tip3);
        sendSmsButton.setOnClickListener(this);
        // A 60-second button duration matches the 60000 ms window used below when resuming a
        // countdown.
        sendSmsButton.setMinuteDuration();
        sendSmsButton.setCountdownCallback(this);
        commitButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(this);
        tip2View.setText(String.format("请输入手机%s收到的短信校验码", phone));
        // 分模式初始化
        switch (mode) {
            case 0:
                ((View) idNumEdit.getParent()).setVisibility(View.GONE);
                getTitleBar().setTitle("绑定手机");
                tip1View.setText("你还没绑定手机号");
                // The first placeholder gets an empty string, and %2$s takes the current user's
                // name.
                tip3View.setText(String.format("您的手机号%s将与云裳账号(%2$s)绑定", "", AppSession.getInstance().getCurrentUser().getUserName()));
                break;
            // Mode 1 hides the ID number row and falls through to share the title with mode 2,
            // which keeps the row visible.
            case 1:
                ((View) idNumEdit.getParent()).setVisibility(View.GONE);
            case 2:
                getTitleBar().setTitle("安全校验");
                break;
        }
        long startMs;
        // 上次发短信的时间
        startMs = ActivityNavigator.getSmsSendTime(this, mode);
        final long currentTime = System.currentTimeMillis();
        // For example, a code sent 20000 ms ago resumes at 40000 ms, shown as 40s; a stored time
        // of 0 gives an elapsed time far above 60000, so nothing starts.
        long pastTime = currentTime - startMs;
        if (pastTime <= 1000 * 60) {
            sendSmsButton.startCountdown(sendSmsButton, 1000 * 60 - pastTime);
        }
        // passwordApi is only assigned here, after the countdown setup, and every request path in
        // this class reads it.
        passwordApi = new PasswordApi(this);
    }

    protected void onDestroy() {
        passwordApi.cancelRequests();
        super.onDestroy();
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the button's saved state is applied on top of any countdown that
        // onCreate resumed from the stored send time.
        sendSmsButton.restoreState(savedInstanceState);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sendSmsButton.saveState(outState);
        outState.putInt("key_mode", mode);
        outState.putString("phone", phone);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
