/*
 * Password management screen. onCreate creates ShopService and PasswordApi, a loading dialog and
 * click handling for the two reset rows, then asks for the shop's mobile binding into
 * MobileBindingCallback. Each reset tap shows the loading dialog and then sends its request, with
 * the result going to its own callback. openMobileBinding opens ShopInfoMobileActivity with a
 * fromManager extra.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.PasswordApi;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class PwdManager extends BaseActivity implements View.OnClickListener {
    private ShopService presenter;
    private PasswordApi pwdPresenter;
    MobileBinding mobileBinding;
    LoadingDialog loadingDialog;

    /**
     * 跳转到手机绑定界面
     */
    static void openMobileBinding(PwdManager manager) {
        // Static so the callback classes can call it with the activity; the extra is always set to
        // "flag".
        Intent intent = new Intent(manager, ShopInfoMobileActivity.class);
        intent.putExtra("fromManager", "flag");
        manager.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetpwd_pay:
                // The dialog is shown before the request so the wait is visible; this method does
                // not hide it.
                loadingDialog.show();
                this.pwdPresenter.resetPayPassword(new PayPwdResetCallback(this));
                break;
            case R.id.resetpwd:
                loadingDialog.show();
                presenter.resetPassword(new PwdResetListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmanager_resetpwd);
        this.pwdPresenter = new PasswordApi(this);
        getTitleBar().setTitle("密码管理");
        this.loadingDialog = LoadingDialog.create(this,"","数据正在同步中...");
        presenter = new ShopService(this);
        findViewById(R.id.resetpwd_pay).setOnClickListener(this);
        ((TextView) findViewById(R.id.resetpwd)).setOnClickListener(this);
        presenter.getMobileBinding(new MobileBindingCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Both services created in onCreate are released before super.onDestroy.
        presenter.release();
        this.pwdPresenter.release();
        super.onDestroy();
    }

}
