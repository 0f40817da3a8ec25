/*
 * Shows the merchant certification screen and opens the pages behind each certification item.
 * onCreate wraps the layout in a PageLayout shown in its loading state, and creates the uploader
 * and the waiting dialog. onResume calls refreshCertificates whenever this instance's shownVersion
 * trails the static refreshCount; that call shows the dialog and loads certificates through a
 * CertificateLoadCallback. showCertificates caches the identity certificate, saves it through
 * BankCardManager and binds the entity and enterprise rows to CertificateEntry objects, while
 * setDataLoaded unlocks clicks. onClick reads each row's position and entry from view tags and
 * starts the matching page class.
 */
package com.brivaza.seller.ui.activity.shopmanager.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.CertificateUploader;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.certificate.CertificateData;
import com.brivaza.seller.model.shop.certificate.EntityCertificate;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.seller.ui.common.ShopStatus;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class ShopCertificateActivity extends BaseActivity implements OnClickListener {

	/**
	 * Starts in the loading state set in onCreate; its callback object is given this activity.
	 */
	PageLayout pageLayout;

	LoadingDialog progressDialog;

	/*包括商家实名认证，实体认证，企业身份认证*/
	CertificateData certificateData;

	/*商家实名认证信息*/
	BaseCertificate identityCertificate;

	/*数据状态：如果false，点击时提示正在刷新*/
	boolean dataLoaded = false;

	/**
	 * Static, so every instance shares it, and addLeftBackButton raises it. It starts at 1 against
	 * a shownVersion of 0, so the first onResume of any new instance always loads.
	 */
	private static int refreshCount = 1;

	/**
	 * The refreshCount value this instance last loaded for; repeated resumes at the same value do
	 * not reload.
	 */
	private int shownVersion = 0;

	/** 设置认证项的图标 */
	static void setSubjectLogo(ViewGroup group, int resId) {
		ImageView logoView = (ImageView) group.findViewById(R.id.shop_certify_subject_logo_imageview);
		// A resource id of 0 or less keeps the layout's own image, and a group without the logo
		// view is skipped.
		if (logoView != null && resId > 0) {
			logoView.setImageResource(resId);
		}
	}

	/** 设置认证项中指定文本控件的文字 */
	static void setSubjectText(ViewGroup group, int viewId, CharSequence text) {
		TextView textView = (TextView) group.findViewById(viewId);
		if (textView != null) {
			textView.setText(text);
		}
	}

	static void setDataLoaded(ShopCertificateActivity activity) {
		activity.dataLoaded = true;
	}

	/** 显示实体认证和企业身份认证两项 */
	static void showCertificates(ShopCertificateActivity activity) {
		// Kept on the activity because onClick reads its status when opening the entity row's page
		// at position 1.
		activity.identityCertificate = activity.certificateData.getIdentityCertificate();
		BankCardManager.saveCertificate(activity, activity.identityCertificate);
		// The entity row passes three page classes and the enterprise row passes four, each with
		// its own description text and icon.
		new CertificateEntry(activity, activity.certificateData.getEntityCertificate(), EntityInfoActivity.class,
				EntityApplyActivity.class, EntityResultActivity.class)
				.bind((ViewGroup) activity.findViewById(R.id.shop_certify_entity_layout),
						"“实体认证”服务是一项对商户实体存在、经营场所真实性进行识别、审核的服务。",
						R.drawable.icon_indeed);
		new CertificateEntry(activity, activity.certificateData.getEnterpriseCertificate(),
				EnterpriseInfoActivity.class, EnterpriseApplyActivity.class, EnterpriseResultActivity.class,
				EnterprisePhotoActivity.class)
				.bind((ViewGroup) activity.findViewById(R.id.shop_certify_enterprise_layout),
						"“企业身份认证”服务是一项对企业身份的真实性进行识别、审核的服务。",
						R.drawable.icon_business);
	}

	/** 下次onResume时刷新 */
	public static void addLeftBackButton() {
		// Only raises the shared counter; nothing reloads until an instance's next onResume sees
		// the higher value.
		refreshCount++;
	}

	final void refreshCertificates() {
		// The dialog is shown before the request starts; the CertificateLoadCallback is given this
		// activity.
		progressDialog.show();
		certificateApi.loadCertificates(new CertificateLoadCallback(this));
	}

	private CertificateUploader certificateApi;

	@Override
	public void onClick(View v) {
		// dataLoaded changes only through setDataLoaded, so until then every click only shows the
		// refreshing toast.
		if (!dataLoaded) {
			showToastById( R.string.general_refreshing);
			return;
		} else if ("店铺暂停营业".equals(ShopStatus.statusText)) {
			ToastUtil.show(this, "您的店铺处于非开启状态,暂时无法进行相关操作。");
			// Clearing the status text shows the warning once; the next click goes through unless
			// the status is set again.
			ShopStatus.statusText = "";
			return;
		} else {
			// Each clickable row carries two tags: an Integer position under the layout id key and
			// its CertificateEntry as the plain tag. The position picks the page class.
			int pos = (Integer) v.getTag(R.layout.activity_shop_certify_main);
			CertificateEntry entry = (CertificateEntry) v.getTag();
			// A negative position, one past the end of the entry's class array, or a null slot is
			// ignored without feedback.
			if (pos < 0 || pos >= entry.activityClasses.length
					|| entry.activityClasses[pos] == null) {
				return;
			}
			Intent intent = new Intent(entry.activity, entry.activityClasses[pos]);
			if (pos == 1) {
				// Only the entity row at position 1 gets the real name, and only when the identity
				// certification has succeeded.
				if (entry.certificate instanceof EntityCertificate) { //店铺主体（资质认证）
					if (entry.activity.identityCertificate.isStatusSuccess()) {
						intent.putExtra("param_realname",
								entry.activity.certificateData.getIdentityStatus()
										.getRealName());
					}
				}
			} else if (pos == 2 || pos == 3) {
				// Positions 2 and 3 pass the whole certificate to the target page under
				// certify_status.
				intent.putExtra("certify_status", entry.certificate);
			}
			entry.activity.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		getTitleBar().setTitle( "商家认证");
		// The content view is the certification layout wrapped by pageLayout, so the loading state
		// covers it.
		pageLayout = new PageLayoutBuilder(this).build();
		pageLayout.setCallback(new PageCallback(this));

		setContentView(pageLayout.wrapContent(R.layout.activity_shop_certify_main));
		pageLayout.showLoading();

		certificateApi = new CertificateUploader(this);
		progressDialog = LoadingDialog.create( this, null, getString( R.string.general_wait));
	}

	@Override
	protected void onDestroy() {
		// Created unconditionally in onCreate, so it is released here without a null check.
		certificateApi.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 更新数据
		if (shownVersion < refreshCount) {
			refreshCertificates();
			// Recorded even if the load later fails, so a failed load is not repeated on the next
			// resume unless the counter rises.
			shownVersion = refreshCount;
		}
	}
	
}
