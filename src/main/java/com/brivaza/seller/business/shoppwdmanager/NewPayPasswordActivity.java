/*
 * Lets the user enter and confirm a new payment password. createIntent optionally records a
 * dependent activity with ActivityNavigator and passes a mode int. onCreate reads that mode,
 * restricts both inputs to letters and digits, and wires the show-password checkbox and the commit
 * button. On commit, submitIfValid checks length and equality, then submitNewPassword shows the
 * progress dialog and calls PayPasswordApi.setPassword with a PasswordResultCallback.
 * verifyExistingPassword and goToPwdManager are package-visible steps that query the password
 * state or return to the recorded manager screen.
 */
package com.brivaza.seller.business.shoppwdmanager;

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

import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.ActivityNavigator;

/**
 * 填写新密码
 * 
 */
public class NewPayPasswordActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Intent extra key for the mode; written by createIntent and read in onCreate.
     */
    private static final String KEY_MODE_ACTION = "key_mode";
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button commitButton;
    private PayPasswordApi passwordApi;
    private CheckBox showPasswordCheckBox;
    CustomProgressDialog loadingDialog;

    /**
     * 
     * @param pkgCtx
     *            上下文
     * @param cls
     *            非空时先交给 ActivityNavigator 记录
     * @param model
     *            模式，存入 key_mode
     * @return Intent
     */
    public static Intent createIntent(Context pkgCtx, Class<? extends Activity> cls, int model) {
        // ActivityNavigator is only touched when cls is given; a null cls leaves it unchanged.
        if (cls != null) {
            ActivityNavigator.setDependActivity(pkgCtx, cls);
        }
        Intent intent = new Intent(pkgCtx, NewPayPasswordActivity.class);
        intent.putExtra(KEY_MODE_ACTION, model);
        return intent;
    }

    /**
     * Stays 0 when the intent lacks the extra. Mode 1 adds a separate length check on the confirm
     * field.
     */
    private int mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage_newpass);
        if (getIntent().hasExtra(KEY_MODE_ACTION)) {
            mode = getIntent().getIntExtra(KEY_MODE_ACTION, 0);
        }
        loadingDialog = CustomProgressDialog.create(this, "", "请稍候...");
        passwordApi = new PayPasswordApi(this);
        newPasswordInput = (EditText) findViewById(R.id.password_manage_newpass);
        confirmPasswordInput = (EditText) findViewById(R.id.password_manage_confirm);
        // The pattern matches strings of ASCII letters and digits only, and the same filter goes
        // on both password fields.
        InputFilterHelper.addFilter(newPasswordInput, new RegexInputFilter("([a-z]|[A-Z]|[0-9])*"));
        InputFilterHelper.addFilter(confirmPasswordInput, new RegexInputFilter("([a-z]|[A-Z]|[0-9])*"));
        commitButton = (Button) findViewById(R.id.password_manage_commit);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.password_manage_show_password);
        showPasswordCheckBox.setOnCheckedChangeListener(this);
        commitButton.setOnClickListener(this);
        getTopBarHelper().setTitle("设置支付密码");
        applyMode(mode);
    }

    /**
     * 应用模式，目前各模式无需额外处理
     */
    private void applyMode(int mode) {
    }

    /**
     * 提交填写的密码
     * 
     * @param newPassword
     *            用户输入的密码
     */
    private void submitNewPassword(String newPassword) {
        // The dialog is shown before the request starts; PasswordResultCallback receives this
        // activity together with the result.
        loadingDialog.show();
        passwordApi.setPassword(newPassword, new PasswordResultCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Pending password requests are cancelled before the activity is torn down.
        passwordApi.cancelAll();
        super.onDestroy();
    }

    /**
     * 校验输入的密码并提交
     */
    private void submitIfValid() {
        // 密码 not null
        // 密码长度 >= 6位
        String password = newPasswordInput.getText().toString();
        String renewPassword = confirmPasswordInput.getText().toString();
        // Checks run in order and stop at the first failure, each with a toast and a return. In
        // mode 0 the confirm field has no length check of its own, but the equality check still
        // applies. For example, new "abc123" with confirm "" fails as "密码不一致", not as a length
        // error.
        if (password == null || password.length() < 6) {
            ToastUtil.show(this, "密码不符规则6~16个字符");
            newPasswordInput.requestFocus();
            return;
        } else if (mode == 1 && (renewPassword == null || renewPassword.length() < 6) ) {
            ToastUtil.show(this, "密码不符规则6~16个字符");
            confirmPasswordInput.requestFocus();
            return;
        } else if (!password.equals(renewPassword)) {
            ToastUtil.show(this, "密码不一致");
            return;
        }
        submitNewPassword(password);
    }

    final void verifyExistingPassword() {
        // PassStateCallback receives the password-state result along with this activity.
        passwordApi.getPassState(new PassStateCallback(this));
    }

    final void goToPwdManager() {
        // Looks up the activity class name that ActivityNavigator recorded for PwdManager.
        // CLEAR_TOP with SINGLE_TOP brings an existing instance forward and removes the screens
        // above it, and then this screen finishes.
        String pwdManage = ActivityNavigator.getDependActivity(this, PwdManager.class);
        Intent intent = new Intent();
        intent.setClassName(this, pwdManage);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows both fields in plain text; unchecked masks both again.
        if (isChecked) {
            newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPasswordInput
                    .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPasswordInput
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.password_manage_commit:
            submitIfValid();
            break;
        default:
            break;
        }
    }
}
