/*
 * Collects a logistics company and a tracking number for an order and submits the shipment.
 * onCreate wraps the layout in a PageLayout, fills the order number, amount, buyer and address
 * from the intent, and builds a non-cancelable progress dialog. It then starts loadLogistics,
 * whose DeliverLogisticsCallback receives the company list. The tracking number can be typed or
 * filled from ScanBarCodeActivity through request code 444. On confirm, both inputs are checked,
 * the dialog is shown, and LogisticsApi.deliverGoods is called with DeliverSubmitCallback.
 */
package com.brivaza.seller.ui.activity.returns;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivaza.lib.annotation.InjectHandler;
import com.brivaza.lib.util.Logger;
import com.brivaza.seller.R;
import com.brivaza.seller.api.LogisticsApi;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.dealmanager.ScanBarCodeActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;

/**
 * 立即发货，选择物流公司并填写物流单号
 */
public class DeliverActivity extends BaseActivity implements OnClickListener {

  /**
   * 参数, 订单ID
   */
  private int orderId;

  /**
   * 参数, 订单编号
   */
  private String orderSn;

  /**
   * 参数, 订单金额
   */
  private float amount;

  /**
   * 参数, 买家用户名
   */
  private String buyerName;

  /**
   * 参数, 买家收货地址
   */
  private String address;

  /**
   * 订单编号
   */
  @InjectHandler(R.id.returns_deliver_ordersn)
  private TextView mOrderSnView;

  /**
   * 订单金额
   */
  @InjectHandler(R.id.returns_deliver_amount)
  private TextView mAmountView;

  /**
   * 买家用户名
   */
  @InjectHandler(R.id.returns_deliver_buyername)
  private TextView mBuyerNameView;

  /**
   * 买家收货地址
   */
  @InjectHandler(R.id.returns_deliver_address)
  private TextView mAddressView;

  /**
   * 发货物流
   */
  @InjectHandler(R.id.returns_deliver_logistics)
  Spinner mLogisticsView;
  
  /**
   * 物流单号
   */
  @InjectHandler(R.id.returns_deliver_logistics_num)
  private EditText mLogisticsNumView;
  
  /**
   * 确认发货按钮
   */
  @InjectHandler(R.id.returns_deliver_confirm_button)
  private Button mConfirmButton;

  private LogisticsApi logisticsApi;
  
  PageLayout loadingHelper;
  ProgressDialog progressDialog;
  
  /**
   * Shows the PageLayout loading state and requests the company list. It is the last call in
   * onCreate, so loadingHelper and logisticsApi must already be built.
   */
  final void loadLogistics() {
    loadingHelper.show();
    logisticsApi.loadLogistics(new DeliverLogisticsCallback(this));
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 444 pairs with the scan button in onClick; the scanned text under
    // "param_scan_result" replaces whatever tracking number was typed.
    if(resultCode == RESULT_OK && requestCode == 444) {
      mLogisticsNumView.setText(data.getStringExtra("param_scan_result")); 
    }
  }
  
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.returns_deliver_logistics_num_button:
      startActivityForResult(new Intent(this, ScanBarCodeActivity.class), 444);
      break;
    case R.id.returns_deliver_confirm_button:
      // getSelectedItem() is read before any check, so the spinner must hold an item by the time
      // confirm is pressed.
      String logisticsCompany = mLogisticsView.getSelectedItem().toString();
      String trackingNumber = mLogisticsNumView.getText().toString();
      // The tracking number is checked before the company, so when both are missing the number's
      // toast is the one shown.
      if(TextUtils.isEmpty(trackingNumber)) {
        showToast("请输入物流单号");
        return;
      }
      if(TextUtils.isEmpty(logisticsCompany)) {
        showToast("请选择物流公司");
        return;
      }
      Logger.info("DeliverActivity","orderid:"+orderId+" logisticsCompany:"+logisticsCompany+" trackingNumber:"+trackingNumber);
      // The dialog was built non-cancelable in onCreate, so back cannot dismiss it while
      // deliverGoods is running.
      progressDialog.show();
      logisticsApi.deliverGoods(orderId, logisticsCompany, trackingNumber, new DeliverSubmitCallback(this));
      break;
      default :
        break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the soft keyboard hidden when the screen opens, even though the tracking-number field
    // is editable.
    getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
       );
    // The form is inflated through the PageLayout so that loadLogistics can show its loading state
    // over it.
    loadingHelper = new PageLayoutBuilder(this).build();
    loadingHelper.setListener(new EntTypeSelectListener(this));
    setContentView(loadingHelper.inflate(R.layout.activity_returns_deliver));
    getTopBar().setTitle("立即发货");

    orderId = getIntent().getIntExtra("param_orderid", -1);
    orderSn = getIntent().getStringExtra("param_ordersn");
    // Missing extras give -1 for the id and the amount, and null for the strings.
    amount = getIntent().getFloatExtra("param_amount", -1);
    buyerName = getIntent().getStringExtra("param_buyer_name");
    address = getIntent().getStringExtra("param_deliver_address");
    mOrderSnView.setText(orderSn);
    mAmountView.setText(getString(R.string.returns_deliver_amount, amount));
    mBuyerNameView.setText(buyerName);
    mAddressView.setText(address);

    progressDialog = new ProgressDialog(this);
    progressDialog.setTitle("提交");
    progressDialog.setMessage("确认发货中...");
    progressDialog.setCancelable(false);
    
    mConfirmButton.setOnClickListener(this);
    findViewById(R.id.returns_deliver_logistics_num_button).setOnClickListener(this);
    logisticsApi = new LogisticsApi(this);
    loadLogistics();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    logisticsApi.cancel();
    // progressDialog is always created in onCreate, so unlike AgreeReturnActivity it needs no null
    // check here.
    progressDialog.cancel();
  }
}
