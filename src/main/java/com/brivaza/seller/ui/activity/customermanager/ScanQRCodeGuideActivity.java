/*
 * Shows the QR scanning guide with a "try it" button in the title bar.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

/**
 * 扫码的引导页
 *
 */
public class ScanQRCodeGuideActivity extends BaseActivity {

	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guideview_qr_code);
		// Marks the guide as shown as soon as it opens, so ScanQRCodeActivity stops redirecting
		// here even if the user leaves without trying.
		BankCardManager.setScanGuideShown(this);
		titleBar = getTitleBar();
		titleBar.setTitle("扫描二维码");
		TextView rightButton = new TextView(this);
		rightButton.setText("试一试");
		rightButton.setTextAppearance(this, R.style.TopBar_Menu);
		rightButton.setGravity(Gravity.CENTER_VERTICAL);
		getTitleBar().addRightView(rightButton);
		rightButton.setOnClickListener(new GuideTryClickListener(this));


	}

}
