/*
 * Shown after a store is created, it offers two actions: opening EntityVerifyBodysActivity, or
 * opening a PictureSelectDialog for quick product upload. The dialog is created once and then
 * reused. Activity results are forwarded to it once it exists, and leaving by back also starts
 * MainActivity through its restart intent.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.fast_upload.dialog.PictureSelectDialog;
import com.brivaza.seller.business.shopnewcertificate.EntityVerifyBodysActivity;
import com.brivaza.seller.entry.activity.MainActivity;

/**
 * 创建店铺成功
 *
 */
public class StoreCreateSuccee extends BaseActivity implements View.OnClickListener {
    private TextView attestationTextView;
    private TextView goodsTextView;
    /**
     * 快捷上传商品的对话框
     */
    private PictureSelectDialog fastUploadDialog;

    private void bindListeners() {
        attestationTextView.setOnClickListener(this);
        goodsTextView.setOnClickListener(this);
    }

    private void goToMain() {
        Intent main = MainActivity.createRestartIntent(this);
        startActivity(main);
        finish();
    }

    private void findViews() {
        attestationTextView = (TextView) findViewById(R.id.attestation_store_create_success);
        goodsTextView = (TextView) findViewById(R.id.goods_store_create_success);
    }

    /**
     * Creates the dialog on the first call and returns the same instance after that, so results
     * forwarded in onActivityResult reach the dialog that was shown.
     */
    public PictureSelectDialog addBackButton() {
        if (fastUploadDialog == null) {
            fastUploadDialog = new PictureSelectDialog(StoreCreateSuccee.this);
        }
        return fastUploadDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_store_succee);
        //设置标题
        getTopBarHelper().setTitle("创建店铺成功");
        findViews();
        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the dialog was ever opened are dropped here.
        if (fastUploadDialog != null) {
            fastUploadDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_store_create_success:
            	fastUploadDialog = addBackButton();
                fastUploadDialog.show();
                break;
            case R.id.attestation_store_create_success:
                startActivity(new Intent(this, EntityVerifyBodysActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this page first; goToMain then starts MainActivity with its
        // restart intent and calls finish again.
        super.onBackPressed();
        goToMain();
    }
}
