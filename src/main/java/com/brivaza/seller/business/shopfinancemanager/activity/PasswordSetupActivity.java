/*
 * Sets a first pay password over two pager pages: enter, then confirm. fillPage binds each page's
 * EditText and listener and takes its texts from optional Intent extras. checkPassword validates
 * the input and moves to page 1. submitPassword signs the confirmed value and sends setPassword
 * through the base class's shopFinanceApi, passing the signature on to the callback.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.sellerbuyer.util.RequestSignature;

/**
 * 通过2个页面设置支付密码。
 * <br/>通过Intent指定标题。
 * <p>页面描述：
 * <br/>1. 输入新的支付密码。可用以{@code param_page1_intro}和{@code param_page1_button}
 * 指定文本和按钮的标题。
 * <br/>2. 重复输入新的支付密码。可用以{@code param_page2_intro}和{@code param_page2_button}
 * 指定文本和按钮的标题。
 * @see PasswordActivity
 */
public class PasswordSetupActivity extends PasswordActivity {
    String confirmPassword;

    private EditText passwordEdit, confirmPasswordEdit;
    private String password;

    /**
     * 检查密码，密码合法时进入下一页。
     */
    final void checkPassword() {
        // The value is trimmed before validation, so surrounding spaces never count toward the 6
        // to 16 character length.
        password = passwordEdit.getText().toString().trim();
        String check = PasswordActivity.validatePassword(password);
        if (check != null) {
            showLongToast(check);
        } else {
            pager.setCurrentItem(1);
        }
    }

    /**
     * 发送请求以提交密码。
     */
    final void submitPassword() {
        confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // password was stored by checkPassword on page 0; on a mismatch the user stays on page 1.
        if (!confirmPassword.equals(password)) {
            showLongToast("两次输入的密码不一致");
        } else {
            // 隐藏键盘
            DensityUtil2.hideSoftInput(this);
            // 计算签名
            RequestSignature signature = new RequestSignature(confirmPassword);
            // 发起请求
            loadingDialog.show();
            // confirmPassword equals password at this point, so signing either one gives the same
            // input.
            shopFinanceApi.setPassword(signature.getTimestamp(), signature.getSignature(), new PasswordSetupCallback(this, signature));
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
        // Index 0 is the entry page and any other index is the confirmation page, consistent with
        // getPageCount() returning 2. Each text falls back to its default when its extra is
        // missing.
        if (index == 0) {
            holder.introView.setText(valueOrDefault(
                    intent.getStringExtra("param_page1_intro"),
                    "请设定手机支付密码，在手机端进行支付，请以此密码为支付密码。"));
            holder.submitButton.setText(valueOrDefault(
                    intent.getStringExtra("param_page1_button"), "下一步"));
            holder.submitButton.setOnClickListener(new PasswordSetupSubmitListener(this));
            passwordEdit = holder.passwordInput;
        } else {
            holder.introView.setText(valueOrDefault(
                    intent.getStringExtra("param_page2_intro"), "请再次输入手机支付密码。"));
            holder.submitButton.setText(valueOrDefault(
                    intent.getStringExtra("param_page2_button"), "完成"));
            holder.submitButton.setOnClickListener(new PasswordSetupNextListener(this));
            confirmPasswordEdit = holder.passwordInput;
        }
    }

    /**
     * 页面数目。
     * @return 页面的数目
     */
    @Override
    protected int getPageCount() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle(valueOrDefault(getIntent().getStringExtra(
                        "param_text_title"), "设定支付密码"));
    }
}
