/*
 * Asks for an ID number to bind as password protection, with a skip option. The commit button
 * turns on from 18 characters and sends the number through PasswordApi.bindIdNumber. Skip, and
 * every call to finish, go through addLeftBackButton. That method reopens the page
 * ActivityNavigator stores for PwdManager and then really finishes.
 */
package com.brivaza.seller.ui.activity.shopmanager.pwdmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.seller.R;
import com.brivaza.seller.api.PasswordApi;
import com.brivaza.seller.common.ActivityNavigator;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.PwdManager;

public class SetPasswordProtectActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {
    private EditText idNumEdit;
    private Button commitButton;
    private View skipView;
    LoadingDialog loadingDialog;
    private PasswordApi passwordRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = LoadingDialog.create(this, "", "");
        passwordRequest = new PasswordApi(this);
        setContentView(R.layout.activity_password_manage_setprotect);
        getTitleBar().setTitle("");
        idNumEdit = (EditText) findViewById(R.id.password_manage_idnum);
        commitButton = (Button) findViewById(R.id.password_manage_commit);
        skipView = findViewById(R.id.password_manage_skip);
        commitButton.setOnClickListener(this);
        idNumEdit.addTextChangedListener(this);
        skipView.setOnClickListener(this);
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
        // Enabled at 18 or more characters; 17 keeps it disabled.
        if (s.length() >= 18)
            commitButton.setEnabled(true);
        else
            commitButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_manage_commit:
                loadingDialog.show();
                String idNum = idNumEdit.getText().toString();// 身份证号
                // ProtectSetCallback receives this activity to handle the bind result.
                passwordRequest.bindIdNumber(idNum, new ProtectSetCallback(this));
                break;
            case R.id.password_manage_skip:
                // Skipping leaves without binding and goes straight back to the password-manager
                // page.
                addLeftBackButton();
                break;
            default:
                break;
        }

    }

    @Override
    public void finish() {
        // Because finish is redirected here, back presses and other finish calls also return to
        // the password-manager page.
        addLeftBackButton();
    }

    /**
     * 回到密码管理入口页
     */
    final void addLeftBackButton() {
        // Uses CLEAR_TOP and SINGLE_TOP so the stored page comes back to the top of the stack.
        Intent i;
        String className = ActivityNavigator.getReturnTarget(this, PwdManager.class);
        i = new Intent();
        i.setClassName(this, className);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 如果该任务的Activity要启动，首先先将要启动的Activity上面的其他Activity进行销毁
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 如果发现要启动的Activity在栈顶，则重用，否则重新创建
        startActivity(i);
        // Calls super.finish, because this.finish would call back into this method.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending bind request when the page is destroyed.
        passwordRequest.cancel();
        super.onDestroy();
    }
}
