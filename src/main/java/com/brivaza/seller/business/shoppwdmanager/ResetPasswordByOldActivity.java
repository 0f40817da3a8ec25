/*
 * Security check before changing the payment password: the user types the current password,
 * limited to ASCII letters and digits. The commit button is enabled once the text has at least 6
 * characters. Commit shows the progress dialog and sends the text to
 * PayPasswordApi.verifyPassword, and ResetOldPwdCallback receives this activity and the result.
 * Pending requests are cancelled in onDestroy.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.dialog.CustomProgressDialog;

/**
 * 重置支付密码：校验原密码
 */
public class ResetPasswordByOldActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener {
    private EditText oldPasswordInput;
    private Button commitButton;
    private PayPasswordApi passwordApi;
    CustomProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_pay_old);
        loadingDialog = CustomProgressDialog.create(this, "", "请稍候...");
        oldPasswordInput = (EditText) findViewById(R.id.password_manage_oldpass);
        InputFilterHelper.addFilter(oldPasswordInput,
                new RegexInputFilter("([a-z]|[A-Z]|[0-9])*"));
        oldPasswordInput.addTextChangedListener(this);
        commitButton = (Button) findViewById(R.id.password_manage_commit);
        commitButton.setOnClickListener(this);
        passwordApi = new PayPasswordApi(this);
        getTopBarHelper().setTitle("安全校验");
    }

    @Override
    protected void onDestroy() {
        passwordApi.cancelAll();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.password_manage_commit:
            verifyOldPassword();
            break;
        }
    }

    private void verifyOldPassword() {
        // No length check runs here; the only length guard is the button state set in
        // afterTextChanged.
        loadingDialog.show();
        String old = oldPasswordInput.getText().toString();
        passwordApi.verifyPassword(old,
                new ResetOldPwdCallback(this));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 5 characters disable the button and 6 enable it; no upper limit applies
        // here.
        if (s.length() >= 6) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
