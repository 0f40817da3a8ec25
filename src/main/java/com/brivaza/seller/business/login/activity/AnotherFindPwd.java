/*
 * Security-check screen reached when a mobile number is already bound to another account. onCreate
 * immediately shows a loading dialog and requests the person info through ShopManagerApi, whose
 * callback receives this activity, and it gives the for_another view a click listener.
 * goToResetPassword opens ResetPwdActivity with the current nickName and finishes this screen.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shoppwdmanager.ResetPwdActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.shop.certificate.PersonInfo;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

public class AnotherFindPwd extends BaseActivity {

    private String uid;
    PersonInfo personInfo;
    CustomProgressDialog loadingDialog;
    String nickName;
    private ShopManagerApi shopManagerApi;

    private void initTopBar() {
        TopBarHelper topBarHelper = getTopBarHelper();
        topBarHelper.resetToDefault();
        View leftView = getLayoutInflater().inflate(R.layout.topbar_left_view, null);
        leftView.setOnClickListener(new AnotherFindPwdCloseListener(this));
        topBarHelper.setLeftView(leftView);
        topBarHelper.setTitle("安全校验");
    }

    /**
     * Passes nickName as it stands at call time under the key nickName; finishing removes this
     * screen from the back stack.
     */
    final void goToResetPassword() {
        Intent intent = ResetPwdActivity.createIntent(AnotherFindPwd.this, "nickName", nickName);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the person-info request and shows loadingDialog, which onCreate must create before
     * calling this.
     */
    public void addBackButton() {
        loadingDialog.show();
        shopManagerApi.getPersonInfo(new AnotherFindPwdInfoCallback(AnotherFindPwd.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_anotherfind);
        shopManagerApi = new ShopManagerApi(this);
        String shieldedMobile = getIntent().getStringExtra("mobilenum");
        uid = UserSession.getInstance().getUser().getUid();
        loadingDialog = CustomProgressDialog.create(this, "", "请稍候...");
        addBackButton();
        initTopBar();
        TextView show = (TextView) findViewById(R.id.show_text);
        // The mobile number comes from the mobilenum extra and is shown as given; if the extra is
        // missing, the text reads null.
        show.setText("手机号：" + shieldedMobile + "，已被其它账号绑定，您可以");
        findViewById(R.id.for_another).setOnClickListener(new AnotherFindPwdNextClickListener(this));
    }

}
