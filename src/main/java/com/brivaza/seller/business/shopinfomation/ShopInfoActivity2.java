/*
 * Shows the shop's profile and lets the seller change the logo, main category, description, store
 * address and refund address. onCreate wraps the layout in a loading page and requests store info
 * with ShopInfoLoadCallback; showShopInfo then fills the views and derives openShopFailed and
 * addressLocked. While loaded is false, the category, description and refund-address actions show
 * only a refreshing toast. Editors are opened for a result with request codes 4 (address), 5
 * (description) and 6 (refund address), and onActivityResult also routes code 1 to logo handling.
 * The package-visible fields are shared with the callback classes, which are built with this
 * activity.
 */
package com.brivaza.seller.business.shopinfomation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.FileUriHelper;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.picture.activity.GetPictureActivity;
import com.brivaza.seller.business.returns.activity.ReturnsAddressActivity;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.home.ShopHomeFragment;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.sellerbuyer.net.RequestCallback;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * 店铺信息界面
 */
public class ShopInfoActivity2 extends GetPictureActivity implements
		OnClickListener {

	/**
	 * Last picked logo file; it is also the file passed to the upload.
	 */
	File imageFile;

	ImageView logoView;
	private TextView nameView;
	TextView categoryView;
	private TextView descriptionView;
	
	private TextView storeAddressView;
	private ImageView addressAuthenIcon;
	private TextView addressAuthenView;
	private TextView refundAddressView;
	LoadingView2 pageState;

	ShopInfo shopInfo;

	ShopManagerApi shopManager;

	CustomProgressDialog waitDialog;

	boolean loaded = false;

	/**
	 * Taken from shopInfo in showShopInfo; when true, openReturnsAddress shows a not-approved
	 * message instead of opening.
	 */
	private boolean openShopFailed = false;
	/**
	 * True once the shop has not failed opening and already has a non-empty entity address;
	 * onClick then shows a tip instead of the address editor.
	 */
	private boolean addressLocked;
	/**
	 * Address passed to and returned from ShopInfoAddressActivity. showShopInfo does not set it,
	 * so before the first pick the editor receives null and starts from a new ShopAddress.
	 */
	private ShopAddress address;

	/**
	 * One callback instance is reused for every logo upload.
	 */
	private RequestCallback uploadCallback = new ShopInfoUploadCallback(this);
	
	/**
	 * Collapses every whitespace run, newlines included, to a single space, so "Fresh\n\n  fruit "
	 * displays as "Fresh fruit".
	 */
	private void showDescription() {
		String description = shopInfo.getStoreDescription();
		description = description.replaceAll("\\s+", " ").trim();
		descriptionView.setText(description);
	}

	/**
	 * 切换到店铺详细地址编辑界面
	 */
	private void openAddressEditor() {
		Intent addressIntent = new Intent(this, ShopInfoAddressActivity.class);
		addressIntent.putExtra("param_address", address);
		startActivityForResult(addressIntent, 4);
	}


	/**
	 * The checks run in order: not loaded, then shop not approved. Only after both pass is the
	 * shop's mobile passed under the key "return_moblie" with request code 6.
	 */
	private void openReturnsAddress() {
		if (!loaded) {
			showLongToastResource(R.string.general_refreshing);
		} else if (openShopFailed) {
			showLongToast("您的店铺还没有通过审核！");
		} else {
			Intent intent = new Intent(this,
					ReturnsAddressActivity.class);
			intent.putExtra("return_moblie", shopInfo.getMobile());
			startActivityForResult(intent, 6);
		}
	}

	/**
	 * 更新店铺LOGO
	 */
	private void onLogoPicked(Intent data) {
		// A local preview is shown only when the file exists. The wait dialog is then shown and
		// the upload starts, with uploadCallback receiving the response.
		imageFile = (File) data.getSerializableExtra("image_file");
		if (imageFile != null && imageFile.exists()) {
			ShopHomeFragment.loadStoreLogo(this, logoView, FileUriHelper.toUriString(imageFile), 4);
		}
		
		waitDialog.show();
		shopManager.uploadStoreLogoOnly(imageFile, getCacheDir(),
				uploadCallback);
	}
	
	private void onProfileEdited(Intent data) {
		String description = data.getStringExtra("param_profile");
		// A missing extra becomes "" so that showDescription can call replaceAll on it.
		if (description == null) {
			description = "";
		}
		shopInfo.setStoreDescription(description);
		showDescription();
	}
	
	private void onAddressPicked(Intent data) {
		// Replaces the held address, so the next time the editor opens it starts from the values
		// just picked.
		address = (ShopAddress) data
				.getSerializableExtra("param_address");
		storeAddressView.setText(address.getAddress());
	}
	
	private void onRefundAddressPicked(Intent data) {
		String addressId = data.getStringExtra("param_return_address");
		// A null result leaves the current refund address text in place.
		if (addressId != null) {
			refundAddressView.setText(addressId);
		}
	}

	private void initViews() {
		getTopBarHelper().setTitle("店铺资料");
		logoView = (ImageView) findViewById(R.id.shop_info_store_logo_iv);
		nameView = (TextView) findViewById(R.id.shop_info_name_tv);
		categoryView = (TextView) findViewById(R.id.shop_info_category_tv);
		descriptionView = (TextView) findViewById(R.id.shop_info_description_tv);
		storeAddressView = (TextView) findViewById(R.id.shop_info_store_address_tv);
		refundAddressView = (TextView) findViewById(R.id.shop_info_refund_address_tv);
		addressAuthenView = (TextView) findViewById(R.id.shop_info_address_authen_tv);
		addressAuthenIcon = (ImageView) findViewById(R.id.shop_info_address_authen_Iv);
	}

	private void bindListeners() {
		findViewById(R.id.shop_info_category_layout).setOnClickListener(this);
		findViewById(R.id.shop_info_description_layout).setOnClickListener(this);
		findViewById(R.id.shop_info_refund_address_layout).setOnClickListener(this);
		findViewById(R.id.shop_info_address_layout).setOnClickListener(this);
		logoView.setOnClickListener(this);
	}
	
	final void loadShopInfo() {
		pageState.showLoading();
		// The page shows its loading state until ShopInfoLoadCallback receives the response.
		shopManager.getStoreInfo(new ShopInfoLoadCallback(this));
	}
	
	final void showShopInfo() {
		ShopHomeFragment.loadStoreLogo(this, logoView, shopInfo.getStoreLogo(), 4);
		nameView.setText(shopInfo.getStoreName());
		categoryView.setText(shopInfo.getCateName());
		// The description is set raw here, without the whitespace collapsing that showDescription
		// applies after an edit.
		descriptionView.setText(shopInfo.getStoreDescription());
		storeAddressView.setText(shopInfo.getEntityAddress());
		refundAddressView.setText(shopInfo.getReturnAddress());
		
		// "1" 表示已认证
		if("1".equals(shopInfo.getEntityStatus())) {
			addressAuthenView.setText("已认证");
			addressAuthenIcon.setVisibility(View.VISIBLE);
		} else {
			addressAuthenView.setText("待认证");
			addressAuthenIcon.setVisibility(View.GONE);
		}
		openShopFailed = shopInfo.isOpenShopFailed();
		// For example, openShopFailed false and entity address "Room 1" gives a locked address,
		// while an empty address or a failed opening leaves it editable.
		addressLocked = !openShopFailed && shopInfo.getEntityAddress().length() > 0;

	}

	private void pickLogo() {
		// The picture flow comes from GetPictureActivity, and ShopInfoPictureCallback receives the
		// picked image.
		pickImageWithCallback(new ShopInfoPictureCallback(this));
	}

	/**
	 * 主营类别选择框
	 */
	SingleWheelDialog2<ShopCategory> categoryDialog;

	ArrayList<ShopCategory> categories;
	
	/**
	 * The first use after loading fetches categories behind the wait dialog. Later uses reuse the
	 * dialog that showCategoryDialog built and only reselect the current category.
	 */
	private void editCategory() {
		if (!loaded) {
			showLongToastResource(R.string.general_refreshing);
		} else if (categoryDialog == null) {
			waitDialog.show();
			shopManager.getMainCategory(new ShopCategoryLoadCallback(this));
		} else {
			selectCurrentCategory();
		}
	}
	
	/**
	 * 选择主营类别
	 */
	final void showCategoryDialog() {
		// On null or empty data no dialog is created, so the next editCategory call fetches the
		// categories again.
		if (categories == null || categories.size() == 0) {
			showLongToast("主营类别数据错误");
		} else {
			categoryDialog = new SingleWheelDialog2<ShopCategory>(this);
			categoryDialog.setItems(categories);
			categoryDialog.setCallback(new ShopCategoryPickerListener(this));
			categoryDialog.setTitle(R.string.shop_info_maincate_title);
			selectCurrentCategory();
		}
	}

	/**
	 * Finds the shop's cateId by linear search and falls back to 0 when it is not found. With ids
	 * [3, 7, 9], a current id of 7 selects index 1 and a current id of 5 selects 0. categories is
	 * non-empty here, because the dialog only exists after that check.
	 */
	private void selectCurrentCategory() {
		int index = 0;
		for (index = 0; index < categories.size(); index++) {
			if (categories.get(index).getCateId().equals(shopInfo.getCateId()))
				break;
		}
		if (index >= categories.size()) {
			index = 0;
		}
		categoryDialog.setCurrentItem(index);
		categoryDialog.show();
	}

	private void openProfileEditor() {
		if (!loaded) {
			showLongToastResource(R.string.general_refreshing);
		} else {
			Intent profileIntent = new Intent(this,
					ShopInfoProfileActivity.class);
			profileIntent
					.putExtra("param_profile", shopInfo.getStoreDescription());
			startActivityForResult(profileIntent, 5);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored for every request code.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			onLogoPicked(data);
			break;
		case 4:
			onAddressPicked(data);
			break;
		case 5:
			onProfileEdited(data);
			break;
		case 6:
			onRefundAddressPicked(data);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.shop_info_address_layout:
			// addressLocked starts false, so before showShopInfo has run the editor opens.
			if (!addressLocked) {
				openAddressEditor();
			} else {
				showLongToastResource(R.string.shop_info_address_tip);
			}
			break;
		case R.id.shop_info_store_logo_iv:
			pickLogo();
			break;
		case R.id.shop_info_category_layout:
			editCategory();
			break;
		case R.id.shop_info_description_layout:
			openProfileEditor();
			break;
		case R.id.shop_info_refund_address_layout:
			openReturnsAddress();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page builder must wrap the layout before setContentView, so that its loading and
		// retry views surround the content.
		pageState = new PageLayoutBuilder(this).build();
		setContentView(pageState.createContentView(R.layout.activity_shop_info2));
		pageState.setReloadListener(new PageRetryListener(this));
		shopManager = new ShopManagerApi(this);
		// Unlike the card editor, the wait dialog is created eagerly here, because logo upload and
		// category loading call show on it directly.
		waitDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
		// initViews has to run before bindListeners, which uses logoView, and loadShopInfo comes
		// last, once every view exists.
		initViews();
		bindListeners();
		loadShopInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		shopManager.cancelAll();
	}

}
