/*
 * Displays an entity certificate that has already been submitted. On creation it requests the
 * details from CertificateApi, and showDetails later writes them into labelled text views and up
 * to three image views. The screen finishes itself the second time it resumes. Backing out returns
 * result code 1246 to its caller.
 */
package com.brivaza.seller.ui.activity.shopmanager.new_certificate;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateApi;
import com.brivaza.seller.model.shop.new_certificate.CertifiCateDetails;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.util.ImageUtil;

import java.util.ArrayList;

/**
 * 实体认证完成展示
 */
public class EntityVerifyDone extends BaseActivity {

	/**
	 * Stays false until the first onResume; every resume after that finishes the activity.
	 */
	private boolean resumed = false;

	private Button verifyAgainButton;

	/**单位名称*/
	TextView companyNameView;
	/**名字*/
	TextView usernameView;
	/**电话号码*/
	TextView phoneView;
	/**摊位地址*/
	TextView addressView;
	/**身份证照片1*/
	ImageView idCardPic1View;
	/**身份证照片2*/
	ImageView idCardPic2View;
	/**品牌证书照片*/
	ImageView brandCardPicView;

	private CertificateApi certificateApi;
	/**
	 * Must be assigned before showDetails runs, because showDetails reads it without a null check.
	 */
	CertifiCateDetails details;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		certificateApi = CertificateApi.getInstance(this);
		// Details are requested before the layout is set; showDetails needs both the views found
		// below and details assigned.
		certificateApi.getCertificateDetails(new VerifyDetailsCallback(this));
		setContentView(R.layout.activity_body_verify_infos);
		getTopBar().setTitle("实体认证");
		companyNameView = (TextView) findViewById(R.id.tv_company_name);
		usernameView = (TextView) findViewById(R.id.tv_username);
		phoneView = (TextView) findViewById(R.id.tv_stall_phone);
		addressView = (TextView) findViewById(R.id.tv_stall_adress);
		idCardPic1View = (ImageView) findViewById(R.id.img_idCard_pic1);
		idCardPic2View = (ImageView) findViewById(R.id.img_idCard_pic2);
		brandCardPicView = (ImageView) findViewById(R.id.img_brandCard1);
		verifyAgainButton = (Button) findViewById(R.id.pbtn_verify_again);
		verifyAgainButton.setOnClickListener(new VerifyAgainClickListener(this));
	}

	/**
	 * 展示已提交的认证信息
	 */
	void showDetails() {
		companyNameView.setText("企业名称 :   " + details.getStore_name());
		addressView.setText("档口位置 :   " + details.getMarket_string() + " " + details.getAddress());
		usernameView.setText("经营人姓名 : " + details.getOwner_name());
		phoneView.setText("手机号码 :   " + details.getTel());
		ArrayList<String> image = details.getImage();
		if (image != null && !image.isEmpty()) {
			// Images map by position: 0 and 1 are the two ID card photos, and 2 to 4 all go to the
			// single brand certificate view. Entries past 4 are ignored. With non-empty URLs at
			// both 2 and 4, the one at 4 is loaded into that view last.
			for (int i = 0; i < image.size(); i++) {
				String url = image.get(i);
				switch (i) {
					case 0:
						ImageUtil.displayImage(url, idCardPic1View);
						break;
					case 1:
						ImageUtil.displayImage(url, idCardPic2View);
						break;
					case 2:
					case 3:
					case 4:
						if (url != null && !url.isEmpty()) {
							ImageUtil.displayImage(url, brandCardPicView);
						}
						break;
					default:
						break;
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// EntityVerifyBodysActivity finishes itself when its onActivityResult receives 1246.
		this.setResult(1246);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		//再次回到该页面时关闭
		if (resumed) {
			finish();
		}
		resumed = true;
		super.onResume();
	}
}
