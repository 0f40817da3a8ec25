/*
 * Shows the details of an approved entity certification. onCreate requests them from
 * CertificateService, and VerifyDoneDetailsCallback stores them in details and calls showDetails
 * to fill the labels and images. The verify-again button hands over to the fill form through
 * VerifyAgainClickListener.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

/**
 * 认证信息(成功)
 * 
 * 
 */
public class EntityVerifyDone extends BaseActivity {
	private TextView companyNameText;
	private TextView usernameText;
	private TextView phoneText;
	private TextView addressText;

	private ImageView idCardFrontImage;
	private ImageView idCardBackImage;
	private ImageView brandCardImage;
	private Button verifyAgainButton;
	private CertificateService detailsLoader;
	CertifiCateDetails details;
	/**
	 * False until the first onResume. Any later resume closes the screen, so coming back to it
	 * from another screen finishes it.
	 */
	private boolean resumedBefore = false;

	private void loadDetails() {
		detailsLoader = CertificateService.getInstance(this);
		detailsLoader.loadCertificateDetails(new VerifyDoneDetailsCallback(this));
	}

	private void initViews() {
		getTopBarHelper().setTitle("实体认证");
		companyNameText = (TextView) findViewById(R.id.tv_company_name);
		usernameText = (TextView) findViewById(R.id.tv_username);
		phoneText = (TextView) findViewById(R.id.tv_stall_phone);
		addressText = (TextView) findViewById(R.id.tv_stall_adress);
		idCardFrontImage = (ImageView) findViewById(R.id.img_idCard_pic1);
		idCardBackImage = (ImageView) findViewById(R.id.img_idCard_pic2);
		brandCardImage = (ImageView) findViewById(R.id.img_brandCard1);
		verifyAgainButton = (Button) findViewById(R.id.pbtn_verify_again);
		verifyAgainButton.setOnClickListener(new VerifyAgainClickListener(this));
	}

	/**
	 * 1246 is the result code on which EntityVerifyBodysActivity finishes itself.
	 */
	private void finishWithResult() {
		setResult(1246);
		finish();
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadDetails();
		setContentView(R.layout.activity_body_verify_infos);
		initViews();
	}

	/**
	 * Writes into the views found by initViews, so it must run after initViews and after details
	 * is set. Image 0 goes to the front card view and image 1 to the back. Non-empty paths at 2, 3
	 * and 4 all go to brandCardImage, so the last of them stays shown; paths past 4 are ignored.
	 */
	final void showDetails() {
		companyNameText.setText("企业名称 :   " + details.getStore_name());
		addressText.setText("档口位置 :   " + details.getMarket_string() + " "
				+ details.getAddress());
		usernameText.setText("经营人姓名 : " + details.getOwner_name());
		phoneText.setText("手机号码 :   " + details.getTel());
		ArrayList<String> imagePaths = details.getImage();
		if (imagePaths != null && !imagePaths.isEmpty()) {
			for (int i = 0; i < imagePaths.size(); i++) {
				String path = imagePaths.get(i);
				switch (i) {
				case 0:
					ImageLoader2.displayImage(path, idCardFrontImage);
					break;
				case 1:
					ImageLoader2.displayImage(path, idCardBackImage);
					break;
				case 2:
				case 3:
				case 4:
					if (path != null && !path.isEmpty()) {
						ImageLoader2.displayImage(path, brandCardImage);
					}
					break;
				default:break;
				}
			}
		}
	}

	@Override
	protected void onResume() {
		if (resumedBefore) {
			finish();
		}
		resumedBefore = true;
		super.onResume();
	}

}
