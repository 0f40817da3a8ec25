/*
 * Final screen of adding a bank card: the user enters an SMS code for the card's phone number, and
 * the screen also submits the card itself through addBankCard. onCreate reads the card details,
 * payment password and phone number from the intent, builds three progress dialogs, and masks the
 * number in the note. It also starts a 1000 ms timer with the resend button disabled. onClick
 * either resends the code, or checks the entered code locally and sends it to
 * FinanceApi.verifyCode. A RESULT_OK for request 130 closes the screen and passes RESULT_OK back.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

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
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.login.PhoneValidator;
import com.brivaza.sellerbuyer.util.PasswordCipher;

import java.util.Timer;

/**
 * 手机号验证
 * 
 */

public class VerifyBankCardPhoneActivity extends BaseActivity implements View.OnClickListener
{

    private String phoneNumber;

    private TextView noteView;

    private EditText codeInput;

    Button requestAgainButton;

    Button submitButton;

    FinanceApi financeApi;

    ProgressDialog verifyDialog, sendCodeDialog, addCardDialog;

    Timer timer;

    /**
     * Counter starting at 60, shared with the task the timer runs every 1000 ms.
     */
    int countdown = 60;

    // 添加银行卡必须参数
    String personName, cardNumber, cardType, subbranch, payPassword;

    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_verify_phone);
        getTitleBar().setTitle("添加银行卡");
        financeApi = new FinanceApi(this);
        timer = new Timer();
        // 解析必要数据
        Intent intent = getIntent();
        personName = intent.getStringExtra("person_name");
        cardNumber = intent.getStringExtra("card_number");
        cardType = intent.getStringExtra("card_type");
        if (intent.hasExtra("subbranch"))
        {
            // Without this extra, subbranch stays null and null is passed to addBankCard.
            subbranch = intent.getStringExtra("subbranch");
        }
        // 验证密码和添加前都要此项数据, 放到此处
        payPassword = intent.getStringExtra("pay_pass");
        phoneNumber = intent.getStringExtra("phone_number");
        // 对话框
        verifyDialog = new ProgressDialog(this);
        verifyDialog.setTitle("验证中");
        verifyDialog.setMessage("正在为您检验验证码...");
        verifyDialog.setCanceledOnTouchOutside(false);
        sendCodeDialog = new ProgressDialog(this);
        sendCodeDialog.setTitle("获取验证码");
        sendCodeDialog.setMessage("正在为您获取验证码...");
        sendCodeDialog.setCanceledOnTouchOutside(false);
        addCardDialog = new ProgressDialog(this);
        addCardDialog.setTitle("添加银行卡");
        addCardDialog.setMessage("正在为您添加银行卡...");
        addCardDialog.setCanceledOnTouchOutside(false);
        // 界面
        noteView = (TextView) findViewById(R.id.add_bank_virifycode_note_textview);
        codeInput = (EditText) findViewById(R.id.add_bank_verifycode_input_code_edittext);
        requestAgainButton = (Button) findViewById(R.id.add_bank_verifycode_request_again_button);
        submitButton = (Button) findViewById(R.id.add_bank_verifycode_submit_button);
        // Example: "12345678901" is shown as "123****8901"; the phone number must be non-null with
        // at least four characters for both substrings.
        noteView.setText(String.format(getString(R.string.money_manager_verify_code_note), phoneNumber.substring(0, 3)
                + "****" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length())));
        requestAgainButton.setText(R.string.phone_code_request_again);
        submitButton.setText("下一步");
        requestAgainButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // 开启计时器
        requestAgainButton.setEnabled(false);
        // The task first runs at once and then every 1000 ms, and each run is given this activity.
        timer.schedule(new CountdownTask(VerifyBankCardPhoneActivity.this), 0, 1000);
    }

    /**
     * 提交添加银行卡
     */
    void addBankCard()
    {
        addCardDialog.show();
        PasswordCipher cipher = new PasswordCipher(payPassword);
        // The payment password is encrypted here, and in this call the key is passed before the
        // ciphertext.
        financeApi.addBankCard(cardType, subbranch, personName, cardNumber, cipher.getKey(), cipher.getEncrypted(),
                new AddBankCardCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and request code 130 must match; anything else leaves this screen
        // open.
        if (resultCode == RESULT_OK && requestCode == 130)
        {
            // 绑定成功, 关闭当前界面
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.add_bank_verifycode_request_again_button:
            // 再次发送验证码
            String phoneNumber = this.phoneNumber;
            sendCodeDialog.show();
            // Disabled before sending, so a second tap cannot start another request until
            // something enables the button again.
            requestAgainButton.setEnabled(false);
            financeApi.sendVerifyCode(phoneNumber, new SendCodeCallback(this));
            break;
        case R.id.add_bank_verifycode_submit_button:
            // 验证验证码
            String code = codeInput.getText().toString();
            // Empty input and codes rejected by PhoneValidator.isValidVerifyCode each get their
            // own toast and send nothing.
            if (TextUtils.isEmpty(code))
            {
                showToast("请输入验证码");
            }
            else if (!PhoneValidator.isValidVerifyCode(code))
            {
                showToast("请输入正确的验证码");
            }
            else
            {
                String phone = this.phoneNumber;
                verifyDialog.show();
                // Submit is disabled before the request, so a repeated tap cannot send the code
                // twice.
                submitButton.setEnabled(false);
                financeApi.verifyCode(phone, code, new VerifyCodeCallback(this));
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels any pending API requests when the screen is destroyed.
        financeApi.cancelRequests();
    }

}
