/*
 * Asks for the payment password on a single page. It either accepts the password locally or, when
 * the caller set param_remote_verify, checks it with the server first. In both paths the trimmed
 * password is wrapped in a PasswordCipher and passed on together with the plain text, either
 * straight to onPasswordVerified or to the verification callback.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.brivaza.lib.util.KeyboardUtils;
import com.brivaza.sellerbuyer.util.PasswordCipher;

/**
 * 验证支付密码
 * 
 */
public class PasswordVerifyActivity extends PasswordActivity
{
    /**
     * Stays false when the extra is absent, so verification stays local.
     */
    boolean remoteVerify = false;

    EditText passwordInput;

    @Override
    protected final int pageCount()
    {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        remoteVerify = getIntent().getBooleanExtra("param_remote_verify", false);
        String title = intent.getStringExtra("param_text_title");
        if (title == null)
        {
            title = "验证付款密码";
        }
        getTitleBar().setTitle(title);
    }

    @Override
    protected final void setupStep(int step, PageHolder holder)
    {
        Intent intent = getIntent();
        // This page reads the param_text_* extras rather than page-numbered keys, and it ignores
        // the step number.
        String intro = intent.getStringExtra("param_text_intro");
        if (intro == null)
        {
            intro = "请输入手机支付密码。";
        }
        holder.introView.setText(intro);
        String action = intent.getStringExtra("param_text_button");
        if (action == null)
        {
            action = "下一步";
        }
        holder.actionButton.setText(action);
        holder.actionButton.setOnClickListener(new VerifyClickListener(this));
        passwordInput = holder.inputView;
    }

    /**
     * 验证输入的密码, 需要时提交到服务器验证
     */
    void onVerifyClick()
    {
        String password = passwordInput.getText().toString().trim();
        // Only the minimum of six characters is checked here; for example "12345" is rejected with
        // a toast and nothing is sent.
        if (password.length() < 6)
        {
            showToast("请输入6~16位密码");
        }
        else
        {
            KeyboardUtils.hideKeyboard(this);
            PasswordCipher cipher = new PasswordCipher(password);
            if (!remoteVerify)
            {
                onPasswordVerified(password, cipher);
            }
            else
            {
                progressDialog.show();
                // The server gets only the ciphertext and key, while the callback keeps both the
                // plain password and the cipher.
                financeApi.verifyPayPassword(cipher.getEncrypted(), cipher.getKey(),
                        new VerifyPasswordCallback(this, password, cipher));
            }
        }
    }

}
