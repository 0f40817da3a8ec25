/*
 * Takes a phone number to bind. The commit button is enabled only while the field holds exactly 11
 * characters. On commit, the number is checked against a pattern and then passed to
 * ValidatePhoneActivity.
 */
package com.brivaza.seller.ui.activity.shopmanager.pwdmanage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.MainActivity;

/**
 * 绑定手机
 *
 */
public class BindPhoneActivity extends BaseActivity implements TextWatcher, View.OnClickListener{
    EditText phoneEdit;
    Button commitButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_bind);
        getTitleBar().setTitle("");
        phoneEdit = (EditText) findViewById(R.id.password_manage_phone);
        phoneEdit.addTextChangedListener(this);

        commitButton = (Button) findViewById(R.id.password_manage_commit);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length check runs after every edit. Ten or twelve characters both leave the button
        // disabled.
        if (s.length() == 11)
            commitButton.setEnabled(true);
        else
            commitButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_manage_commit:
                String phone = phoneEdit.getText().toString();
                // Input that fails the pattern shows a toast and keeps the user on this page.
                if (!phone.matches("")) {
                    ToastUtil.show(this, "手机号不正确");
                } else {
                    // Opens validation with mode 0, the phone number and MainActivity as the
                    // target class, then finishes so back does not return here.
                    startActivity(ValidatePhoneActivity.createIntent(this, 0,
                            phone, MainActivity.class));
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

}
