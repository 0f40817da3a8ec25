/*
 * Runs a two-page flow for setting a payment password: page 0 takes the password and page 1 takes
 * it again. Only a matching pair is encrypted and sent to the finance API. setupStep fills each
 * page's intro text, button label and click listener from optional intent extras, falls back to
 * built-in defaults, and keeps that page's input field. onConfirmStepFinish compares against the
 * value onFirstStepNext stored, so the first step must run before the confirmation can succeed.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.brivaza.lib.util.KeyboardUtils;
import com.brivaza.sellerbuyer.util.PasswordCipher;

/**
 * 设定密码
 * 
 */
public class PasswordSetupActivity extends PasswordActivity
{
    /**
     * Trimmed text from the first page, kept until the confirmation page compares against it.
     */
    String firstPassword;

    String confirmPassword;

    EditText firstInput;

    EditText confirmInput;

    @Override
    protected final int pageCount()
    {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("param_text_title");
        if (title == null)
        {
            title = "设定支付密码";
        }
        getTitleBar().setTitle(title);
    }

    @Override
    protected final void setupStep(int step, PageHolder holder)
    {
        Intent intent = getIntent();
        // Step 0 is the entry page; every other step number falls into the confirmation branch.
        if (step == 0)
        {
            String intro = intent.getStringExtra("param_page1_intro");
            if (intro == null)
            {
                intro = "请设定手机支付密码，在手机端进行支付，请以此密码为支付密码。";
            }
            holder.introView.setText(intro);
            String action = intent.getStringExtra("param_page1_button");
            if (action == null)
            {
                action = "下一步";
            }
            holder.actionButton.setText(action);
            holder.actionButton.setOnClickListener(new NextStepListener(this));
            // Kept so onFirstStepNext can read this page's text later.
            firstInput = holder.inputView;
        }
        else
        {
            String intro = intent.getStringExtra("param_page2_intro");
            if (intro == null)
            {
                intro = "请再次输入手机支付密码。";
            }
            holder.introView.setText(intro);
            String action = intent.getStringExtra("param_page2_button");
            if (action == null)
            {
                action = "完成";
            }
            holder.actionButton.setText(action);
            holder.actionButton.setOnClickListener(new FinishSetupListener(this));
            confirmInput = holder.inputView;
        }
    }

    /**
     * 检查第一次输入的密码, 通过后进入确认页
     */
    void onFirstStepNext()
    {
        firstPassword = firstInput.getText().toString().trim();
        // checkPassword returns null for an acceptable password; any other value is shown as a
        // toast and the pager stays on the first page.
        String error = checkPassword(firstPassword);
        if (error != null)
        {
            showToast(error);
        }
        else
        {
            pager.setCurrentPage(1);
        }
    }

    /**
     * 确认两次密码一致后提交
     */
    void onConfirmStepFinish()
    {
        confirmPassword = confirmInput.getText().toString().trim();
        // Both sides are trimmed, so "123456 " and "123456" count as equal.
        if (!confirmPassword.equals(firstPassword))
        {
            showToast("两次输入的密码不一致");
        }
        else
        {
            KeyboardUtils.hideKeyboard(this);
            PasswordCipher cipher = new PasswordCipher(confirmPassword);
            progressDialog.show();
            // The ciphertext and its key are sent instead of the plain password, and the same
            // cipher object is handed to the callback.
            financeApi.setPayPassword(cipher.getEncrypted(), cipher.getKey(), new SetPasswordCallback(this, cipher));
        }
    }

}
