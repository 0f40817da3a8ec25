/*
 * Binds a mobile number in three steps shown as pages of a NoSwipeViewPager: enter the number,
 * enter the captcha, see the result. createPage inflates each step and stores its views in fields
 * that later methods use, so those methods assume the matching page has been created. submitMobile
 * checks the number and asks for a captcha through VerifyCodeCallback; submitCaptcha sends the
 * number and code through MobileBindCallback. The countdown overrides from CaptchaActivity keep
 * both send buttons' text and enabled state the same, and onClick dispatches by view id.
 */
package com.brivaza.seller.business.shopinfomation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.business.shopfinancemanager.activity.NoSwipeViewPager;
import com.brivaza.seller.business.shopmanager.activity.CaptchaActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class ShopInfoMobileActivity extends CaptchaActivity implements View.OnClickListener
{
	CustomProgressDialog	loadingDialog ;
	
	/**
	 * Web Service
	 */
	private ShopManagerApi	shopManager ;

	/*
	 * UI
	 */
	NoSwipeViewPager		stepViewPager ;
	/**
	 * Sized in onCreate to the three step pages.
	 */
	ViewGroup[]				pages ;

	private EditText		mobileEditText ;
	private Button			mobileButton ;
	EditText				captchaEditText ;
	private Button			captchaButton ;
	TextView				captchaTipTextView, resultTipTextView ;

	/**
	 * 业务数据
	 */
	String					mobile ;
	private String			captcha ;
	
	/**
	 * Taken from the "fromManager" intent extra in onCreate; null when the extra is absent.
	 */
	String			fromManager ;

	/**
	 * 创建步骤页面
	 */
	ViewGroup createPage(int position)
	{
		ViewGroup pageView = null ;
		// Any position other than 0 or 1 builds the result page.
		if (position == 0)
		{
			pageView = (ViewGroup) View.inflate(this, R.layout.activity_shop_info_mobile_number, null) ;
			mobileEditText = (EditText) pageView.findViewById(R.id.shop_info_mobile_number_edittext) ;
			mobileButton = (Button) pageView.findViewById(R.id.shop_info_mobile_button1) ;
			mobileButton.setOnClickListener(this) ;
		}
		else if (position == 1)
		{
			pageView = (ViewGroup) View.inflate(this, R.layout.activity_shop_info_mobile_captcha, null) ;
			captchaTipTextView = (TextView) pageView.findViewById(R.id.shop_info_mobile_captcha_tip) ;
			captchaEditText = (EditText) pageView.findViewById(R.id.shop_info_mobile_captcha_edittext) ;
			captchaButton = (Button) pageView.findViewById(R.id.shop_info_mobile_captcha_button) ;
			captchaButton.setOnClickListener(this) ;
			pageView.findViewById(R.id.shop_info_mobile_button2).setOnClickListener(this) ;
		}
		else
		{
			pageView = (ViewGroup) View.inflate(this, R.layout.activity_shop_info_mobile_result, null) ;
			resultTipTextView = (TextView) pageView.findViewById(R.id.shop_info_mobile_result_tip) ;
			pageView.findViewById(R.id.shop_info_mobile_button3).setOnClickListener(this) ;
		}
		return pageView ;
	}

	/**
	 * 获取验证码
	 */
	private void sendCaptcha(boolean isVoice)
	{
		// Both send buttons are updated because either can start a send, so both the number page
		// and the captcha page must exist by now.
		mobileButton.setText("正在发送...") ;
		captchaButton.setText("正在发送...") ;
		
		loadingDialog.show() ;
		
		// The number saved by submitMobile is sent with the purpose string "boundMobile"; isVoice
		// is passed on to the callback.
		shopManager.createCaptcha(mobile, "boundMobile",
				new VerifyCodeCallback(this, isVoice)) ;
	}

	/**
	 * 设置返回键
	 */
	private void initTopBar()
	{
		TopBarHelper topBarHelper = this.getTopBarHelper() ;
		View backView = getLayoutInflater().inflate(R.layout.topbar_left_view, null) ;
		backView.setOnClickListener(new ShopMobileCloseListener(this)) ;
		topBarHelper.setLeftView(backView) ;
		topBarHelper.setTitle("绑定手机") ;
	}

	/**
	 * 提交手机号码
	 */
	private void submitMobile()
	{
		// Stored in the field so that resends and the final bind use the last number submitted
		// here.
		mobile = mobileEditText.getText().toString().trim() ;
		// Both the 11-character length check and InputValidator must pass.
		if (mobile.length() == 11 && InputValidator.isValidMobile(mobile))
		{
			DensityUtil2.hideSoftInput(this);
			// The number page sends with true, while the resend button on the captcha page sends
			// with false.
			sendCaptcha(true) ;
		}
		else
		{
			showLongToast("请输入正确的手机号码。") ;
		}
	}

	/**
	 * 提交验证码
	 */
	private void submitCaptcha()
	{
		captcha = captchaEditText.getText().toString().trim() ;
		// Only emptiness after trimming is checked here.
		if (captcha.length() == 0)
		{
			showLongToast("请输入验证码。") ;
		}
		else
		{
			DensityUtil2.hideSoftInput(this);
			loadingDialog.show() ;
			
			shopManager.addBindingMobile(mobile, captcha, new MobileBindCallback(this)) ;
		}
	}

	@Override
	protected void onCountdownTick(int countdown)
	{
		// Example: countdown 30 shows "获取验证码(30)"; at 0 or below the plain text returns.
		String tip = "获取验证码" ;
		if (countdown > 0)
		{
			tip += "(" + countdown + ")" ;
		}
		mobileButton.setText(tip) ;
		captchaButton.setText(tip) ;
	}

	@Override
	protected void startCountdown()
	{
		super.startCountdown() ;
		// Both buttons stay disabled until stopCountdown enables them again.
		mobileButton.setEnabled(false) ;
		captchaButton.setEnabled(false) ;
	}

	@Override
	protected void stopCountdown()
	{
		super.stopCountdown() ;
		mobileButton.setEnabled(true) ;
		captchaButton.setEnabled(true) ;
	}

	/**
	 * 页面翻页处理
	 */
	@Override
	public void onBackPressed()
	{
		// From the captcha page this goes back to the number page; on the number or result page it
		// closes the screen.
		if (stepViewPager.getCurrentItem() == 1)
		{
			stepViewPager.setCurrentItem(0) ;
		}
		else
		{
			finish();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.shop_info_mobile_button1:
				submitMobile() ;
				break ;
			case R.id.shop_info_mobile_captcha_button:
				sendCaptcha(false) ;
				break ;
			case R.id.shop_info_mobile_button2:
				submitCaptcha() ;
				break ;
			case R.id.shop_info_mobile_button3:
				finish();
				break ;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState) ;
		
		shopManager = new ShopManagerApi(this) ;
		loadingDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
		
		initTopBar() ;
		// Replaces the title that initTopBar set just before.
		getTopBarHelper().setTitle("绑定手机号码");
		// 初始化
		pages = new ViewGroup[3] ;
		stepViewPager = new NoSwipeViewPager(this) ;
		stepViewPager.setAdapter(new ShopMobilePagerAdapter(this)) ;
		// The pager built in code is the whole content view.
		this.setContentView(stepViewPager);
		fromManager = getIntent().getStringExtra("fromManager") ;
	}

	@Override
	protected void onDestroy()
	{
		shopManager.cancelAll() ;
		super.onDestroy() ;
	}
}
