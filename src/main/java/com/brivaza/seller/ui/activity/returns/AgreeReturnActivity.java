/*
 * Shows a return order's refund breakdown and lets the seller confirm a refund or a receipt with a
 * pay password. onCreate reads the type, order id, password flag and an amount array from the
 * intent, fills the amount rows, then calls setConsentMode to choose between the password form and
 * a prompt to set one up. Without a password, the button opens PasswordSetupActivity, and a
 * successful result switches the screen into password mode. With a password, onClick encodes it
 * and sends the consent through ReturnsApi, with ApplyUploadCallback receiving the outcome.
 */
package com.brivaza.seller.ui.activity.returns;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.lib.annotation.InjectHandler;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ReturnsApi;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.finance.PasswordSetupActivity;
import com.brivaza.sellerbuyer.util.PasswordEncoder;

/**
 * 同意退款、确认收货Activity
 */
public class AgreeReturnActivity extends BaseActivity implements OnClickListener{

  /**
   * Request code for PasswordSetupActivity; onActivityResult matches it to switch into password
   * mode.
   */
  private static final int REQ_SET_PASSWORD = 1;

  /**
   * 参数,同意退款/确认收货, 同意退款:1, 确认收货:2
   */
  private int type;

  /**
   * 参数, 订单ID
   */
  private int orderId;
  
  /**
   * 是否已设置密码
   */
  private boolean hasPayPassword;
  
  /**
   * Created only in setConsentMode(true), so it stays null while no pay password exists; onClick
   * shows it only in that mode, and onDestroy checks it for null.
   */
  ProgressDialog progressDialog;
  
  @InjectHandler(R.id.returns_refund_consent_amount)
  private TextView mAmountText;

  @InjectHandler(R.id.returns_refund_consent_goodsamount)
  private TextView mGoodsAmountText;
  
  @InjectHandler(R.id.returns_refund_consent_shippingfee)
  private TextView mShippingfeeText;
  
  @InjectHandler(R.id.returns_refund_consent_couponvalue)
  private TextView mCouponvalueText;
  
  @InjectHandler(R.id.returns_refund_consent_pay_password)
  private TextView mPayPassword;
  
  @InjectHandler(R.id.returns_refund_consent_confirm_button)
  private Button mButton;
  
  @InjectHandler(R.id.returns_refund_consent_content1)
  private View mContent1;
  
  @InjectHandler(R.id.returns_refund_consent_content2)
  private View mContent2;
  
  private ReturnsApi returnsApi;
  
  /**
   * Records the flag and swaps the two content panels and the button text. The submit dialog is
   * built here rather than in onCreate, so it exists exactly when the password path in onClick can
   * reach progressDialog.show().
   */
  private void setConsentMode(boolean hasPayPass) {
    this.hasPayPassword = hasPayPass;
    if(this.hasPayPassword) {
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
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A successful password setup also sets RESULT_OK for this activity's caller before switching
    // forms, so the caller still gets OK if the seller backs out afterwards.
    if(requestCode == REQ_SET_PASSWORD && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      setConsentMode(true);
    }
  }

  /**
   * 订单金额
   */
  private float[] amounts;
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.returns_refund_consent_confirm_button:
      if(hasPayPassword) {
        // The password is trimmed, so an empty or whitespace-only entry stops at the toast and
        // nothing is sent.
        String payPassword = mPayPassword.getText().toString().trim();
        if(TextUtils.isEmpty(payPassword)) {
          showToast("请输入支付密码");
          return;
        }
        progressDialog.show();
        // submitConsent is not given the raw text, only the encoder's encrypted password and its
        // signature.
        PasswordEncoder passwordEncoder = new PasswordEncoder(payPassword);
        returnsApi.submitConsent(orderId, passwordEncoder.getEncryptedPassword(), passwordEncoder.getSignature(),
            new ApplyUploadCallback(this));
      } else {
        startActivityForResult(new Intent(this, PasswordSetupActivity.class), REQ_SET_PASSWORD);
      }
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_returns_refund_consent);
    // Both values default to -1 when missing; a type other than 1 or 2 leaves the title empty.
    type = getIntent().getIntExtra("param_type", -1);
    orderId = getIntent().getIntExtra("param_orderid", -1);
    // Kept in a local and applied through setConsentMode at the end of onCreate, once the views
    // and returnsApi exist.
    boolean hasPayPassword = getIntent().getBooleanExtra("param_has_pay_password", false);
    String title = "";
    if(type == 1) {
      title = "同意退款";
    } else if(type == 2) {
      title = "确认收货";
    }
    getTopBar().setTitle(title);
    // The intent must supply this array with at least six entries, because indices 0, 2, 4 and 5
    // are read; index 0 fills the total line, and 5 and 2 are shown with a plus sign.
    amounts = getIntent().getFloatArrayExtra("param_amount");
    mAmountText.setText(getString(R.string.returns_deliver_amount, amounts[0]));
    mGoodsAmountText.setText(getString(R.string.returns_detail_signed_amount_text, "+", amounts[5]));
    mShippingfeeText.setText(getString(R.string.returns_detail_signed_amount_text, "+", amounts[2]));
    // A coupon value under 0.00001 counts as none and hides its row and divider; otherwise it is
    // shown negated with two decimals, so 5.5 becomes -¥5.50.
    if(amounts[4] < 0.00001) {
      findViewById(R.id.returns_refund_consent_couponvalue_layout).setVisibility(View.GONE);
      findViewById(R.id.returns_refund_consent_couponvalue_line).setVisibility(View.GONE);
    } else {
      mCouponvalueText.setText(String.format("-¥%.2f", amounts[4]));     
    }
    returnsApi = new ReturnsApi(this);
    mButton.setOnClickListener(this);
    setConsentMode(hasPayPassword);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels outstanding requests, and the dialog if password mode ever created it.
    returnsApi.cancel();
    if(progressDialog != null) {
      progressDialog.cancel();
    }
  }
}
