/*
 * Collects what is needed to open a store (owner name, store name, phone, region with detail
 * address, main category and an optional icon image) and submits it through
 * ShopInfoApi.createStore. onCreate sets input filters, hints and dialogs. The region choice comes
 * back through onAreaSelected into regionId and detailAddress, and the icon comes back through
 * onActivityResult into imageFile. Submit checks the fields in a fixed order and only then records
 * storeName, shows settingDialog and starts the request with the shared callback. onStoreCreated
 * updates the session user when a name was recorded and opens the main screen; back logs out to
 * login.
 */
package com.brivaza.seller.ui.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.lib.util.DensityUtil;
import com.brivaza.lib.util.EditTextUtil;
import com.brivaza.lib.util.FileUtil;
import com.brivaza.lib.util.RegexInputFilter;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.RegionInfo;
import com.brivaza.seller.api.ShopInfoApi;
import com.brivaza.seller.common.HintText;
import com.brivaza.seller.common.RegionPicker;
import com.brivaza.seller.common.RegionSelectListener;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.openshop.RegionLocation;
import com.brivaza.seller.model.shop.ShopAddress;
import com.brivaza.seller.model.shop.ShopCategory;
import com.brivaza.seller.ui.activity.GetPictureActivity;
import com.brivaza.seller.ui.activity.MainActivity;
import com.brivaza.seller.ui.activity.chat.IMBinder;
import com.brivaza.seller.ui.widget.CategoryAdapter;
import com.brivaza.seller.ui.widget.TipDialog;
import com.brivaza.sellerbuyer.callback.StoreCreateCallback;
import com.brivaza.sellerbuyer.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * 开店信息页面
 */
public class EditStoreInfoActivity2 extends GetPictureActivity implements View.OnClickListener, RegionSelectListener {

	private ImageView iconImage;
	private EditText ownerNameEdit;
	private EditText storeNameEdit;
	private EditText phoneEdit;
	private Button submitButton;
	TextView categoryText;
	private LinearLayout addressLayout;
	private TextView addressText;
	private RegionPicker regionPicker;
	private LinearLayout businessLayout;
	private ProgressDialog progressDialog;
	private ShopInfoApi storeCreator;
	CategoryAdapter<ShopCategory> categoryAdapter;
	AppSession userManager;
	/**
	 * Stays 0 until an area is picked, and submit is refused while it is 0.
	 */
	private int regionId = 0;
	/**
	 * Empty until onAreaSelected runs; submit needs it non-blank after trimming.
	 */
	private String detailAddress = "";
	/**
	 * 0 means no category is chosen, and submit is refused while it is 0.
	 */
	int categoryId = 0;
	ProgressDialog settingDialog;
	IMBinder imBinder;
	ArrayList<ShopCategory> categories;
	private TipDialog tipDialog;
	ShopAddress shopAddress;

	/**
	 * Stores the phone under the "phone" key, which onCreate reads to prefill the phone field.
	 */
	public static Intent newIntent(Context context, String phone) {
		Intent intent = new Intent(context, EditStoreInfoActivity2.class);
		intent.putExtra("phone", phone);
		return intent;
	}

	/**
	 * Counts any string Double.parseDouble accepts as numeric: "123" or "1.5" gives true, "abc"
	 * gives false. Any exception gives false.
	 */
	private static boolean isNumeric(String str) {
		boolean b = true;
		try {
			Double.parseDouble(str);
		} catch (Exception e) {
			b = false;
		}
		return b;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_edit_store_info2);
		storeCreator = new ShopInfoApi(this);
		userManager = AppSession.getInstance();
		imBinder = new IMBinder(this);
		getTitleBar().setTitle("开店信息");

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		iconImage = (ImageView) findViewById(R.id.edit_store_icon_imageview);
		ownerNameEdit = (EditText) findViewById(R.id.txtOwnerName);
		storeNameEdit = (EditText) findViewById(R.id.txtStoreName);
		// The pattern matches one ASCII letter, one digit, or one CJK character in U+4E00 to
		// U+9FA5.
		EditTextUtil.addFilter(ownerNameEdit, new RegexInputFilter("[a-zA-Z]|\\d|[\\u4E00-\\u9FA5]"));
		EditTextUtil.addFilter(storeNameEdit, new RegexInputFilter("[a-zA-Z]|\\d|[\\u4E00-\\u9FA5]"));

		phoneEdit = (EditText) findViewById(R.id.txtPhone);

		// The phone filter pattern matches a single digit.
		EditTextUtil.addFilter(phoneEdit, new RegexInputFilter("[0-9]"));
		if (getIntent().hasExtra("phone")) {
			phoneEdit.setText(getIntent().getStringExtra("phone"));
		}
		submitButton = (Button) findViewById(R.id.edit_store_submit_button);
		addressText = (TextView) findViewById(R.id.lblAddress);
		categoryText = (TextView) findViewById(R.id.lblCatagory);
		addressLayout = (LinearLayout) findViewById(R.id.layout_address);
		businessLayout = (LinearLayout) findViewById(R.id.layout_bussiness);

		// Starts with province, city and county ids of 0 and hands this object to the picker.
		shopAddress = new ShopAddress();
		shopAddress.setProvinceId(0);
		shopAddress.setCityId(0);
		shopAddress.setCountyId(0);
		regionPicker = new RegionPicker(this, this);
		regionPicker.init(shopAddress, null, null);


		storeNameEdit.setHint(HintText.build("请填写店铺名称"));
		ownerNameEdit.setHint(HintText.build("请填写真实姓名"));
		phoneEdit.setHint(HintText.build("请填写本人手机号"));

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提交");
		progressDialog.setMessage("正在为您提交店铺设置，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		TextView view = new TextView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		view.setLayoutParams(params);
		view.setText("注册成功!");
		view.setTextSize(40);
		view.setTextColor(getResources().getColor(R.color.white));
		view.setGravity(Gravity.CENTER);
		settingDialog = new ProgressDialog(this);
		settingDialog.setTitle("设置中..");
		settingDialog.setCanceledOnTouchOutside(false);
		settingDialog.setMessage("正在为您进行店铺基本设置...");
		tipDialog = new TipDialog(this);
		tipDialog.setButtonText("继续填写");
		tipDialog.setMessage("店主姓名、店铺名称、店铺地址、手机号、主营类别为必填项");
		iconImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		businessLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Request 1 brings the picked file in the "image_file" extra. The preview is drawn
				// only if the file exists, at 75dp converted to pixels.
				imageFile = (File) data.getSerializableExtra("image_file");
				if (imageFile != null && imageFile.exists()) {
					ImageLoader.display(FileUtil.toUri(imageFile), iconImage, DensityUtil.dipToPx(this, 75), R.drawable.icon_edit_store_default_head);
				}
				break;

			case 3:// 返回主页
				returnToMain();
				break;
			default:
				break;
			}
		} else if (resultCode == 1) {
			openImagePicker();
		}
	}

	private StoreCreateCallback callback = new StoreCreateCallbackImpl(this);

	private void openImagePicker() {
		this.pickPicture(new PicturePickListener(this));
	}

	/**
	 * Finishing after starting MainActivity removes this screen from the back stack.
	 */
	final void returnToMain() {
		startActivity(MainActivity.newIntent(this));
		finish();
	}

	/**
	 * storeName is set only after submit passes every check. When it is non-empty, the session
	 * user's store gets vision 1, the user is saved back and chat is bound to the uid. The main
	 * screen opens either way.
	 */
	static void onStoreCreated(EditStoreInfoActivity2 activity) {
		if (activity.storeName != null && activity.storeName.length() > 0) {
			User user = activity.userManager.getUser();
			user.getStore().setStoreVision(1);
			activity.userManager.setUser(user);
			activity.imBinder.bind(user.getUid());
		}
		activity.returnToMain();
	}

	@Override
	public void onBackPressed() {

		// Back does not just close the screen: it ends the session and opens LoginActivity.
		userManager.logout();
		Intent i = new Intent(EditStoreInfoActivity2.this, LoginActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onProvinceSelected(RegionLocation province) {
	}

	@Override
	public void onCitySelected(RegionLocation province, RegionLocation city) {

	}

	@Override
	public void onAreaSelected(RegionLocation province, RegionLocation city,
			RegionLocation area, String detailAddress) {
		// regionId is set only when an area is given. Without one it goes back to 0, and submit
		// stays blocked.
		String text = province.toString() + " " + city.toString();
		regionId = 0;
		if (area != null) {
			text += " " + area.toString();
			regionId = area.getRegionId();
		}
		// Example: province P, city C, no area and detail D give "P C D" with regionId 0.
		text += " " + detailAddress;
		addressText.setText(text);
		this.detailAddress = detailAddress;
		Log.v("省市区ID", shopAddress.getProvinceId() + "," + shopAddress.getCityId() + "," + shopAddress.getCountyId());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_store_icon_imageview:
			openImagePicker();
			break;
		case R.id.edit_store_submit_button:
			// All six required fields must be non-empty and regionId and categoryId must be
			// non-zero, or tipDialog lists the required fields. The checks below run in order and
			// stop at the first failure.
			if (phoneEdit.getText().toString().trim().length() != 0
					&& storeNameEdit.getText().toString().trim().length()!= 0 
					&& regionId != 0
					&& detailAddress.trim().length() != 0
					&& categoryId != 0
					&& ownerNameEdit.getText().toString().trim().length() != 0) {
				// A one-character name such as "李" passes the emptiness check but stops here.
				if(ownerNameEdit.getText().toString().trim().length() < 2) {
					showToast("店主姓名不能少于2个字符");
					return;
				}
				if(!PhoneValidator.isValid(phoneEdit.getText().toString().trim())) {
					Toast.makeText(EditStoreInfoActivity2.this,
							"请输入正确的手机号", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// Names that parse as numbers, such as "8888", are rejected.
				if (isNumeric(storeNameEdit.getText().toString().trim())) {
					Toast.makeText(this, "店铺名称不能纯数字、纯符号，请检查", Toast.LENGTH_SHORT).show();
					return;
				} if (isNumeric(ownerNameEdit.getText().toString().trim())) {
					Toast.makeText(this, "店主姓名不能纯数字、纯符号，请检查", Toast.LENGTH_SHORT).show();
					return;
				}
				
				String storeName = storeNameEdit.getText().toString().trim();
				String mobile = phoneEdit.getText().toString().trim();
				String realName = ownerNameEdit.getText().toString().trim();
				// Kept in a field so onStoreCreated can see that a name was submitted.
				this.storeName = storeName;
				settingDialog.show();

				// imageFile is still null here if no icon was picked.
				storeCreator.createStore(this, realName, storeName, mobile,
						categoryId, regionId, detailAddress, imageFile, callback);

			} else {

				tipDialog.show();
			}
			break;
		case R.id.layout_bussiness:
			// Categories are requested each time the row is tapped.
			storeCreator.loadCategories(new CategoryLoadCallback(this));
			break;
		case R.id.layout_address:
			// With no saved region, the picker opens with empty province, city and area.
			RegionInfo region = RegionInfo.get(this);
			String province = "";
			String city = "";
			String area = "";
			if (region != null) {
				province = region.getProvince();
				city = region.getCity();
				area = region.getArea();
			}
			regionPicker.show(province, city, area);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and cancels requests still open on storeCreator.
		storeCreator.cancelRequests();
	}

	private File imageFile = null;
	String storeName;
	
}
