/*
 * Asks for the pay password on a single page and hands it back to the caller as plain text plus a
 * signature. With param_remote_verify false, the default, submitPassword finishes right away
 * through finishWithResult. When it is true, submitPassword first sends verifyPassword and passes
 * the password and signature to the callback.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.sellerbuyer.util.RequestSignature;

/**
 * 通过1个页面验证支付密码。
 * <br/>通过Intent获取提示文字和按钮，见{@code param_text_intro}和{@code param_text_button}。
 * <br/>调用方必须重写{@link android.app.Activity#onActivityResult(int, int, android.content.Intent)}
 * 处理密码校验成功的情况。
 * <p>随后，请通过{@code param_password}获取密码明文，或通过
 * {@code param_encoded_password}和{@code param_encoded_timestamp}获得签名。
 * @see PasswordActivity
 */
public class PasswordVerifyActivity extends PasswordActivity {
    private EditText passwordEdit;
    private boolean remoteVerify = false;

    /**
     * 验证密码，需要时发起远程验证请求。
     */
    final void submitPassword() {
        String password = passwordEdit.getText().toString().trim();
        // Only the minimum length is checked; the full rules of validatePassword are not applied
        // when verifying an existing password.
        if (password.length() < 6) {
            showLongToast("请输入6~16位密码");
        } else {
            // 隐藏键盘
            DensityUtil2.hideSoftInput(this);
            // 计算签名
            RequestSignature signature = new RequestSignature(password);
            // The signature is built in both branches, so a local-only result still carries
            // param_encoded_password and param_encoded_timestamp.
            if (!remoteVerify) {
                finishWithResult(password, signature);
            } else {
                // 发起请求
                loadingDialog.show();
                shopFinanceApi.verifyPassword(signature.getTimestamp(), signature.getSignature(),
                        new PasswordVerifyCallback(this, password, signature));
            }
        }
    }

    /**
     * 填写UI视图。
     * @param index 以0开始的页索引
     * @param holder 保存该页UI视图的结构
     */
    @Override
    protected void fillPage(int index, PasswordInputHolder holder) {
        Intent intent = getIntent();
        holder.introView.setText(valueOrDefault(intent.getStringExtra(
                        "param_text_intro"), "请输入手机支付密码。"));
        holder.submitButton.setText(valueOrDefault(intent.getStringExtra(
                        "param_text_button"), "下一步"));
        holder.submitButton.setOnClickListener(new PasswordVerifyClickListener(this));
        passwordEdit = holder.passwordInput;
    }

    /**
     * 页面数目。
     * @return 页面的数目
     */
    @Override
    protected int getPageCount() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read after super.onCreate, and defaults to false when the extra is absent.
        remoteVerify = getIntent().getBooleanExtra("param_remote_verify", false);
        getTopBarHelper().setTitle(valueOrDefault(intent.getStringExtra(
                        "param_text_title"), "验证付款密码"));
    }
}
