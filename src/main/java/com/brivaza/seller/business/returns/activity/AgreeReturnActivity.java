/*
 * Lets the seller agree to a refund or confirm receipt of a return for one order, showing the
 * amount breakdown passed in the launching Intent. The confirm button has two modes: with a pay
 * password it submits a signed refund request through ReturnsApi, and without one it opens
 * PasswordSetupActivity. A successful setup switches the screen into refund mode and marks the
 * result as RESULT_OK for the caller. onDestroy cancels pending API calls and any progress dialog.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.framework.annotation.ViewInject;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.returns.api.ReturnsApi;
import com.brivaza.seller.business.shopfinancemanager.activity.PasswordSetupActivity;
import com.brivaza.sellerbuyer.util.RequestSignature;

public class AgreeReturnActivity extends BaseActivity implements View.OnClickListener {

    private int orderId;
    /**
     * True once a pay password exists; onClick uses it to choose between submitting the refund and
     * opening password setup.
     */
    private boolean refundMode;
    /**
     * Read from the "param_amount" extra; indices 0, 2, 3, 4 and 5 are used, so the array must
     * hold at least six values or onCreate throws.
     */
    private float[] amounts;
    private ReturnsApi returnsApi;
    /**
     * Created only when refund mode is entered, so it stays null if the password is never set up;
     * onDestroy checks for that.
     */
    ProgressDialog progressDialog;
    /**
     * 1 gives the refund-consent title and 2 the confirm-receipt title; any other value, including
     * the -1 default, leaves the title empty.
     */
    private int type;

    @ViewInject(resId = R.id.returns_refund_consent_content1)
    private View mContent1;
    @ViewInject(resId = R.id.returns_refund_consent_amount)
    private TextView mAmountText;
    @ViewInject(resId = R.id.returns_refund_consent_goodsamount)
    private TextView mGoodsAmountText;
    @ViewInject(resId = R.id.returns_refund_consent_shippingfee)
    private TextView mShippingfeeText;
    @ViewInject(resId = R.id.returns_refund_consent_couponvalue)
    private TextView mCouponvalueText;

    @ViewInject(resId = R.id.returns_refund_consent_content2)
    private View mContent2;
    @ViewInject(resId = R.id.returns_refund_consent_pay_password)
    private TextView mPayPassword;
    @ViewInject(resId = R.id.returns_refund_consent_confirm_button)
    private Button mButton;

    /**
     * Switches between the two content panels and relabels the button. Entering refund mode also
     * builds the non-cancelable dialog that submitRefund shows, so refund mode must be set before
     * any submit.
     */
    private void setRefundMode(boolean refundMode) {
        this.refundMode = refundMode;
        if (this.refundMode) {
            mContent1.setVisibility(View.VISIBLE);
            mContent2.setVisibility(View.GONE);
            mButton.setText("确认");

            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("提交");
            progressDialog.setMessage("退款中...");
            progressDialog.setCancelable(false);
        } else {
            mContent1.setVisibility(View.GONE);
            mContent2.setVisibility(View.VISIBLE);
            mButton.setText("设置支付密码");
        }
    }

    /**
     * Request code 1 is the one onActivityResult matches to detect a finished password setup.
     */
    private void openPasswordSetup() {
        startActivityForResult(new Intent(this, PasswordSetupActivity.class), 1);
    }

    /**
     * A blank trimmed password only shows a toast. Otherwise the dialog is shown and
     * RequestSignature turns the password into a signature plus timestamp; these two values, not
     * the raw password, go to agreeReturn, with RefundCompleteCallback holding this activity.
     */
    private void submitRefund() {
        String payPassword = mPayPassword.getText().toString().trim();
        if (TextUtils.isEmpty(payPassword)) {
            showToast("请输入支付密码");
            return;
        }
        progressDialog.show();

        RequestSignature rs = new RequestSignature(payPassword);
        returnsApi.agreeReturn(orderId, rs.getSignature(), rs.getTimestamp(), new RefundCompleteCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The caller is told RESULT_OK as soon as password setup succeeds, even if the user leaves
        // before submitting the refund.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            setRefundMode(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns_refund_consent_confirm_button:
                if (refundMode) {
                    submitRefund();
                } else {
                    openPasswordSetup();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returns_refund_consent);
        // Both extras fall back to -1 when absent.
        this.type = getIntent().getIntExtra("param_type", -1);
        this.orderId = getIntent().getIntExtra("param_orderid", -1);
        // A missing flag counts as no password, so the screen opens in setup mode.
        boolean hasPayPassword = getIntent().getBooleanExtra("param_has_pay_password", false);
        String title = "";
        if (type == 1)
            title = "同意退款";
        else if (type == 2)
            title = "确认收货";
        getTopBarHelper().setTitle(title);
        this.amounts = getIntent().getFloatArrayExtra("param_amount");
        mAmountText.setText(getString(R.string.returns_deliver_amount, amounts[0]));
        mGoodsAmountText.setText(getString(R.string.returns_detail_signed_amount_text, "+", amounts[5]));
        mShippingfeeText.setText(getString(R.string.returns_detail_signed_amount_text, "+", amounts[2]));
        // Uses amounts[3] unless it is effectively zero, then falls back to amounts[4]. For
        // example, 0 and 2.5 give 2.5, shown as "-¥2.50". If both are zero, the coupon row and its
        // divider are hidden.
        float couponvalue = amounts[3] < 0.00001 ? amounts[4] : amounts[3];
        if (couponvalue < 0.00001) {
            findViewById(R.id.returns_refund_consent_couponvalue_layout).setVisibility(View.GONE);
            findViewById(R.id.returns_refund_consent_couponvalue_line).setVisibility(View.GONE);
        } else {
            mCouponvalueText.setText(String.format("-¥%.2f", couponvalue));
        }

        this.returnsApi = new ReturnsApi(this);

        mButton.setOnClickListener(this);
        // Runs last, because the mode switch needs the views and the click listener already in
        // place.
        setRefundMode(hasPayPassword);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight through returnsApi when the screen is destroyed.
        returnsApi.cancelAll();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

}
