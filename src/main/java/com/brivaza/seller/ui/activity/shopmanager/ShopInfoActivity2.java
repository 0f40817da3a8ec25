/*
 * Displays and edits a seller's shop profile: logo, name, main category, description, business
 * address with its authentication state, and return address. onCreate binds the views and calls
 * loadShopInfo, whose ShopInfoLoadCallback gets the shop data; showShopInfo then fills the views
 * and derives openShopFailed and hasAddress, which the click handlers check later. Each editable
 * row either opens an editor activity with a request code (4 address, 5 description, 6 return
 * address) or opens the picture picker for the logo, and onActivityResult applies the returned
 * value for that code (1 for the logo). The category picker is built on the first category click
 * after the list loads, and later clicks reuse it.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.FileHelper;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopInfoApi;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.seller.ui.activity.GetPictureActivity;
import com.brivaza.seller.ui.activity.returns.ReturnsAddressActivity;
import com.brivaza.seller.ui.util.ImageHelper;
import com.brivaza.seller.ui.widget.CategoryPickerDialog;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.sellerbuyer.callback.UploadCallback;
import com.brivaza.sellerbuyer.ui.ActivityHelper;
import com.brivaza.sellerbuyer.ui.TitleBar;

import java.io.File;
import java.util.ArrayList;

/**
 * 店铺资料
 */
public class ShopInfoActivity2 extends GetPictureActivity implements OnClickListener
{
	/**
	 * The title bar wraps the content layout and supplies the loading indicator and the refresh
	 * listener used while shop info loads.
	 */
	TitleBar titleBar;
	// 店铺信息
	ImageView storeLogoView;
	TextView storeNameView, categoryView, descriptionView, authenView;
	// 退货地址
	TextView refundAddressView;
	// 经营地址
	TextView addressView;
	// 经营地址授权图标
	ImageView authenIcon;
	// shop info
	ShopInfo shopInfo;
	// shop info Api
	ShopInfoApi shopInfoApi;
	// LoadingDialog
	LoadingDialog loadingDialog;
	// CategoryPickerDialog
	CategoryPickerDialog<ShopCategory> categoryDialog;
	// category
	ArrayList<ShopCategory> categories;
	
	/**
	 * Controls the category, description and return-address rows; while it is false, a click on
	 * any of them only shows a refreshing toast.
	 */
	boolean categoriesLoaded = false;
	
	// 开店失败
	boolean openShopFailed = false;
	
	// 经营地址
	private ShopAddress address;
	
	File logoFile;
	
	/**
	 * True when the shop did not fail opening and already has an entity address; the address row
	 * then shows the authorization tip instead of opening the editor.
	 */
	boolean hasAddress;
	
	// 显示店铺信息
	private void showShopInfo()
	{
		// Reads every value from shopInfo, so it can only run after the shop info has loaded.
		ImageHelper.display(this, storeLogoView, shopInfo.getStoreLogo(), 4);
		storeNameView.setText(shopInfo.getStoreName());
		categoryView.setText(shopInfo.getCateName());
		descriptionView.setText(shopInfo.getStoreDescription());
		addressView.setText(shopInfo.getEntityAddress());
		refundAddressView.setText(shopInfo.getReturnAddress());
		// Only the exact string "1" counts as authenticated; null or any other status shows the
		// pending label and hides the icon.
		if("1".equals(shopInfo.getEntityStatus()))
		{
			authenView.setText("已认证");
			authenIcon.setVisibility(View.VISIBLE);
		} else
		{
			authenView.setText("待认证");
			authenIcon.setVisibility(View.GONE);
		}
		openShopFailed = shopInfo.isOpenShopFailed();
		// Computed here so later clicks can decide without reading shopInfo again; an empty
		// address string leaves hasAddress false.
		hasAddress = !openShopFailed && shopInfo.getEntityAddress().length() > 0;
	}
	
	// 获取店铺信息
	final void loadShopInfo()
	{
		// Shows the title bar spinner; ShopInfoLoadCallback receives the result and holds a
		// reference to this activity.
		titleBar.showLoading();
		shopInfoApi.loadShopInfo(new ShopInfoLoadCallback(this));
	}
	
	// 分类列表加载完成,弹出列表
	final void showCategoryDialog()
	{
		// Preselects the shop's current category: with category ids 10, 20, 30 and a shop cateId
		// of 20 the index is 1; if no id matches, index 0 is used.
		int position = 0;
		for(int i = 0; i < categories.size(); i++)
		{
			if(categories.get(i).getCateId().equals(shopInfo.getCateId()))
			{
				position = i;
				break;
			}
		}
		categoryDialog.setSelectedIndex(position);
		categoryDialog.show();
	}
	
	// 创建分类对话框并弹出
	private void initCategoryDialog()
	{
		// Builds the dialog only for a non-empty list; a null or empty list leaves categoryDialog
		// null, so the next category click requests the list again.
		if(categories != null && categories.size() != 0)
		{
			categoryDialog = new CategoryPickerDialog<>(this);
			categoryDialog.setItems(categories);
			categoryDialog.setOnItemSelectedListener(new CategorySelectListener(this));
			categoryDialog.setTitle(R.string.shop_info_maincate_title);
			showCategoryDialog();
		} else
			showToast("主营类别数据错误");
	}
	
	// 店铺图标上传回调
	private UploadCallback uploadListener = new UploadListener(this);

	// 获取图片返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only RESULT_OK results are applied, so a cancelled edit changes nothing.
		super.onActivityResult(requestCode, resultCode, data);
		// 数据编辑成功
		if(resultCode == Activity.RESULT_OK) 
		{
			String profile;
			switch(requestCode)
			{
				case 1: // 店铺图标
					// The local file is previewed when it exists and is then uploaded; the loading
					// dialog stays up until uploadListener handles the result.
					logoFile = (File) data.getSerializableExtra("image_file");
					if(logoFile != null && logoFile.exists())
						ImageHelper.display(this, storeLogoView, FileHelper.toImageUri(logoFile), 4);
					loadingDialog.show();
					shopInfoApi.uploadLogo(logoFile, getCacheDir(), uploadListener);
					break;
				case 5: // 店铺简介
					profile = data.getStringExtra("param_profile");
					if(profile == null) profile = "";
					shopInfo.setStoreDescription(profile);
					// The full text is stored; only the displayed copy collapses whitespace, so
					// "a\n\n  b " appears as "a b".
					profile = shopInfo.getStoreDescription();
					profile = profile.replaceAll("\\s+", " ").trim();
					descriptionView.setText(profile);
					break;
					
				case 6: // 退货地址
					profile = data.getStringExtra("param_return_address");
					// A missing return address leaves the current text unchanged.
					if(profile != null) refundAddressView.setText(profile);
					break;
					
				case 4: // 经营地址
					// The returned address is kept so that the next visit to the address editor
					// starts from it.
					address = (ShopAddress) data.getSerializableExtra("param_address");
					addressView.setText(address.getAddress());
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Each row either opens an editor with the request code that onActivityResult matches, or
	 * shows a toast when the data it needs is not ready.
	 */
	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch(v.getId())
		{ 
			case R.id.shop_info_address_layout: // 经营地址
				if(!hasAddress)
				{
					intent = new Intent(this, ShopInfoAddressActivity.class);
					intent.putExtra("param_address", address);
					startActivityForResult(intent, 4);
				} else
				showToast(R.string.shop_info_address_tip); // 提示授权
				break;
			case R.id.shop_info_store_logo_iv: // 店铺图标
				pickPicture(new LogoPickCallback(this));
				break;
			case R.id.shop_info_category_layout: // 主营分类
				if(!categoriesLoaded)
					showToast(R.string.general_refreshing);
				else if(categoryDialog == null)
				{ // 分类对话框未加载
					loadingDialog.show();
					// The category list is fetched only while no dialog exists; once the dialog is
					// built, later clicks reuse it.
					shopInfoApi.loadCategories(new CategoryLoadCallback(this));
				} else
					showCategoryDialog();
				break;
			case R.id.shop_info_description_layout: // 店铺简介
				if(!categoriesLoaded)
					showToast(R.string.general_refreshing);
				else
				{ // 店铺信息加载完成
					intent = new Intent(this, ShopInfoProfileActivity.class);
					intent.putExtra("param_profile", shopInfo.getStoreDescription());
					startActivityForResult(intent, 5);
				}
				break;
			// The return-address editor is refused when opening the shop failed; otherwise it
			// receives the shop's mobile number.
			case R.id.shop_info_refund_address_layout: // 退货地址
				if(!categoriesLoaded)
					showToast(R.string.general_refreshing);
				else if(openShopFailed)
					showToast("您的店铺还没有通过审核！");
				else
				{
					intent = new Intent(this, ReturnsAddressActivity.class);
					intent.putExtra("return_moblie", shopInfo.getMobile());
					startActivityForResult(intent, 6);
				}
				break;
		}
	}

	/**
	 * Views and listeners are bound before loadShopInfo, so everything showShopInfo writes to
	 * already exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		titleBar = new ActivityHelper(this).buildTitleBar();
		this.setContentView(titleBar.wrapContentView(R.layout.activity_shop_info2));
		titleBar.setOnRefreshListener(new TitleBarListener(this));
		shopInfoApi = new ShopInfoApi(this);
		loadingDialog = LoadingDialog.create(this, null, getString(R.string.general_wait));
		getHeaderBar().setTitle("店铺资料");
		storeLogoView = (ImageView) findViewById(R.id.shop_info_store_logo_iv);
		storeNameView = (TextView) findViewById(R.id.shop_info_name_tv);
		categoryView = (TextView) findViewById(R.id.shop_info_category_tv);
		descriptionView = (TextView) findViewById(R.id.shop_info_description_tv);
		addressView = (TextView) findViewById(R.id.shop_info_store_address_tv);
		refundAddressView = (TextView) findViewById(R.id.shop_info_refund_address_tv);
		authenView = (TextView) findViewById(R.id.shop_info_address_authen_tv);
		authenIcon = (ImageView) findViewById(R.id.shop_info_address_authen_Iv);
		findViewById(R.id.shop_info_category_layout).setOnClickListener(this);
		findViewById(R.id.shop_info_description_layout).setOnClickListener(this);
		findViewById(R.id.shop_info_refund_address_layout).setOnClickListener(this);
		findViewById(R.id.shop_info_address_layout).setOnClickListener(this);
		storeLogoView.setOnClickListener(this);
		// 加载店铺信息
		loadShopInfo();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pending ShopInfoApi requests are cancelled when the screen is destroyed.
		shopInfoApi.cancelRequests();
	}
}
