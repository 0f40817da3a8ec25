/*
 * Screen for resetting the login password. createIntent stores the find type and target account in
 * the intent. onCreate binds the views, puts a custom back view in the top bar, and reads the
 * session uid, the account and the find type. For the nickName type it also shows the account in
 * the nick row unless ISSHOW is "FALSE". Submit requires both trimmed fields to be non-empty and
 * equal. submitReset then signs the password with a seconds timestamp and sends the find type,
 * account, signature and timestamp to ShopManagerApi.modifyPassword, with ResetPwdCallback
 * receiving the result.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.init.UserSession;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.RequestSignature;

/**
 * 重置密码
 * 
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key for the find type; the account travels under the literal key "for_num".
     */
    private static final String ARG_FIND_TYPE = "findType";
    private CheckBox showPasswordCheckBox;
    private EditText confirmPasswordInput;
    private EditText newPasswordInput;
    private Button submitButton;
    private RelativeLayout nickLayout;
    private TextView nickText;
    private ShopManagerApi shopManagerApi;
    CustomProgressDialog loadingDialog;
    private String uid;
    /**
     * Account number from the "for_num" extra; sent to modifyPassword and, for nickName, shown in
     * the nick row.
     */
    String targetNumber;
    String findType;

    public static Intent createIntent(Context context, String findType,
            String account) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(ARG_FIND_TYPE, findType);
        intent.putExtra("for_num", account);
        return intent;
    }

    private void initTopBar() {
        TopBarHelper helper = getTopBarHelper();
        helper.resetToDefault();
        // The view is inflated without a parent, and its clicks go to a FinishOnClickListener
        // built with this activity.
        View returnView = getLayoutInflater().inflate(R.layout.topbar_left_view, null);
        returnView.setOnClickListener(new FinishOnClickListener(this));
        helper.setLeftView(returnView);
        helper.setTitle("重置登录密码");
    }

    private void bindViews() {
        nickLayout = (RelativeLayout) findViewById(R.id.modify_nick);
        nickText = (TextView) findViewById(R.id.input_nick);
        newPasswordInput = (EditText) findViewById(R.id.input_resetpwd1);
        confirmPasswordInput = (EditText) findViewById(R.id.input_resetpwd2);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.show_pwd);
        submitButton = (Button) findViewById(R.id.pwd_submit);
        submitButton.setOnClickListener(this);
        showPasswordCheckBox.setOnClickListener(this);
        // Both fields start in plain text, whatever state the checkbox has in the layout. The
        // first click on the checkbox brings the masking in line with its checked state.
        revealPasswords();
    }

    private void maskPasswords() {
        newPasswordInput
                .setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPasswordInput
                .setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    private void revealPasswords() {
        newPasswordInput
                .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        confirmPasswordInput
                .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    protected void submitReset(String password) {
        loadingDialog.show();
        // Signs the raw password with the current time in whole seconds and the constant "002".
        // For example, 12345678 ms becomes 12345. Only the signature and timestamp reach
        // modifyPassword, never the password itself.
        RequestSignature signature = new RequestSignature(password, System
                .currentTimeMillis() / 1000, "002");
        String sign = signature.getSignature();
        shopManagerApi.modifyPassword(findType, targetNumber, sign,
                signature.getTimestamp(), new ResetPwdCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info_resetpwd);
        shopManagerApi = new ShopManagerApi(this);
        loadingDialog = CustomProgressDialog.create(this, "", "请稍候...");
        bindViews();
        initTopBar();
        // A session user must be present, because getUser() is dereferenced directly.
        uid = UserSession.getInstance().getUser().getUid();
        targetNumber = getIntent().getStringExtra("for_num");
        findType = getIntent().getStringExtra(ARG_FIND_TYPE);
        // Only the nickName find type touches the nick row; other types leave it as the layout
        // sets it.
        if ("nickName".equals(findType)) {
            String isShow = getIntent().getStringExtra("ISSHOW");
            if ("FALSE".equals(isShow)) {
                nickLayout.setVisibility(View.GONE);
            } else {
                nickLayout.setVisibility(View.VISIBLE);
            }
            nickText.setText(targetNumber);
        }
        // Warns only when both uid and account are empty; the screen stays open and submit still
        // works.
        if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(targetNumber)) {
            showLongToast("参数错误");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.pwd_submit:
            // Both inputs are trimmed before the checks, so "  abc1 " and "abc1" count as equal,
            // and the trimmed value is what gets signed.
            String pwd1 = newPasswordInput.getText().toString().trim();
            String pwd2 = confirmPasswordInput.getText().toString().trim();
            if (TextUtils.isEmpty(pwd1)) {
                ToastUtil.show(this, "请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(pwd2)) {
                ToastUtil.show(this, "请再次输入密码");
                return;
            }
            if (!pwd1.equals(pwd2)) {
                ToastUtil.show(this, "两次输入不一致");
                return;
            }
            // pwd2 equals pwd1 at this point, so passing either one gives the same result.
            submitReset(pwd2);
            break;
        case R.id.show_pwd:
            // Reads the checkbox after the click has toggled it: checked reveals both fields,
            // unchecked masks them.
            if (showPasswordCheckBox.isChecked()) {
                revealPasswords();
            } else {
                maskPasswords();
            }
            break;
        }
    }
}
