/*
 * Screen for setting a nickname during a login-password reset. Submitting trims the input and
 * rejects empty text with a toast. Otherwise it shows a loading dialog and sends the nickname to
 * ShopManagerApi, handing the callback this activity and the submitted value. The to_another view
 * skips this step: it opens ResetPwdActivity with the nickName from the intent plus ISSHOW set to
 * FALSE, then finishes.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.shoppwdmanager.ResetPwdActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.init.UserSession;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

public class CompleteInfo extends BaseActivity implements View.OnClickListener {

    private String uid;
    private String nickName;
    private EditText nicknameInput;
    private Button submitButton;
    private TextView anotherAccountView;
    private LoginApi loginService;
    CustomProgressDialog loadingDialog;
    private ShopManagerApi shopManagerApi;

    /**
     * Resets the top bar, then installs a left view whose click goes to CompleteInfoCloseListener,
     * and sets the title.
     */
    private void addBackButton() {
        TopBarHelper topBar = getTopBarHelper();
        topBar.resetToDefault();
        View left = getLayoutInflater().inflate(R.layout.topbar_left_view, null);
        left.setOnClickListener(new CompleteInfoCloseListener(this));
        topBar.setLeftView(left);
        topBar.setTitle("重置登录密码");
    }

    private void submitNickname() {
        // Trimming first means input of only spaces counts as empty and is rejected.
        String inputNickname = nicknameInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputNickname)) {
            ToastUtil.show(CompleteInfo.this, "请输入昵称");
        } else {
            loadingDialog.show();
            // The trimmed value goes to both the request and the callback, so the callback sees
            // exactly what was sent.
            shopManagerApi.modifyNickname(inputNickname, new NickNameUpdateCallback(this, inputNickname));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.pwd_submit:
            submitNickname();
            break;
        case R.id.to_another:
            // nickName here is the value from the intent, not what the user typed.
            Intent intent = ResetPwdActivity.createIntent(CompleteInfo.this, "nickName", nickName);
            intent.putExtra("ISSHOW", "FALSE");
            startActivity(intent);
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pwdmanager_nick);
        loginService = new LoginApi(this);
        shopManagerApi = new ShopManagerApi(this);
        loadingDialog = CustomProgressDialog.create(this, "", "请稍候...");
        // Requires UserSession to hold a user, because getUser() is used directly.
        uid = UserSession.getInstance().getUser().getUid();
        nickName = getIntent().getStringExtra("nickName");
        nicknameInput = (EditText) findViewById(R.id.input_nick);
        submitButton = (Button) findViewById(R.id.pwd_submit);
        anotherAccountView = (TextView) findViewById(R.id.to_another);
        submitButton.setOnClickListener(this);
        anotherAccountView.setOnClickListener(this);
        addBackButton();
    }
}
