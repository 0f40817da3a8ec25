/*
 * Runs the phone-verification step of adding a bank card. onCreate reads the card details and
 * phone from the intent extras, shows the masked number, disables resend and starts a timer that
 * runs CountdownTask at once and then every second. Resend calls sendVerifySms; submit checks the
 * code locally, then calls checkPhoneCode with a callback holding this activity. addBankCard signs
 * the pay password with RequestSignature and sends the card details. A RESULT_OK for request 130
 * is passed back to the caller and closes this screen.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.business.shopfinancemanager.finance.FinanceApi;
import com.brivaza.sellerbuyer.util.RequestSignature;

import java.util.Timer;

/**
 *  验证手机号码
 *  在添加银行卡中调用
 */
public class VerifyBankCardPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private, like the dialogs and countdownSeconds (starting at 60), so the callback,
     * task and handler objects built with this activity can reach them.
     */
    Button requestAgainButton;
    Button submitButton;
    private TextView noteTextView;
    private EditText codeEditText;
    Timer countdownTimer;
    ProgressDialog verifyingDialog;
    ProgressDialog requestingDialog;
    ProgressDialog addingCardDialog;

    int countdownSeconds = 60;

    private FinanceApi financeApi;

    /*
     * 新增加银行卡的信息
     */
    private String personName;
    private String cardNumber;
    private String cardType;
    private String subbranch;
    private String payPassword;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_bank_card_verify_phone);
        getTopBarHelper().setTitle("添加银行卡");
        financeApi = new FinanceApi(this);
        // The Timer owns a background thread; onDestroy cancels it, otherwise it would keep
        // running CountdownTask after the screen closes.
        countdownTimer = new Timer();
        // Order matters: extras come first because initViews masks phoneNumber, and views come
        // before bindClickListeners and the setEnabled call that use them.
        readIntentExtras();
        initProgressDialogs();
        initViews();
        bindClickListeners();
        requestAgainButton.setEnabled(false);
        countdownTimer.schedule(new CountdownTask(this), 0, 1000);
    }

    /**
     * Resend stays disabled while the request is pending, so repeated taps don't send several SMS.
     */
    private void requestVerifyCode(String phoneNumber) {
        requestingDialog.show();
        requestAgainButton.setEnabled(false);
        financeApi.sendVerifySms(phoneNumber, new VerifyBankCardTimerCallback(this));
    }

    /**
     * Submit is disabled while the check is pending, which stops duplicate submissions.
     */
    private void submitVerifyCode(String phoneNumber, String verifyCode) {
        verifyingDialog.show();
        submitButton.setEnabled(false);
        financeApi.checkPhoneCode(phoneNumber, verifyCode, new VerifyBankCardCodeCallback(this));
    }

    /**
     *  把手机号码中间四位数字已*显示,将手机用户信息打码处理
     */
    private String maskPhoneNumber(String phoneNumber) {
        // Keeps the first three and last four characters, e.g. "13812345678" becomes
        // "138****5678"; a null or shorter-than-four string makes this throw.
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this);

    final void addBankCard() {
        addingCardDialog.show();
        // A new RequestSignature per call; its signature and timestamp are sent as a pair, and the
        // raw pay password is not passed to addBankCard.
        RequestSignature signatureHelper = new RequestSignature(payPassword);
        financeApi.addBankCard(cardType, subbranch, personName, cardNumber, signatureHelper.getSignature(), signatureHelper.getTimestamp(), new VerifyBankCardPhoneCallback(this));
    }

    /**
     *  页面跳转传递的数据信息
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        personName = intent.getStringExtra("person_name");
        cardNumber = intent.getStringExtra("card_number");
        cardType = intent.getStringExtra("card_type");
        // subbranch stays null when the extra is absent; the other fields are also null if their
        // extras are missing, since getStringExtra returns null.
        if (intent.hasExtra("subbranch")) {
            subbranch = intent.getStringExtra("subbranch");
        }
        payPassword = intent.getStringExtra("pay_pass");
        phoneNumber = intent.getStringExtra("phone_number");
    }

    private void initViews() {
        this.noteTextView = (TextView) this.findViewById(R.id.add_bank_virifycode_note_textview);
        this.codeEditText = (EditText) this.findViewById(R.id.add_bank_verifycode_input_code_edittext);
        this.requestAgainButton = (Button) this.findViewById(R.id.add_bank_verifycode_request_again_button);
        this.submitButton = (Button) this.findViewById(R.id.add_bank_verifycode_submit_button);
        //信息填充
        this.noteTextView.setText(String.format(getString(R.string.money_manager_verify_code_note), maskPhoneNumber(phoneNumber)));
        this.requestAgainButton.setText(R.string.phone_code_request_again);
        this.submitButton.setText("下一步");
    }

    private void bindClickListeners() {
        this.requestAgainButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    private void initProgressDialogs() {
        verifyingDialog = new ProgressDialog(this);
        verifyingDialog.setTitle("验证中");
        verifyingDialog.setMessage("正在为您检验验证码...");
        verifyingDialog.setCanceledOnTouchOutside(false);
        requestingDialog = new ProgressDialog(this);
        requestingDialog.setTitle("获取验证码");
        requestingDialog.setMessage("正在为您获取验证码...");
        requestingDialog.setCanceledOnTouchOutside(false);
        addingCardDialog = new ProgressDialog(this);
        addingCardDialog.setTitle("添加银行卡");
        addingCardDialog.setMessage("正在为您添加银行卡...");
        addingCardDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        // Only request code 130 with RESULT_OK is relayed; other results leave this screen open.
        if (resultCode == RESULT_OK && requestCode == 130) {
            setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_bank_verifycode_request_again_button:
                requestVerifyCode(phoneNumber);
                break;
            case R.id.add_bank_verifycode_submit_button:
                String code = codeEditText.getText().toString();

                // Checks run in order: empty input, then the six-digit rule (e.g. "12345" fails
                // it), and only a passing code reaches submitVerifyCode.
                if (TextUtils.isEmpty(code)) {
                    this.showLongToast((CharSequence) "请输入验证码");
                } else {
                    if (!InputValidator.isSixDigitCode(code)) {
                        this.showLongToast((CharSequence) "请输入正确的验证码");
                    } else {
                        submitVerifyCode(phoneNumber, code);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        financeApi.cancelAll();
        // Stops the timer thread so CountdownTask no longer runs for a destroyed activity.
        countdownTimer.cancel();
    }
}
