/*
 * Lets the seller accept a return for an order once a return address is known. On creation it
 * shows a loading state and asks ReturnsApi for the return address. showAddress then either fills
 * the address views and wires the confirm button to submission, or switches the button to opening
 * the address setup page. Returning from that page with RESULT_OK reloads the address, so the flow
 * repeats until an address exists. Confirming shows a non-cancelable progress dialog and sends the
 * order id together with the address id.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.returns.api.ReturnsApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.returns.ReturnsAddress;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

/**
 * 同意退货.
 */
public class ReturnsConsentActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(resId = R.id.returns_consent_title)
    private TextView mTitleView;
    @ViewInject(resId = R.id.returns_consent_layout)
    private View mConsentLayout;
    @ViewInject(resId = R.id.returns_consent_address_layout)
    private View mAddressLayout;
    @ViewInject(resId = R.id.returns_consent_address_consignee)
    private TextView mAddressConsigneeView;
    @ViewInject(resId = R.id.returns_consent_address_mobile)
    private TextView mAddressMoblieView;
    @ViewInject(resId = R.id.returns_consent_address)
    private TextView mAddressView;
    @ViewInject(resId = R.id.returns_consent_address_zipcode)
    private TextView mAddressZipcodeView;
    @ViewInject(resId = R.id.returns_consent_address_telephone)
    private TextView mAddressTelephoneView;
    @ViewInject(resId = R.id.returns_consent_confirm_button)
    private Button mConfirmButton;
    private ReturnsApi returnsManager;
    private int orderId;
    ReturnsAddress address;
    LoadingView2 pageState;
    CustomProgressDialog progressDialog;

    /**
     * Chooses one of two states from the loaded address. Each call sets a new click listener on
     * the same button, replacing the previous one, so the button's action matches the text last
     * shown.
     */
    void showAddress(final ReturnsAddress address) {
        if(address.isReturnsAddress()) {
            mTitleView.setText("确认退货地址");
            mAddressLayout.setVisibility(View.VISIBLE);
            mAddressConsigneeView.setText(address.getConsignee());
            mAddressMoblieView.setText(address.getMobile());
            mAddressView.setText(address.getAddress());
            mAddressZipcodeView.setText(address.getZipCode());
            mAddressTelephoneView.setText(address.getTelephone());
            mConfirmButton.setText("确认退货");
            mConfirmButton.setOnClickListener(new ConsentSubmitClickListener(this));
        } else {
            mTitleView.setText("还未设置退货地址,请点击设置");
            mAddressLayout.setVisibility(View.GONE);
            mConfirmButton.setText("设置退货地址");
            mConfirmButton.setOnClickListener(new ConsentOtherClickListener(this));
        }
    }

    /**
     * Static forwarder to the instance method, callable from other classes in this package with
     * the activity passed in.
     */
    static void showAddress(ReturnsConsentActivity activity, ReturnsAddress address) {
        activity.showAddress(address);
    }

    /** 加载退货地址. */
    final void loadAddress() {
        pageState.showLoading();
        returnsManager.getReturnAddress(new ConsentAddressCallback(this));
    }

    /** 打开地址设置页面. */
    final void openAddressPage() {
        Intent intent = new Intent(this, ReturnsAddressActivity.class);
        // Request code 1 is the code onActivityResult checks before reloading the address.
        startActivityForResult(intent, 1);
    }

    /** 确认同意退货. */
    final void confirmConsent() {
        // The address field must hold the loaded address, because its id is sent. The dialog is
        // shown first, and onCreate made it non-cancelable.
        progressDialog.show();
        returnsManager.agreeReturnWithAddress(orderId, address.getId(), new ConsentCompleteCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from the address page triggers a fresh load; any other result leaves
        // the screen as it is.
        if(resultCode == Activity.RESULT_OK && requestCode == 1) {
            loadAddress();
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        // Tapping the consent area opens the address page whichever state showAddress chose.
        case R.id.returns_consent_layout:
            openAddressPage();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page-state wrapper is built before setting the content, because setContentView
        // receives the wrapped layout from createContentView.
        pageState = new PageLayoutBuilder(this).build();
        pageState.setReloadListener(new ConsentRetryListener(this));
        setContentView(pageState.createContentView(R.layout.activity_returns_consent));
        getTopBarHelper().setTitle("同意退货");

        // Is -1 when the intent lacks the param_orderid extra.
        orderId = getIntent().getIntExtra("param_orderid", -1);

        returnsManager = new ReturnsApi(this);
        mConsentLayout.setOnClickListener(this);
        progressDialog = CustomProgressDialog.create(this, "", "提交中...");
        progressDialog.setCancelable(false);
        loadAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks returnsManager to cancel its outstanding requests once the screen is destroyed.
        returnsManager.cancelAll();
    }

}
