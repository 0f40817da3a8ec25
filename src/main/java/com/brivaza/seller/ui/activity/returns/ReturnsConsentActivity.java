/*
 * Shows the seller the returns address for one order and submits the seller's consent to the
 * return. onCreate wraps the layout in a PageLayout, reads the order id, creates the ReturnsApi
 * and a non-cancelable loading dialog, then calls addLeftBackButton, which shows the loading state
 * and requests the returns address. showReturnsAddress makes the single confirm button either
 * confirm the return or open the address settings page. submitConsent sends the order id together
 * with the id of the stored returnsAddress. Coming back from the address page with RESULT_OK
 * reloads the address, and onDestroy releases the ReturnsApi.
 */
package com.brivaza.seller.ui.activity.returns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.lib.inject.ViewInject;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ReturnsApi;
import com.brivaza.seller.model.returns.ReturnsAddress;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;

/**
 * 同意退货
 */
public class ReturnsConsentActivity extends BaseActivity implements OnClickListener{

	@ViewInject(id = R.id.returns_consent_address_layout)
	View mAddressLayout;

	@ViewInject(id = R.id.returns_consent_layout)
	private View mConsentLayout;

	@ViewInject(id = R.id.returns_consent_title)
	TextView mTitleView;

	/**收货地址**/
	@ViewInject(id = R.id.returns_consent_address)
	TextView mAddressView;
	
	/**收货人**/
	@ViewInject(id = R.id.returns_consent_address_consignee)
	TextView mAddressConsigneeView;
	/**手机**/
	@ViewInject(id = R.id.returns_consent_address_mobile)
	TextView mAddressMoblieView;
	/**电话**/
	@ViewInject(id = R.id.returns_consent_address_telephone)
	TextView mAddressTelephoneView;
	/**邮政编码**/
	@ViewInject(id = R.id.returns_consent_address_zipcode)
	TextView mAddressZipcodeView;
	
	@ViewInject(id = R.id.returns_consent_confirm_button)
	Button mConfirmButton;
	
	/**
	 * Wraps the content layout so a loading state can be shown over the page while the address
	 * request runs.
	 */
	PageLayout addressLoader;

	ReturnsApi returnsService;
	LoadingDialog loadingDialog;
	/**获取上个页面传过来的orderId*/
	int orderId;
	
	/**收货地址**/
	ReturnsAddress returnsAddress;

	/**
	 * 显示退货地址，未设置时提示去设置
	 */
	static void showReturnsAddress(ReturnsConsentActivity activity, ReturnsAddress address) {
		// When an address is set, every address field is filled and the button confirms the
		// return. Otherwise the address block is hidden with GONE and the same button is rebound
		// to open the address settings, so each call replaces the previous click listener.
		if (address.isReturnsAddress()) {
			activity.mTitleView.setText("确认退货地址");
			activity.mAddressLayout.setVisibility(View.VISIBLE);
			activity.mAddressConsigneeView.setText(address.getConsignee());
			activity.mAddressMoblieView.setText(address.getMobile());
			activity.mAddressView.setText(address.getAddress());
			activity.mAddressZipcodeView.setText(address.getZipCode());
			activity.mAddressTelephoneView.setText(address.getTelephone());
			activity.mConfirmButton.setText("确认退货");
			activity.mConfirmButton.setOnClickListener(new ConfirmReturnsClickListener(activity));
		} else {
			activity.mTitleView.setText("还未设置退货地址,请点击设置");
			activity.mAddressLayout.setVisibility(View.GONE);
			activity.mConfirmButton.setText("设置退货地址");
			activity.mConfirmButton.setOnClickListener(new SetAddressClickListener(activity));
		}
	}

	/**
	 * 提交同意退货
	 */
	static void submitConsent(ReturnsConsentActivity activity) {
		// Precondition: returnsAddress must already be assigned, because its getId() is read right
		// here. If it is not, this throws a NullPointerException after the dialog is already
		// shown.
		activity.loadingDialog.show();
		activity.returnsService.consentReturns(activity.orderId, activity.returnsAddress.getId(),
				new ConsentSubmitCallback(activity));
	}
	
	/***
	 * 加载退货地址
	 */
	final void addLeftBackButton() {
		// Called from onCreate and again after the address page returns, so each load puts the
		// page back into its loading state first.
		addressLoader.showLoading();
		returnsService.loadReturnsAddress(new ConsentLoadCallback(this));
	}
	/**
	 * 
	 * 跳转到选择地址界面
	 * 
	 */
	final void openAddressActivity() {
		// Request code 1 is the exact value onActivityResult checks before it reloads the address.
		startActivityForResult(new Intent(this, ReturnsAddressActivity.class),
				1);
	}
	
	/**
	 * 地址设置返回后重新加载退货地址
	 * 
	 * @param requestCode  跳转页面的requestCode
	 * @param resultCode 跳转页面返回的resultCode
	 * @param data   返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result for request code 1 reloads the address. A cancelled address page
		// leaves the current display as it is.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				addLeftBackButton();
			}
		}
	}
	
	/**
	 * view的监听器
	 * */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// In onCreate only the consent layout is registered with this listener. Any other id falls
		// to default and does nothing.
		case R.id.returns_consent_layout:
			openAddressActivity();
			break;
		default:
			break;
		}
	}
	
	/***
	 * 初始化界面、地址监听并加载退货地址
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated through addressLoader, and the view it returns becomes the
		// content view, so the loader can show its loading state around the page.
		addressLoader = new PageLayoutBuilder(this).build();
		addressLoader.setPageCallback(new ConsentPageCallback(this));
		View view = addressLoader.inflate(R.layout.activity_returns_consent);
		setContentView(view);
		getTopBar().setTitle("同意退货");

		// Gives -1 when the caller passes no "param_orderid" extra. That value is sent unchanged
		// to consentReturns.
		orderId = getIntent().getIntExtra("param_orderid", -1);
		returnsService = new ReturnsApi(this);

		mConsentLayout.setOnClickListener(this);

		loadingDialog = LoadingDialog.create(this, "", "提交中...");
		loadingDialog.setCancelable(false);
		
		// Loading starts last, after returnsService and loadingDialog both exist.
		addLeftBackButton();
	}
	/**
	 * 释放网络资源
	 * */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Here release runs after the superclass teardown.
		returnsService.release();
	}
}
