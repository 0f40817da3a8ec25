/*
 * Tells the user that the mobile number passed in the "mobilenum" extra is already bound to
 * another account, and offers a way forward. onCreate shows a loading dialog and starts loading
 * the shop info with a callback that is handed this activity. The title bar's left view and the
 * "for_another" control get listeners that also hold the activity. openResetPwd starts the
 * password-reset screen with the nickName field and finishes this one, so nickName should be
 * assigned before it runs.
 */
package com.brivaza.seller.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.shop.certificate.PersonInfo;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.seller.ui.activity.shopmanager.ResetPwdActivity;

public class AnotherFindPwd extends BaseActivity{
	private String uid;
	private ShopService userService;
	PersonInfo personInfo;
	LoadingDialog loadingDialog;
	String nickName;

	/**
	 * Static and package-private, so it takes the activity as an argument. It passes nickName,
	 * which stays null unless something assigns it, under the key "nickName". It then finishes
	 * this screen so that pressing back does not return here.
	 */
	static void openResetPwd(AnotherFindPwd activity) {
		activity.startActivity(ResetPwdActivity.newIntent(activity, "nickName", activity.nickName));
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_anotherfind);
		userService = new ShopService(this);
		String mobilenum = getIntent().getStringExtra("mobilenum");
		uid = AppSession.getInstance().getUserInfo().getUid();
		loadingDialog = LoadingDialog.create(AnotherFindPwd.this, "", "请稍候...");
		loadingDialog.show();
		userService.loadShopInfo(new DeliverLogisticsCallback(this));
		TitleBar titleBar = getTitleBar();
		titleBar.reset();
		View view = getLayoutInflater().inflate(R.layout.topbar_left_view,
				null);
		view.setOnClickListener(new EntTypeSelectListener(this));
		titleBar.setLeftView(view);
		titleBar.setTitle("安全校验");
		TextView textView = (TextView) this.findViewById(R.id.show_text);
		textView.setText("手机号："+mobilenum+"，已被其它账号绑定，您可以");
		this.findViewById(R.id.for_another).setOnClickListener(new ApplyUploadCallback(this));
	}

}
