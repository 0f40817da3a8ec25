/*
 * Changes the pay password in three pager steps: old password, new password, then confirmation.
 * fillPage keeps each page's EditText in a field and attaches a listener. checkOldPassword and
 * checkNewPassword advance the pager with setCurrentItem. submitNewPassword signs both passwords
 * and sends one alterPassword request through the base class's shopFinanceApi. Each check reads
 * fields stored by earlier steps, so they must run in page order.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.sellerbuyer.util.RequestSignature;

/**
 * 通过3个页面更改支付密码。
 * <p>页面描述：
 * <br/>1. 验证当前支付密码。
 * <br/>2. 输入新的支付密码。
 * <br/>3. 重复输入新的支付密码。
 * @see PasswordActivity
 */
public class PasswordChangeActivity extends PasswordActivity {
    String newPassword;

    private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    private String oldPassword, confirmPassword;

    /**
     * 检查原密码，合法时进入下一页。
     */
    final void checkOldPassword() {
        // Only a minimum length of 6 after trimming is checked here; the value is kept for the
        // comparison on page 1 and for signing at the end.
        oldPassword = oldPasswordEdit.getText().toString().trim();
        if (oldPassword.length() < 6) {
            showLongToast("请输入6~16位密码");
        } else {
            pager.setCurrentItem(1);
        }
    }

    /**
     * 检查新密码，合法且与原密码不同时进入下一页。
     */
    final void checkNewPassword() {
        newPassword = newPasswordEdit.getText().toString().trim();
        String check = PasswordActivity.validatePassword(newPassword);
        // The rules from validatePassword come first; after that, the new value must differ from
        // the oldPassword stored on page 0.
        if (check != null) {
            showLongToast(check);
        } else if (newPassword.equals(oldPassword)) {
            showLongToast("新密码和旧密码一样");
        } else {
            pager.setCurrentItem(2);
        }
    }

    /**
     * 发送请求以提交密码。
     */
    final void submitNewPassword() {
        confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // newPassword was stored by checkNewPassword; a mismatch keeps the user on page 2 with a
        // toast.
        if (!confirmPassword.equals(newPassword)) {
            showLongToast("两次输入的密码不一致");
        } else {
            // 隐藏键盘
            DensityUtil2.hideSoftInput(this);
            // 对原密码和新密码分别签名
            RequestSignature oldSignature = new RequestSignature(oldPassword),
                    newSignature = new RequestSignature(newPassword, oldSignature.getTimestamp());
            // 发起请求
            loadingDialog.show();
            // newSignature reuses oldSignature's timestamp, so the single timestamp sent here
            // applies to both signatures; newSignature is also handed to the callback.
            shopFinanceApi.alterPassword(oldSignature.getTimestamp(), oldSignature.getSignature(),
                    newSignature.getSignature(), new PasswordChangeCallback(this, newSignature));
        }
    }

    /**
     * 填写UI视图。
     * @param index 以0开始的页索引
     * @param holder 保存该页UI视图的结构
     */
    @Override
    protected void fillPage(int index, PasswordInputHolder holder) {
        // The page index decides which EditText field is bound. Any index other than 0 or 1 is
        // treated as the confirmation page, which matches getPageCount() returning 3.
        if (index == 0) {
            // 输入旧密码
            holder.introView.setText("请输入旧的手机支付密码。");
            holder.submitButton.setText("下一步");
            holder.submitButton.setOnClickListener(new PasswordChangeSubmitListener(this));
            oldPasswordEdit = holder.passwordInput;
        } else if (index == 1) {
            // 输入新密码
            holder.introView.setText("请输入新的手机支付密码。");
            holder.submitButton.setText("下一步");
            holder.submitButton.setOnClickListener(new PasswordChangeStepListener(this));
            newPasswordEdit = holder.passwordInput;
        } else {
            // 确认新密码
            holder.introView.setText("请再次输入新的手机支付密码，以完成修改密码流程。");
            holder.submitButton.setText("完成");
            holder.submitButton.setOnClickListener(new PasswordChangeConfirmListener(this));
            confirmPasswordEdit = holder.passwordInput;
        }
    }

    /**
     * 页面数目。
     * @return 页面的数目
     */
    @Override
    protected int getPageCount() {
        return 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the param_text_title extra and falls back to the default text when
        // the extra is absent.
        getTopBarHelper().setTitle(valueOrDefault(getIntent().getStringExtra(
                        "param_text_title"), "修改付款密码"));
    }
}
