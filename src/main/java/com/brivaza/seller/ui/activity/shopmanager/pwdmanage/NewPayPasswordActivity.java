/*
 * Collects a new payment password twice and sends it through PasswordApi. NewPasswordCallback
 * handles the reply. A checkbox toggles plain-text display for both fields. Input filters limit
 * which characters can be typed. The package-level static helpers take the activity as a
 * parameter: one loads password info, and the other returns to the page ActivityNavigator stores
 * for PwdManager.
 */
package com.brivaza.seller.ui.activity.shopmanager.pwdmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.PasswordApi;
import com.brivaza.seller.common.ActivityNavigator;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.PwdManager;

/**
 * 设置新的6~16个字符的支付密码
 *
 */
public class NewPayPasswordActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private EditText newPassEdit;
    private EditText confirmEdit;
    private Button commitButton;
    private CheckBox showPasswordCheck;
    LoadingDialog loadingDialog;
    /**
     * 0 unless the key_mode extra is present. createIntent sets it to 1, which adds a
     * minimum-length check on the confirm field.
     */
    private int mode = 0;
    PasswordApi passwordRequest;

    /**
     * Records cls as the return target only when it is not null. It always sets mode 1.
     */
    public static Intent createIntent(Context baseActivity, Class<? extends Activity> cls) {
        Intent intent;
        if (cls != null) {
            ActivityNavigator.setReturnTarget(baseActivity, cls);
        }
        intent = new Intent(baseActivity, NewPayPasswordActivity.class);
        intent.putExtra("key_mode", 1);
        return intent;
    }

    /**
     * Uses the PasswordApi created in onCreate, so it can be called only after onCreate has run.
     */
    static void requestPasswordInfo(NewPayPasswordActivity activity) {
        activity.passwordRequest.loadPasswordInfo(new PasswordInfoCallback(activity));
    }

    /**
     * 回到密码管理入口页
     */
    static void returnToPasswordManager(NewPayPasswordActivity activity) {
        // Reopens the stored target with CLEAR_TOP and SINGLE_TOP. Activities above it are removed
        // and an instance already on top is reused. This activity then finishes.
        String className = ActivityNavigator.getReturnTarget(activity, PwdManager.class);
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_newpass);
        // Without this extra, mode stays 0.
        if (getIntent().hasExtra("key_mode")) {
            mode = getIntent().getIntExtra("key_mode", 0);
        }
        loadingDialog = LoadingDialog.create(this, "", "");
        passwordRequest = new PasswordApi(this);
        newPassEdit = (EditText) findViewById(R.id.password_manage_newpass);
        confirmEdit = (EditText) findViewById(R.id.password_manage_confirm);
        // 限制输入字符
        EditTextUtils.addInputFilter(newPassEdit, new RegexInputFilter2(""));
        EditTextUtils.addInputFilter(confirmEdit, new RegexInputFilter2(""));

        commitButton = (Button) findViewById(R.id.password_manage_commit);
        showPasswordCheck = (CheckBox) findViewById(R.id.password_manage_show_password);
        showPasswordCheck.setOnCheckedChangeListener(this);
        commitButton.setOnClickListener(this);
        getTitleBar().setTitle("");
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked) {
        // Checked shows both fields as plain text; unchecked masks them again.
        if (checked) {
            newPassEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            confirmEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            newPassEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            confirmEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_manage_commit:
                String pass = newPassEdit.getText().toString();
                String confirm = confirmEdit.getText().toString();
                // Only the 6-character minimum is checked here. For example, "abc12" has 5
                // characters, so the user gets the rule toast and focus returns to the first
                // field.
                if (pass == null || pass.length() < 6
                        ) {
                    ToastUtil.show(this, "密码不符规则6~16个字符");
                    newPassEdit.requestFocus();
                } else {
                    // In mode 0, the confirm field's length is not checked on its own, but it must
                    // still equal the password below.
                    if (mode == 1
                            && (confirm == null || confirm.length() < 6 )) {
                        ToastUtil.show(this, "密码不符规则6~16个字符");
                        confirmEdit.requestFocus();
                    } else {
                        if (!pass.equals(confirm)) {
                            ToastUtil.show(this, "");
                        } else {
                            loadingDialog.show();
                            // The dialog is shown before the request; NewPasswordCallback receives
                            // this activity to handle the result.
                            passwordRequest.setNewPassword(pass, new NewPasswordCallback(this));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request so no callback reaches this activity after it is destroyed.
        passwordRequest.cancel();
        super.onDestroy();
    }
}
