/*
 * Shows a form for creating or editing the seller's return address. On start it requests the
 * existing address through ReturnsApi and ReturnsAddressLoadCallback. The region field opens
 * RegionSelectActivity and stores the returned id and name. Submit checks the fields in order,
 * then calls addReturnAddress when no address is held or editReturnAddress with its id otherwise.
 * ReturnsAddressSaveCallback also receives the region and street text.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.framework.util.InputFilterHelper;
import com.brivaza.framework.util.RegexInputFilter;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.business.returns.api.ReturnsApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.returns.ReturnsAddress;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

/**
 * 退货地址填写
 */
@PageAnalytics
public class ReturnsAddressActivity extends BaseActivity implements View.OnClickListener {

    
    /**
     * Null means no existing address is held, so submitAddress creates a new one instead of
     * editing.
     */
    ReturnsAddress address;
    private ReturnsApi returnsApi;
    CustomProgressDialog progressDialog;
    LoadingView2 loadingPage;
    /**
     * -1 until a region is picked; submitAddress refuses to send while it is -1.
     */
    int regionId = -1;
    /**
     * Stays "" unless the launching Intent carries "return_moblie", a key spelled exactly as the
     * sender writes it.
     */
    String returnMobile = "";
    
    @ViewInject(resId = R.id.returns_address_consignees)
    EditText mConsigneesView;
    @ViewInject(resId = R.id.returns_address_mobile)
    EditText mMobileView;
    @ViewInject(resId = R.id.returns_address_telephone)
    EditText mTelephoneView;
    @ViewInject(resId = R.id.returns_address_region)
    EditText mRegionView;
    @ViewInject(resId = R.id.returns_address_street)
    EditText mStreetView;
    @ViewInject(resId = R.id.returns_address_zipcode)
    EditText mZipcodeView;
    @ViewInject(resId = R.id.returns_address_submit_button)
    private Button mSubmitButton;

    /**
     * Only starts the request; ReturnsAddressLoadCallback, holding this activity, handles the
     * response.
     */
    final void loadAddress() {
        returnsApi.getReturnAddress(new ReturnsAddressLoadCallback(this));
    }

    /**
     * Checks run in this order: consignee, region id, street, zipcode, then mobile through
     * InputValidator; the first failure shows a toast and stops. Telephone is not required. The
     * region text goes only to the save callback, while the API receives regionId.
     */
    private void submitAddress() {
        final String consignees = mConsigneesView.getText().toString().trim();
        final String mobile = mMobileView.getText().toString().trim();
        final String telephone = mTelephoneView.getText().toString().trim();
        final String zipcode = mZipcodeView.getText().toString().trim();
        final String region = mRegionView.getText().toString().trim();
        final String street = mStreetView.getText().toString().trim();

        if (TextUtils.isEmpty(consignees)) {
            showToast("请填写收货人");
            return;
        }
        if (regionId == -1) {
            showToast("请填写所在地区");
            return;
        }
        if (TextUtils.isEmpty(street)) {
            showToast("请填写所在街道");
            return;
        }
        if (TextUtils.isEmpty(zipcode)) {
            showToast("请填写邮编");
            return;
        }
        if (!InputValidator.isValidMobile(mobile)) {
            showToast("请输入正确手机号");
            return;
        }
        progressDialog.show();
        ReturnsAddressSaveCallback saveCallback = new ReturnsAddressSaveCallback(this,region,street);
        if (address == null) {
            returnsApi.addReturnAddress(regionId, consignees, street, zipcode, telephone, mobile, saveCallback);
        } else {
            returnsApi.editReturnAddress(address.getId(), regionId, consignees, street, zipcode, telephone, mobile,
                    saveCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the region picker; a missing id extra resets regionId to -1, which blocks
        // submitting until another pick.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            regionId = data.getIntExtra("regions_id", -1);
            mRegionView.setText(data.getStringExtra("regions_name"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns_address_region:
                startActivityForResult(new Intent(this, RegionSelectActivity.class), 1);
                break;
            case R.id.returns_address_submit_button:
                submitAddress();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingPage = new PageLayoutBuilder(this).build();
        setContentView(loadingPage.createContentView(R.layout.activity_returns_address));
        loadingPage.setReloadListener(new ReturnsAddressRetryListener(this));
        getTopBarHelper().setTitle("退货地址");
        // 获取参数
        Intent intent = getIntent();
        // The intent is null-checked before reading, and a missing extra keeps the "" default.
        if(null!=intent&&intent.hasExtra("return_moblie")){
            this.returnMobile = intent.getStringExtra("return_moblie");
        }

        // 过滤电话号码
        InputFilterHelper.addFilter(mTelephoneView, new RegexInputFilter("\\d|-"));

        this.returnsApi = new ReturnsApi(this);

        // Non-cancelable, so the user cannot start a second save while one is pending.
        progressDialog = CustomProgressDialog.create(this, "", "提交中...");
        progressDialog.setCancelable(false);

        mRegionView.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        loadAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog and drops requests still pending in returnsApi.
        progressDialog.cancel();
        returnsApi.cancelAll();
    }
    
}
