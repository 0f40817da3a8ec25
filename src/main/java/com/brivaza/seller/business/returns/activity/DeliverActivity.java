/*
 * Drives the "ship now" screen for one order. The order number, amount, buyer and address come
 * from Intent extras, and OrderApi loads the logistics companies behind a loading view. The
 * tracking number is typed or filled in by ScanBarCodeActivity. The confirm button checks both
 * inputs, logs them and calls markShipped under a non-cancelable progress dialog; results are
 * handled by DeliverSubmitCallback. Pending requests are cancelled and the dialog dismissed in
 * onDestroy.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.activity.ScanBarCodeActivity;
import com.brivaza.seller.business.dealmanager.api.OrderApi;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

public class DeliverActivity extends BaseActivity implements View.OnClickListener {

    /**
     * -1 when the launching Intent has no "param_orderid".
     */
    private int orderId;
    private String orderSn;
    private float amount;
    private String buyerName;
    private String address;
    private OrderApi dealApi;
    /**
     * Wraps the layout so a loading state can cover it while the company list is fetched.
     */
    LoadingView2 loadingPage;

    @ViewInject(resId = R.id.returns_deliver_ordersn)
    private TextView mOrderSnView;
    @ViewInject(resId = R.id.returns_deliver_amount)
    private TextView mAmountView;
    @ViewInject(resId = R.id.returns_deliver_buyername)
    private TextView mBuyerNameView;
    @ViewInject(resId = R.id.returns_deliver_address)
    private TextView mAddressView;
    @ViewInject(resId = R.id.returns_deliver_logistics_num)
    private EditText mLogisticsNumView;
    @ViewInject(resId = R.id.returns_deliver_logistics)
    Spinner mLogisticsView;
    @ViewInject(resId = R.id.returns_deliver_confirm_button)
    private Button mConfirmButton;

    ProgressDialog progressDialog;

    /**
     * Puts the page into its loading state, then asks dealApi for the companies;
     * DeliverLogisticsCallback, bound to this activity, receives the result.
     */
    final void loadLogisticsCompanies() {
        loadingPage.showLoading();
        dealApi.getLogisticsCompanies(new DeliverLogisticsCallback(this));
    }

    private void submitDelivery() {
        // An empty spinner has no selected item, so it becomes "" and the company check below
        // rejects it.
        String company = mLogisticsView.getSelectedItem() == null ? "" : mLogisticsView.getSelectedItem().toString();
        String trackCode = mLogisticsNumView.getText().toString();

        // The tracking number is checked before the company, so when both are missing the user
        // sees the tracking-number message.
        if (TextUtils.isEmpty(trackCode)) {
            showToast("请输入物流单号");
            return;
        }
        if (TextUtils.isEmpty(company)) {
            showToast("请选择物流公司");
            return;
        }

        LogUtil.log("DeliverActivity", "orderid:" + orderId + " logisticsCompany:" + company + " trackingNumber:"
                + trackCode);

        // The dialog is non-cancelable, so the user cannot send a second submit while markShipped
        // is pending.
        progressDialog.show();
        dealApi.markShipped(orderId, company, trackCode, new DeliverSubmitCallback(this));
    }

    private void openScanner() {
        Intent intent = new Intent(this, ScanBarCodeActivity.class);
        // Request code 444 is matched in onActivityResult to accept the scanned code.
        startActivityForResult(intent, 444);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 444) {
            // A successful scan replaces whatever was typed with the "param_scan_result" extra.
            mLogisticsNumView.setText(data.getStringExtra("param_scan_result"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.returns_deliver_logistics_num_button:
            openScanner();
            break;
        case R.id.returns_deliver_confirm_button:
            submitDelivery();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard closed on entry even though the screen has an editable tracking
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        loadingPage = new PageLayoutBuilder(this).build();
        loadingPage.setReloadListener(new DeliverActivityListener(this));
        setContentView(loadingPage.createContentView(R.layout.activity_returns_deliver));

        getTopBarHelper().setTitle("立即发货");

        this.orderId = getIntent().getIntExtra("param_orderid", -1);
        this.orderSn = getIntent().getStringExtra("param_ordersn");
        // -1.0f if the amount extra is absent; it is formatted with the returns_deliver_amount
        // string.
        this.amount = getIntent().getFloatExtra("param_amount", -1.0f);
        this.buyerName = getIntent().getStringExtra("param_buyer_name");
        this.address = getIntent().getStringExtra("param_deliver_address");

        mOrderSnView.setText(orderSn);
        mAmountView.setText(getString(R.string.returns_deliver_amount, amount));
        mBuyerNameView.setText(buyerName);
        mAddressView.setText(address);

        // Built in onCreate unconditionally, which is why onDestroy can cancel it without a null
        // check.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提交");
        progressDialog.setMessage("确认发货中...");
        progressDialog.setCancelable(false);
        mConfirmButton.setOnClickListener(this);

        findViewById(R.id.returns_deliver_logistics_num_button).setOnClickListener(this);

        // Must exist before loadLogisticsCompanies, which uses it on the next line.
        this.dealApi = new OrderApi(this);
        loadLogisticsCompanies();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dealApi.cancelAll();
        progressDialog.cancel();
    }

}
