/*
 * Edits the seller's return address and saves it through ReturnsApi. onCreate wraps the form in a
 * PageLayout, puts a digit-and-hyphen filter on the telephone field, and calls addLeftBackButton,
 * which loads any saved address through AddressLoadCallback. Tapping the region field opens
 * RegionSelectActivity with request code 1, and its result supplies regionId and the region text.
 * Submit checks the fields in order, shows the loading dialog, then creates a new address or
 * updates the loaded one depending on whether returnsAddress is set.
 */
package com.brivaza.seller.ui.activity.returns;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.lib.annotation.InjectHandler;
import com.brivaza.lib.util.EditTextUtils;
import com.brivaza.lib.util.RegexInputFilter2;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ReturnsApi;
import com.brivaza.seller.model.returns.ReturnsAddress;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.login.PhoneValidator;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

/**
 * 退货地址编辑
 */
@PageAnalytics
public class ReturnsAddressActivity extends BaseActivity implements OnClickListener {

  PageLayout layoutHelper;
  /**
   * When non-null, onClick calls updateAddress with its id; when null, it calls submitAddress to
   * create a new address.
   */
  ReturnsAddress returnsAddress;
  
  /**
   * 收货人
   */
  @InjectHandler(R.id.returns_address_consignees)
  EditText mConsigneesView;
  
  /**
   * 所在地区
   */
  @InjectHandler(R.id.returns_address_region)
  EditText mRegionView;
  
  /**
   * 详细地址
   */
  @InjectHandler(R.id.returns_address_street)
  EditText mStreetView;
  
  /**
   * 邮编
   */
  @InjectHandler(R.id.returns_address_zipcode)
  EditText mZipcodeView;

  /**
   * 电话
   */
  @InjectHandler(R.id.returns_address_telephone)
  EditText mTelephoneView;

  /**
   * 手机
   */
  @InjectHandler(R.id.returns_address_mobile)
  EditText mMobileView;

  /**
   * 提交
   */
  @InjectHandler(R.id.returns_address_submit_button)
  private Button mSubmitButton;

  /**
   * Filled from the "return_moblie" extra when present; onClick reads the mobile number from its
   * own field instead.
   */
  String mobile = "";
  
  /**
   * Stays -1 until RegionSelectActivity returns; the submit check treats -1 as no region chosen,
   * whatever the region text shows.
   */
  int regionId = -1;
  
  private ReturnsApi returnsApi;
  LoadingDialog progressDialog;
  
  final void addLeftBackButton() {
    // Requests the stored address; it is called last in onCreate, after returnsApi has been
    // created.
    returnsApi.loadAddress(new AddressLoadCallback(this));
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode == 1 && resultCode == RESULT_OK) {
      // Pairs with request code 1 from the region click; the id and the joined name come from
      // RegionSelectActivity's result extras.
      regionId = data.getIntExtra("regions_id", -1);
      mRegionView.setText(data.getStringExtra("regions_name")); 
    }
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.returns_address_region:
      startActivityForResult(new Intent(this, RegionSelectActivity.class),1);
      break;
    case R.id.returns_address_submit_button:
      String consignees = mConsigneesView.getText().toString().trim();
      String mobile=mMobileView.getText().toString().trim();
      String phone=mTelephoneView.getText().toString().trim();
      String zipCode=mZipcodeView.getText().toString().trim();
      String regionsName = mRegionView.getText().toString().trim();
      String street=mStreetView.getText().toString().trim();
      // Checks run in the order consignee, region, street, zip code, mobile, and stop at the first
      // failure; the telephone is not checked and may be empty.
      if(TextUtils.isEmpty(consignees)) {
        showToast("请填写收货人");
        return;
      }
      if(regionId == -1) {
        showToast("请填写所在地区");
        return;
      }
      if(TextUtils.isEmpty(street)) {
        showToast("请填写所在街道");
        return;
      }
      if(TextUtils.isEmpty(zipCode)) {
        showToast("请填写邮编");
        return;
      }
      if(!PhoneValidator.isValid(mobile)) {
        showToast("请输入正确手机号");
        return;
      }
      progressDialog.show();
      // The region name and street go to the callback alongside the request, which itself sends
      // only the region id.
      AddressSubmitCallback submitCallback = new AddressSubmitCallback(this, regionsName, street);
      if(returnsAddress == null) {
        returnsApi.submitAddress(regionId, consignees, street, zipCode, phone, mobile, submitCallback);
      } else {
        returnsApi.updateAddress(returnsAddress.getId(), regionId, consignees, street, zipCode, phone, mobile, submitCallback);
      }
      default : break;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layoutHelper = new PageLayoutBuilder(this).build();
    setContentView(layoutHelper.inflate(R.layout.activity_returns_address));
    layoutHelper.setListener(new AddressLayoutListener(this));
    getTopBar().setTitle("退货地址");

    Intent intent = getIntent();
    // The key is read exactly as "return_moblie", so the caller must use the same spelling.
    if(intent != null && intent.hasExtra("return_moblie")) {
      mobile = intent.getStringExtra("return_moblie");
    }
    
    // The pattern matches a single digit or a single hyphen; how it is applied to typed text is up
    // to RegexInputFilter2.
    EditTextUtils.setInputFilter(mTelephoneView, new RegexInputFilter2("\\d|-"));
    returnsApi = new ReturnsApi(this);
    progressDialog = LoadingDialog.createDialog(this, "", "提交中...");
    progressDialog.setCancelable(false);
    
    mRegionView.setOnClickListener(this);
    mSubmitButton.setOnClickListener(this);
    addLeftBackButton();
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    progressDialog.cancel();
    returnsApi.cancel();
  }
}
