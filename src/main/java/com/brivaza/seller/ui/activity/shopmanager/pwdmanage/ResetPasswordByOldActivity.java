/*
 * First step of resetting the payment password with the old one. The next button turns on once at
 * least 6 characters are typed. A click sends the old password to PasswordApi.verifyOldPassword,
 * and OldPasswordResetCallback receives the result.
 */
package com.brivaza.seller.ui.activity.shopmanager.pwdmanage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.R;
import com.brivaza.seller.api.PasswordApi;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;

/**
 * 旧密码重置
 *
 */
public class ResetPasswordByOldActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {
    private EditText oldPassEdit;

    private Button nextButton;
    private PasswordApi passwordRequest;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_pay_old);
        loadingDialog = LoadingDialog.create(this, "", "");
        oldPassEdit = (EditText) findViewById(R.id.password_manage_oldpass);
        // 限制输入字符
        EditTextUtils.addInputFilter(oldPassEdit, new RegexInputFilter2(""));
        oldPassEdit.addTextChangedListener(this);
        nextButton = (Button) findViewById(R.id.password_manage_commit);
        nextButton.setOnClickListener(this);
        passwordRequest = new PasswordApi(this);
        getTitleBar().setTitle("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enabled from 6 characters, with no upper bound here. Deleting back to 5 disables it
        // again.
        if (s.length() >= 6)
            nextButton.setEnabled(true);
        else
            nextButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_manage_commit:
                // The dialog is shown before the request is sent; OldPasswordResetCallback gets
                // this activity to handle the reply.
                loadingDialog.show();
                String oldPass = oldPassEdit.getText().toString();
                passwordRequest.verifyOldPassword(oldPass, new OldPasswordResetCallback(this));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending verification when the page is destroyed.
        passwordRequest.cancel();
        super.onDestroy();
    }

}
